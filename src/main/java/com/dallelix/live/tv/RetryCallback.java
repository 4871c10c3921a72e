/*
 * Receives the result of a retried auth check started by RetryCountDownTimer and reaches the
 * presenter through the timer's presenter field. Compared with AuthCallback, it leaves the paid
 * preference and ChannelManager alone and ignores remaining-day reports.
 */
package com.dallelix.live.tv;

import android.os.Message;

import com.dallelix.live.tv.auth.LoginListener;

class RetryCallback implements LoginListener {
    final RetryCountDownTimer timer;
    private final int requestType;

    RetryCallback(RetryCountDownTimer timer, int requestType) {
        this.timer = timer;
        this.requestType = requestType;
    }

    @Override
    public void onResult(int code, boolean status, String loginHint) {
        this.timer.presenter.useDefaultChannel = false;
        this.timer.presenter.handler.removeMessages(23);
        Message obtainMessage = this.timer.presenter.handler.obtainMessage(23);
        obtainMessage.what = 23;
        obtainMessage.arg1 = 0;
        obtainMessage.obj = loginHint;
        // showLogin takes status directly, so false clears it; arg2 is never set, unlike in
        // AuthCallback's message 23.
        this.timer.presenter.showLogin = status;
        this.timer.presenter.loginHint = loginHint;
        this.timer.presenter.handler.sendMessage(obtainMessage);
    }

    @Override
    public void onRemain(int remainTime, String hint) {
    }

    @Override
    public void onToken(String token) {
        this.timer.presenter.useDefaultChannel = true;
        this.timer.presenter.handler.removeMessages(25);
        Message obtainMessage = this.timer.presenter.handler.obtainMessage(25);
        obtainMessage.what = 25;
        // requestType comes from the timer's retryCount and is delivered as arg1 of message 25.
        obtainMessage.arg1 = this.requestType;
        obtainMessage.obj = token;
        this.timer.presenter.handler.sendMessage(obtainMessage);
    }
}
