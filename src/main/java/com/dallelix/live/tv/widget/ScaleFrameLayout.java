/*
 * A FrameLayout that, once inflated from XML, passes itself to the shared ScaleLayoutUtils
 * instance for automatic scaling; its onLayout and onMeasure overrides only delegate to
 * FrameLayout.
 */
package com.dallelix.live.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScaleFrameLayout extends FrameLayout {
    public ScaleFrameLayout(Context context) {
        super(context);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // This runs after super.onFinishInflate so the inflated children are already attached; a
        // layout built in code without inflation never reaches this call.
        ScaleLayoutUtils.getInstance().autoScaleViewGroup(this);
    }

    /**
     * This override and onMeasure add nothing to the inherited behaviour.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
