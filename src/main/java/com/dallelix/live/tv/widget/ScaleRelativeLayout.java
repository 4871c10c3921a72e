/*
 * A RelativeLayout that passes itself to the shared ScaleLayoutUtils instance once XML inflation
 * has finished.
 */
package com.dallelix.live.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ScaleRelativeLayout extends RelativeLayout {
    public ScaleRelativeLayout(Context context) {
        super(context);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // This runs only for XML inflation and after the superclass call, so the inflated children
        // are present when scaling happens.
        ScaleLayoutUtils.getInstance().autoScaleViewGroup(this);
    }
}
