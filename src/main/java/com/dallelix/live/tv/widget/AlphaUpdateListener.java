/*
 * Copies each float value produced by a ValueAnimator onto the target view's alpha, one frame at a
 * time.
 */
package com.dallelix.live.tv.widget;

import android.animation.ValueAnimator;
import android.view.View;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final View target;

    AlphaUpdateListener(View target){
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float-valued animator; an int-valued one would throw
        // ClassCastException.
        float targetAlpha = (Float)animation.getAnimatedValue();
        target.setAlpha(targetAlpha);
    }

}
