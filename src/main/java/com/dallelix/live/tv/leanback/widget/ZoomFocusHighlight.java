package com.dallelix.live.tv.leanback.widget;

import android.view.View;

/**
 * Zooms a focused item by the fraction of its zoom index (FocusHighlight constants) and, with the
 * dimmer on, dims the items without focus.
 */
public class ZoomFocusHighlight {

    private static final int DURATION_MS = 150;
    private static final float DIM_ALPHA = 0.6f;

    private final int mZoomIndex;
    private final boolean mUseDimmer;

    public ZoomFocusHighlight(int zoomIndex, boolean useDimmer) {
        mZoomIndex = zoomIndex;
        mUseDimmer = useDimmer;
    }

    public void onItemFocused(View view, boolean hasFocus) {
        int resId = FocusHighlightHelper.getResId(mZoomIndex);
        float scale = hasFocus && resId != 0 ? view.getResources().getFraction(resId, 1, 1) : 1f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION_MS);
        if (mUseDimmer) {
            view.setAlpha(hasFocus ? 1f : DIM_ALPHA);
        }
    }
}
