package com.dallelix.live.tv.widget;

import android.animation.Animator;
import android.view.View;

/**
 * Ends a stop fade: the infinite move animator is cancelled and the view hidden.
 */
class LoadingStopListener implements Animator.AnimatorListener {

    private final ChannelLoadingView view;

    LoadingStopListener(ChannelLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.cancel();
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
