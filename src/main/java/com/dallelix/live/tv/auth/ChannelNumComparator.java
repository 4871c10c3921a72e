package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.data.bean.Channel;

import java.util.Comparator;

class ChannelNumComparator implements Comparator {
    final ChannelManager owner;

    ChannelNumComparator(ChannelManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByNum((Channel) o1, (Channel) o2);
    }

    public int compareByNum(Channel channel1, Channel channel2) {
        return channel1.getNum() - channel2.getNum();
    }
}
