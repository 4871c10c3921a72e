package com.dallelix.live.tv.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row view cache for a ChannelAdapter item, kept as the row's tag.
 */
class ChannelHolder {

    final ChannelAdapter adapter;
    TextView nameView;
    TextView numView;
    TextView programView;
    ImageView saleView;

    ChannelHolder(ChannelAdapter adapter) {
        this.adapter = adapter;
    }
}
