/*
 * Resizes the animator's target view on every frame by writing the animated width and height into
 * its layout params.
 */
package com.dallelix.live.tv.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

class SizeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ObjectAnimator animator;

    SizeAnimatorUpdateListener(ObjectAnimator animator){
        this.animator = animator;
    }

    @Override
    public synchronized void onAnimationUpdate(ValueAnimator animation) {
        // The animator must carry int-valued properties named "width" and "height", or these casts
        // fail.
        int width = (Integer) animation.getAnimatedValue("width");
        int height = (Integer) animation.getAnimatedValue("height");
        View view = (View)animator.getTarget();
        assert view != null;
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        // Layout is requested only for a positive width; at zero, the params change but no
        // relayout is requested.
        if(width > 0){
            view.requestLayout();
            view.postInvalidate();
        }
    }
}
