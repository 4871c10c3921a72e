/*
 * Holds the title view of one child category row, with a reference to its adapter.
 */
package com.dallelix.live.tv.widget;

import android.widget.TextView;

class ChildCategoryHolder {

    final ChildCategotyAdapter adapter;
    TextView titleView;

    ChildCategoryHolder(ChildCategotyAdapter adapter) {
        this.adapter = adapter;
    }
}
