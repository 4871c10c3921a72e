package com.dallelix.live.tv.leanback.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.EpgListener;
import com.dallelix.live.tv.data.bean.ChannelEpgInfo;

/**
 * Shows the current programme in a channel row. The EPG arrives on a worker thread, so the text
 * is set on the row's thread, and only while the row still shows the channel it was bound to.
 */
class ProgramCallback implements EpgListener, Runnable {

    final ChannelViewPresenter presenter;
    private final TextView programView;
    private final View itemView;
    private final String title;
    private String curPlay;

    ProgramCallback(ChannelViewPresenter presenter, TextView program, View view) {
        this.presenter = presenter;
        programView = program;
        itemView = view;
        title = ((TextView) view.findViewById(R.id.tv_item_channel_name)).getText().toString();
    }

    @Override
    public void onEpgLoaded(ChannelEpgInfo epgInfo) {
        if (!TextUtils.isEmpty(epgInfo.getCurPlay())) {
            curPlay = epgInfo.getCurPlay();
            itemView.post(this);
        }
    }

    @Override
    public void run() {
        TextView nameView = (TextView) itemView.findViewById(R.id.tv_item_channel_name);
        if (title.equals(nameView.getText().toString())) {
            programView.setText(curPlay);
        }
    }
}
