/*
 * A LinearLayout that passes itself to the shared ScaleLayoutUtils instance once XML inflation has
 * finished.
 */
package com.dallelix.live.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScaleLinearLayout extends LinearLayout {
    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // This follows the superclass call so that the inflated children exist before scaling;
        // layouts built purely in code are not scaled.
        ScaleLayoutUtils.getInstance().autoScaleViewGroup(this);
    }
}
