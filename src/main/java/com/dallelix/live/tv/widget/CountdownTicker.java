/*
 * Drives a CountDownView's circular progress from a CountDownTimer. Each tick adds a fixed step to
 * the view's shared progress field and redraws. Finishing pins progress at 360, redraws, and
 * notifies the view's listener if one is set.
 */
package com.dallelix.live.tv.widget;

import android.os.CountDownTimer;

class CountdownTicker extends CountDownTimer {

    final CountDownView view;
    private final long divisor;

    CountdownTicker(CountDownView view, long millisInFuture, long countDownInterval, long divisor) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.divisor = divisor;
    }

    @Override
    public void onFinish() {
        view.progress = 360.0F;
        view.invalidate();
        if (view.listener != null) {
            view.listener.onFinishCount();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The step is 36000 / divisor, so divisor 1000 adds 36 per tick and ten ticks reach 360.
        view.progress += 36000.0F / divisor;
        view.invalidate();
    }
}
