/*
 * Handles account events for the presenter by deciding which handler message to queue. The central
 * rule, shared with the play and stream callbacks, looks at useDefaultChannel, the reported status
 * and a second flag, and falls back to the stored sk_userseas_code region. It either queues the
 * content message after 100 ms or queues message 23 with showLogin and loginHint.
 */
package com.dallelix.live.tv;

import android.os.Message;
import android.text.TextUtils;

import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;

class ChannelCallback implements AccountCallback {
    final LivePresenterImpl presenter;

    ChannelCallback(LivePresenterImpl livePresenterImpl) {
        this.presenter = livePresenterImpl;
    }

    @Override
    public void onAccountReady() {
        this.presenter.login("");
    }

    @Override
    public void onErrorCode(int code) {
        // Unlike the other posts here, what is left as set by obtainMessage(17), and only arg1
        // carries the code.
        this.presenter.handler.removeMessages(17);
        Message any = this.presenter.handler.obtainMessage(17);
        any.arg1 = code;
        this.presenter.handler.sendMessage(any);
    }

    @Override
    public void onErrorMessage(String type) {
        // Four cases: a sys_ type with media type 0 switches, a sys_ type with any other type does
        // nothing, a non-sys_ type with media type 1 switches, and anything else does nothing.
        if (type.startsWith("sys_") || this.presenter.getView().getMediaType() != 1) {
            if (type.startsWith("sys_") && this.presenter.getView().getMediaType() == 0) {
                this.presenter.getView().switchMediaType();
            }
            return;
        }
        LogUtils.info("onMediaType");
        this.presenter.getView().switchMediaType();
    }

    @Override
    public void onAccountChanged(String userId, boolean status, boolean hasCredit) {
        if (!this.presenter.useDefaultChannel && status) {
            this.presenter.handler.removeMessages(23);
            Message any = this.presenter.handler.obtainMessage(23);
            any.what = 23;
            any.arg1 = 0;
            if (this.presenter.showLogin) {
                any.arg2 = 1;
            }
            any.obj = this.presenter.loginHint;
            this.presenter.handler.sendMessage(any);
        } else if (this.presenter.useDefaultChannel || status || hasCredit) {
            // When tryTimeLeft fails, nothing is queued and any earlier message 3 stays pending.
            if (!this.presenter.tryTimeLeft()) {
                return;
            }
            this.presenter.handler.removeMessages(3);
            Message any = this.presenter.handler.obtainMessage(3);
            any.what = 3;
            any.obj = userId;
            this.presenter.handler.sendMessageDelayed(any, 100);
        } else {
            String userseasCode = PreferenceStore.getInstance().getString("sk_userseas_code", "CN");
            // A missing preference reads as CN; an empty value or CN in any case (e.g. cn) still
            // queues message 3, while a code such as US queues message 23.
            if (TextUtils.isEmpty(userseasCode) || "CN".equalsIgnoreCase(userseasCode)) {
                this.presenter.handler.removeMessages(3);
                Message any = this.presenter.handler.obtainMessage(3);
                any.what = 3;
                any.obj = userId;
                this.presenter.handler.sendMessageDelayed(any, 100);
            } else {
                this.presenter.handler.removeMessages(23);
                Message any = this.presenter.handler.obtainMessage(23);
                any.what = 23;
                any.arg1 = 0;
                if (this.presenter.showLogin) {
                    any.arg2 = 1;
                }
                any.obj = this.presenter.loginHint;
                this.presenter.handler.sendMessage(any);
            }
        }
    }

    @Override
    public void onLogout() {
        this.presenter.handler.removeMessages(24);
        Message any = this.presenter.handler.obtainMessage(24);
        any.what = 24;
        this.presenter.handler.sendMessage(any);
    }

    @Override
    public void onAccountError() {
        if (!this.presenter.useDefaultChannel) {
            String userseasCode = PreferenceStore.getInstance().getString("sk_userseas_code", "CN");
            // The category dialog opens only when useDefaultChannel is false and the stored code
            // is neither empty nor CN.
            if (TextUtils.isEmpty(userseasCode) || "CN".equalsIgnoreCase(userseasCode)) {
                return;
            }
            this.presenter.getView().showCategoryDialog(this.presenter.showLogin, this.presenter.loginHint);
        }
    }
}
