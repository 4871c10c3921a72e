/*
 * A GridView that passes itself to the shared ScaleLayoutUtils instance once it has been inflated
 * from XML.
 */
package com.dallelix.live.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScaleGridView extends GridView {
    public ScaleGridView(Context context) {
        super(context);
    }

    public ScaleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This is called only after XML inflation; a grid built in code, such as NumberKeyBoard
        // created directly, skips it.
        ScaleLayoutUtils.getInstance().autoScaleViewGroup(this);
    }
}
