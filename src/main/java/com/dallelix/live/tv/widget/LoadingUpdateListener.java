package com.dallelix.live.tv.widget;

import android.animation.ValueAnimator;

/**
 * Moves the loading bitmap along the line to the animated x position.
 */
class LoadingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ChannelLoadingView view;

    LoadingUpdateListener(ChannelLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setBitmapX((Float) animation.getAnimatedValue());
        view.invalidate();
    }
}
