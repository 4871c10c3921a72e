package com.dallelix.live.tv.widget;

import android.text.TextUtils;

import com.dallelix.live.tv.EpgListener;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.data.bean.ChannelEpgInfo;

/**
 * Shows a channel row's current programme. The EPG arrives on a worker thread, so the text is set
 * on the row's thread, and only while the row still shows this channel.
 */
class CurrentProgramListener implements EpgListener, Runnable {

    final ChannelAdapter adapter;
    private final ChannelHolder holder;
    private final Channel channel;
    private String curPlay;

    CurrentProgramListener(ChannelAdapter adapter, ChannelHolder holder, Channel channel) {
        this.adapter = adapter;
        this.holder = holder;
        this.channel = channel;
    }

    @Override
    public void onEpgLoaded(ChannelEpgInfo epgInfo) {
        if (!TextUtils.isEmpty(epgInfo.getCurPlay())) {
            curPlay = epgInfo.getCurPlay();
            holder.programView.post(this);
        }
    }

    @Override
    public void run() {
        if (TextUtils.equals(holder.nameView.getText(), channel.getTitle())) {
            holder.programView.setText(curPlay);
        }
    }
}
