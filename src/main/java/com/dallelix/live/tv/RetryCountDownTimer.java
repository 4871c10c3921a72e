/*
 * When the countdown ends with a view present, asks LoginManager to check the token and routes the
 * answer through a new RetryCallback; ticks do nothing.
 */
package com.dallelix.live.tv;

import android.os.CountDownTimer;

import com.dallelix.live.tv.auth.LoginManager;

class RetryCountDownTimer extends CountDownTimer {
    /**
     * Only passed on; it ends up as arg1 of message 25 when the check returns a token.
     */
    private final int retryCount;
    private final String userToken;
    final LivePresenterImpl presenter;

    RetryCountDownTimer(LivePresenterImpl livePresenterImpl, long millis, long countDownInterval, String token, int i) {
        super(millis, countDownInterval);
        this.presenter = livePresenterImpl;
        this.userToken = token;
        this.retryCount = i;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (this.presenter.hasView()) {
            LoginManager.getInstance().checkAuthInfo(this.userToken, new RetryCallback(this, this.retryCount));
        }
    }
}
