package com.dallelix.live.tv.widget;

import android.os.CountDownTimer;

/**
 * Moves the replay seek bar one second a tick while the programme plays. At the programme end the
 * end notice shows; the player goes back to live when the replay stream completes.
 */
class PlayBackCountDownTimer extends CountDownTimer {

    final BackPlayView view;

    PlayBackCountDownTimer(BackPlayView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (view.curProgress < view.max) {
            view.curProgress++;
        }
        view.mSeekBar.setProgress(view.curProgress);
    }

    @Override
    public void onFinish() {
        view.showTip();
    }
}
