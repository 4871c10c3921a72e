/*
 * Holds the text and icon views of one number key cell, stored as the cell's tag by
 * NumberKeyBoardAdapter.
 */
package com.dallelix.live.tv.widget;

import android.widget.ImageView;
import android.widget.TextView;

class NumberKeyHolder {

    final NumberKeyBoardAdapter adapter;
    ImageView icon;
    TextView keyText;

    NumberKeyHolder(NumberKeyBoardAdapter adapter) {
        this.adapter = adapter;
    }
}
