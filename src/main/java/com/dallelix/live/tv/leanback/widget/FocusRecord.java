/*
 * Holds the current and previous focused views and a scrolling flag for the border handler that
 * owns it.
 */
package com.dallelix.live.tv.leanback.widget;

import android.view.View;

class FocusRecord {
    final MetroViewBorderHandler owner;
    /**
     * 焦点的view
     **/
    public View focusedView;
    /**
     * 上个焦点
     **/
    public View previousView;

    FocusRecord(MetroViewBorderHandler owner) {
        this.owner = owner;
    }

    /**
     * 是否正在移动 true:移动中
     **/
    public boolean scrolling;
}
