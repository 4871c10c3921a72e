package com.dallelix.live.tv;

import android.os.CountDownTimer;

/**
 * Keeps the channel banner shown while ticking and hides it when finished.
 */
class PlaybackTickTimer extends CountDownTimer {
    final LivePresenterImpl presenter;

    PlaybackTickTimer(LivePresenterImpl livePresenterImpl, long millis, long countDownInterval) {
        super(millis, countDownInterval);
        this.presenter = livePresenterImpl;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks within the last 2000 ms do not show the banner again, so the timer's finish turns it
        // off.
        if (this.presenter.hasView() && millisUntilFinished > 2000) {
            this.presenter.getView().showEpgBanner(true);
        }
    }

    @Override
    public void onFinish() {
        if (this.presenter.hasView()) {
            this.presenter.getView().showEpgBanner(false);
        }
    }
}
