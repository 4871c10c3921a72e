/*
 * Tracks the focus border's animation on the shared handler. While moving, the border target fades
 * to 0.6 alpha. When the animation ends, the target is hidden and restored to full alpha, and the
 * last focused view gets the list background and the selected state.
 */
package com.dallelix.live.tv.leanback.widget;

import android.animation.Animator;
import android.view.View;

import com.dallelix.live.pro.R;

class MetroBorderAnimatorListener implements Animator.AnimatorListener {

    final MetroViewBorderHandler borderHandler;

    MetroBorderAnimatorListener(MetroViewBorderHandler borderHandler) {
        this.borderHandler = borderHandler;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        borderHandler.mTarget.setAlpha(0.6f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        borderHandler.isScrolling = false;
        borderHandler.mTarget.setVisibility(View.INVISIBLE);
        borderHandler.mTarget.setAlpha(1.0f);
        borderHandler.lastFocus.setBackgroundResource(R.drawable.item_list_bg);
        borderHandler.lastFocus.setSelected(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel only clears the scrolling flag, so the border keeps whatever visibility and alpha
        // it had.
        borderHandler.isScrolling = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // do nothing
    }

}
