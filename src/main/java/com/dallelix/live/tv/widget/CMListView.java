package com.dallelix.live.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List view of the category manager dialog.
 */
public class CMListView extends ListView {
    public CMListView(Context context) {
        super(context);
    }

    public CMListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
