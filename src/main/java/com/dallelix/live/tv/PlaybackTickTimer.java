package com.dallelix.live.tv;

import android.os.CountDownTimer;

/**
 * Keeps default-channel mode on while ticking and turns it off when finished.
 */
class PlaybackTickTimer extends CountDownTimer {
    final LivePresenterImpl presenter;

    PlaybackTickTimer(LivePresenterImpl livePresenterImpl, long millis, long countDownInterval) {
        super(millis, countDownInterval);
        this.presenter = livePresenterImpl;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks within the last 2000 ms do not set the mode again, so the timer's finish turns it
        // off.
        if (this.presenter.hasView() && millisUntilFinished > 2000) {
            this.presenter.getView().setDefaultChannelMode(true);
        }
    }

    @Override
    public void onFinish() {
        if (this.presenter.hasView()) {
            this.presenter.getView().setDefaultChannelMode(false);
        }
    }
}
