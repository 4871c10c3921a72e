/*
 * Turns login outcomes into presenter state and handler messages. onResult stores the paid flag as
 * false and queues message 23 with the login hint. onToken stores it as true and queues messages
 * 24 then 25. Every post first removes a queued message of the same what, so only the newest of
 * each kind waits.
 */
package com.dallelix.live.tv;

import android.os.Message;

import com.dallelix.live.tv.auth.ChannelManager;
import com.dallelix.live.tv.auth.LoginListener;
import com.dallelix.live.tv.utils.PreferenceStore;

// 支付
class AuthCallback implements LoginListener {
    final LivePresenterImpl presenter;
    private final int requestType;

    /**
     * requestType is not read until onToken, where it goes to the handler as arg1 of message 25.
     */
    AuthCallback(LivePresenterImpl livePresenterImpl, int i) {
        this.presenter = livePresenterImpl;
        this.requestType = i;
    }

    @Override
    public void onRemain(int day, String hint) {
        // Only 1 to 3 remaining days act; 0, negatives and 4 or more leave the state and the queue
        // untouched.
        if (day > 0 && day < 4) {
            this.presenter.useDefaultChannel = true;
            this.presenter.handler.removeMessages(21);
            Message message = this.presenter.handler.obtainMessage(21);
            message.what = 21;
            message.arg1 = day;
            this.presenter.handler.sendMessage(message);
        }
    }

    @Override
    public void onResult(int code, boolean status, String loginHint) {
        this.presenter.useDefaultChannel = false;
        PreferenceStore.getInstance().putBoolean("sk_isPaidUser", false);
        ChannelManager.getInstance().setHideEnabled(false);
        ChannelManager.getInstance().reloadData();

        this.presenter.handler.removeMessages(23);
        Message any = this.presenter.handler.obtainMessage(23);
        any.what = 23;
        any.arg1 = 0;
        // arg2 becomes 1 only when status is true; status false leaves showLogin as it was rather
        // than clearing it.
        if (status) {
            this.presenter.showLogin = true;
            any.arg2 = 1;
        }
        this.presenter.loginHint = loginHint;
        any.obj = loginHint;
        this.presenter.handler.sendMessage(any);
    }

    @Override
    public void onToken(String token) {
        this.presenter.useDefaultChannel = true;
        PreferenceStore.getInstance().putBoolean("sk_isPaidUser", true);
        ChannelManager.getInstance().setHideEnabled(true);
        ChannelManager.getInstance().reloadData();

        this.presenter.handler.removeMessages(24);
        Message any = this.presenter.handler.obtainMessage(24);
        any.what = 24;
        this.presenter.handler.sendMessage(any);

        // Sent after 24 on the same handler, so 24 is handled first.
        this.presenter.handler.removeMessages(25);
        Message any2 = this.presenter.handler.obtainMessage(25);
        any2.what = 25;
        any2.arg1 = this.requestType;
        any2.obj = token;
        this.presenter.handler.sendMessage(any2);
    }
}
