/*
 * Sets the target view to GONE once the animation ends, which removes it from layout. The start,
 * repeat and cancel callbacks do nothing, though a cancelled Animator still reports its end.
 */
package com.dallelix.live.tv.widget;

import android.animation.Animator;
import android.view.View;

class VisibilityHideListener implements Animator.AnimatorListener {

    private final View target;

    VisibilityHideListener(View target){
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
