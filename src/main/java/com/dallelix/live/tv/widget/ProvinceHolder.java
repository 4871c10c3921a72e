/*
 * Holds the name text and check box of one province row, with a reference to ProvinceAdapter.
 */
package com.dallelix.live.tv.widget;

import android.widget.CheckBox;
import android.widget.TextView;

class ProvinceHolder {

    final ProvinceAdapter adapter;
    TextView nameView;
    CheckBox checkBox;

    ProvinceHolder(ProvinceAdapter adapter) {
        this.adapter = adapter;
    }
}
