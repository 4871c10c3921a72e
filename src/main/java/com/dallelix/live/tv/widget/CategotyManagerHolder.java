package com.dallelix.live.tv.widget;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Per-row view cache for CategotyManagerAdapter, kept as the view's tag.
 */
class CategotyManagerHolder {

    final CategotyManagerAdapter adapter;
    TextView titleView;
    CheckBox checkBox;

    CategotyManagerHolder(CategotyManagerAdapter adapter) {
        this.adapter = adapter;
    }
}
