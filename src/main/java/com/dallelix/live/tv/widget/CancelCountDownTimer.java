package com.dallelix.live.tv.widget;

import android.os.CountDownTimer;

/**
 * Hides the replay overlay once no key has been pressed for the whole count.
 */
class CancelCountDownTimer extends CountDownTimer {

    final BackPlayView view;

    CancelCountDownTimer(BackPlayView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        view.stopCancelCountDownTimer();
    }
}
