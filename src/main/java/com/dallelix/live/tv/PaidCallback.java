package com.dallelix.live.tv;

import com.dallelix.live.tv.auth.LoginListener;
import com.dallelix.live.tv.utils.PreferenceStore;

/**
 * Stores the paid flag before posting the result. onRemain and onToken mark the user as paid, and
 * onResult marks them as not paid.
 */
class PaidCallback implements LoginListener {

    final StartupPresenter presenter;

    PaidCallback(StartupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRemain(int remain, String expireTime) {
        PreferenceStore.getInstance().put("sk_isPaidUser", true);
        StartupPresenter.mainHandler.post(new PaidSuccessRunnable(this, remain, expireTime));
    }

    @Override
    public void onResult(int status, boolean success, String message) {
        PreferenceStore.getInstance().put("sk_isPaidUser", false);
        StartupPresenter.mainHandler.post(new PaidFailRunnable(this, success, message));
    }

    @Override
    public void onToken(String token) {
        PreferenceStore.getInstance().put("sk_isPaidUser", true);
        StartupPresenter.mainHandler.post(new PaidResultRunnable(this, token));
    }
}
