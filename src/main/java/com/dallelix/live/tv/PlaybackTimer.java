/*
 * Counts down a playback timeout and, when it ends with a view attached, stops the code 1 progress
 * poll, cancels and clears the presenter's retry timer, and unmutes the view.
 */
package com.dallelix.live.tv;

import android.os.CountDownTimer;

/**
 * 播放失败（超时）计时
 */
class PlaybackTimer extends CountDownTimer {
    final LivePresenterImpl controller;

    PlaybackTimer(LivePresenterImpl controller, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.controller = controller;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (controller.hasView()) {
            controller.handler.removeMessages(1);
            if (controller.retryTimer != null) {
                controller.retryTimer.cancel();
                controller.retryTimer = null;
            }
            controller.getView().setMute(false);
        }
    }
}
