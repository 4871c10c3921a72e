/*
 * Holds the time, title and icon views of one row built by DateProgramAdapter, with a reference to
 * that adapter.
 */
package com.dallelix.live.tv.widget;

import android.widget.ImageView;
import android.widget.TextView;

class DateProgramHolder {

    final DateProgramAdapter adapter;
    TextView timeView;
    TextView titleView;
    ImageView iconView;

    DateProgramHolder(DateProgramAdapter adapter) {
        this.adapter = adapter;
    }

}
