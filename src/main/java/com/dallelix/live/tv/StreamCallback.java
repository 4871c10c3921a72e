/*
 * Handles live channel playback events for the presenter. onChannelSelected applies the shared
 * access rule. Allowed requests queue message 19 after 100 ms, carrying s and suffix joined by @
 * plus the start and end times. Refused ones queue message 23 with showLogin and loginHint. Stops
 * become message 24, error codes become message 17, and error types may switch the view's media
 * type.
 */
package com.dallelix.live.tv;

import android.os.Message;
import android.text.TextUtils;

import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;

// 频道
class StreamCallback implements ChannelPlayCallback {
    final LivePresenterImpl presenter;

    StreamCallback(LivePresenterImpl livePresenterImpl) {
        this.presenter = livePresenterImpl;
    }

    @Override
    public void onChannelReady() {
        this.presenter.login("");
    }

    @Override
    public void onChannelSelected(String s, boolean isPaid, boolean isRegion, String suffix, long start, long end) {
        // Paid content without the default channel is refused at once, whatever isRegion says.
        if (!this.presenter.useDefaultChannel && isPaid) {
            this.presenter.handler.removeMessages(23);
            Message any = this.presenter.handler.obtainMessage(23);
            any.what = 23;
            any.arg1 = 0;
            if (this.presenter.showLogin) {
            	any.arg2 = 1;
            }
            any.obj = this.presenter.loginHint;
            this.presenter.handler.sendMessage(any);
        } else if (this.presenter.useDefaultChannel || isPaid || isRegion) {
            // Unlike PlayCallback, the queued 19 is removed only after this check, so a false
            // result leaves an earlier one pending.
            if (!this.presenter.tryTimeLeft()) {
                return;
            }
            this.presenter.handler.removeMessages(19);
            Message any = this.presenter.handler.obtainMessage(19);
            any.what = 19;
            any.obj = s + "@" + suffix;
            // The casts keep only the low 32 bits of each long, so the handler gets start and end
            // unchanged only while they fit in an int.
            any.arg1 = (int) start;
            any.arg2 = (int) end;
            this.presenter.handler.sendMessageDelayed(any, 100);
        } else {
            String userseasCode = PreferenceStore.getInstance().getString("sk_userseas_code", "CN");
            // A stored code that is empty or CN in any case still queues message 19; e.g. JP
            // queues message 23.
            if (TextUtils.isEmpty(userseasCode) || "CN".equalsIgnoreCase(userseasCode)) {
                this.presenter.handler.removeMessages(19);
                Message message = this.presenter.handler.obtainMessage(19);
                message.what = 19;
                message.obj = s + "@" + suffix;
                message.arg1 = (int) start;
                message.arg2 = (int) end;
                this.presenter.handler.sendMessageDelayed(message, 100);
            } else {
                this.presenter.handler.removeMessages(23);
                Message message = this.presenter.handler.obtainMessage(23);
                message.what = 23;
                message.arg1 = 0;
                if (this.presenter.showLogin) {
                    message.arg2 = 1;
                }
                message.obj = this.presenter.loginHint;
                this.presenter.handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onChannelStop() {
        this.presenter.handler.removeMessages(24);
        Message any = this.presenter.handler.obtainMessage(24);
        any.what = 24;
        this.presenter.handler.sendMessage(any);
    }

    @Override
    public void onChannelError() {
        if (!this.presenter.useDefaultChannel) {
            String userseasCode = PreferenceStore.getInstance().getString("sk_userseas_code", "CN");
            // The category dialog needs both useDefaultChannel false and a code that is neither
            // empty nor CN.
            if (TextUtils.isEmpty(userseasCode) || "CN".equalsIgnoreCase(userseasCode)) {
                return;
            }
            this.presenter.getView().showCategoryDialog(this.presenter.showLogin, this.presenter.loginHint);
        }
    }

    @Override
    public void onErrorCode(int code) {
        this.presenter.handler.removeMessages(17);
        Message any = this.presenter.handler.obtainMessage(17);
        any.arg1 = code;
        this.presenter.handler.sendMessage(any);
    }

    @Override
    public void onErrorMessage(String type) {
        // A sys_ type switches only from media type 0; any other type switches only from media
        // type 1.
        if (type.startsWith("sys_") || this.presenter.getView().getMediaType() != 1) {
            if (type.startsWith("sys_") && this.presenter.getView().getMediaType() == 0) {
                this.presenter.getView().switchMediaType();
            }
            return;
        }
        LogUtils.info("onMediaType");
        this.presenter.getView().switchMediaType();
    }
}
