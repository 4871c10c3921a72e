/*
 * Animates a view's alpha from its current value to fully opaque or fully transparent over 500 ms,
 * with a listener that handles visibility at the ends. A null target does nothing.
 */
package com.dallelix.live.tv.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public final class FadeUtils {

    public static void fadeIn(View target) {
        if (target != null) {
            ValueAnimator fadeIn = ValueAnimator.ofFloat(target.getAlpha(), 1f);
            fadeIn.setDuration(500);
            fadeIn.addUpdateListener(new AlphaUpdateListener(target));
            fadeIn.addListener(new VisibilityShowListener(target));
            fadeIn.start();
        }
    }

    public static void fadeOut(View target, Animator.AnimatorListener listener) {
        if (target != null) {
            ValueAnimator fadeOut = ValueAnimator.ofFloat(target.getAlpha(), 0f);
            fadeOut.setDuration(500);
            fadeOut.addUpdateListener(new AlphaUpdateListener(target));
            // A listener passed by the caller replaces the default hiding listener, so that
            // listener alone decides what happens when the fade ends.
            if (listener == null) {
                fadeOut.addListener(new VisibilityHideListener(target));
            } else {
                fadeOut.addListener(listener);
            }
            fadeOut.start();
        }
    }
}
