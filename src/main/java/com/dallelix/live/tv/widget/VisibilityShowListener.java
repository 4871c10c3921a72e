/*
 * Makes the target view VISIBLE only when the animation ends, so this listener changes nothing
 * while the animation plays. A cancelled Animator still reports its end.
 */
package com.dallelix.live.tv.widget;

import android.animation.Animator;
import android.view.View;

class VisibilityShowListener implements Animator.AnimatorListener {

    private final View target;

    VisibilityShowListener(View target){
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
