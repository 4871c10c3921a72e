/*
 * Countdown whose only effect is dismissing its ProgramGuideDialog when it finishes; ticks do
 * nothing, so the interval passed in has no visible effect.
 */
package com.dallelix.live.tv;

import android.os.CountDownTimer;

class DismissCountDownTimer extends CountDownTimer{

    final ProgramGuideDialog owner;

    DismissCountDownTimer(ProgramGuideDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = dialog;
    }

    @Override
    public void onTick(long startTime) {
    }

    @Override
    public void onFinish() {
        owner.dismiss();
    }
}
