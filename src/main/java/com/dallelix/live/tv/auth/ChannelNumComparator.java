package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.data.bean.Channel;

import java.util.Comparator;

/**
 * Orders channels by ascending channel number. The owner field is not read here.
 */
class ChannelNumComparator implements Comparator<Channel> {
    final ChannelManager owner;

    ChannelNumComparator(ChannelManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Channel channel1, Channel channel2) {
        return channel1.getNum() - channel2.getNum();
    }
}
