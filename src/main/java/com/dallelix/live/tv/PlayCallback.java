/*
 * Handles on-demand playback events for the presenter. onVideoSelected applies the same access
 * rule as the channel and stream callbacks, in two copies. A null video sends the string s as
 * message 2, and a non-null video sends the Mvideo itself as message 5, each after 100 ms. A
 * refused request instead queues message 23 with showLogin and loginHint. URLs arrive as message
 * 6, stops as 24 and error codes as 17.
 */
package com.dallelix.live.tv;

import android.os.Message;
import android.text.TextUtils;

import com.dallelix.live.tv.data.bean.Mvideo;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;

// 点播
class PlayCallback implements VideoPlayCallback {
    final LivePresenterImpl presenter;

    PlayCallback(LivePresenterImpl livePresenterImpl) {
        this.presenter = livePresenterImpl;
    }

    @Override
    public void onVideoReady() {
        this.presenter.login("");
    }

    /**
     * what stays as set by obtainMessage(17) and only arg1 carries the code, matching the channel
     * and stream callbacks.
     */
    @Override
    public void onErrorCode(int code) {
        this.presenter.handler.removeMessages(17);
        Message any = this.presenter.handler.obtainMessage(17);
        any.arg1 = code;
        this.presenter.handler.sendMessage(any);
    }

    @Override
    public void onErrorMessage(String type) {
        // For a sys_ type the media type switches only when it is 0, and for any other type only
        // when it is 1; every other case returns unchanged.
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
    public void onVideoUrl(String url, String suffix) {
        this.presenter.handler.removeMessages(6);
        Message message = this.presenter.handler.obtainMessage(6);
        message.what = 6;
        // Url and suffix are joined with @, e.g. "a" and "m3u8" give "a@m3u8"; a null suffix
        // becomes the text null.
        message.obj = url + "@" + suffix;
        this.presenter.handler.sendMessage(message);
    }

    @Override
    public void onVideoSelected(String s, boolean isPaid, boolean isRegion, Mvideo video) {
        if (video == null) {
            // Message 2 is dropped before the checks, so even a refused or time-limited request
            // cancels an earlier queued one.
            this.presenter.handler.removeMessages(2);
            // Paid content without the default channel goes straight to message 23, regardless of
            // isRegion.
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
                // When tryTimeLeft fails, nothing is sent, and the earlier message 2 is already
                // gone.
                if (!this.presenter.tryTimeLeft()) {
                    return;
                }
                Message any = this.presenter.handler.obtainMessage(2);
                any.what = 2;
                any.obj = s;
                this.presenter.handler.sendMessageDelayed(any, 100);
            } else {
                String userseasCode = PreferenceStore.getInstance().getString("sk_userseas_code", "CN");
                // An empty stored code or CN in any case still plays; any other region code, e.g.
                // US, queues message 23 instead.
                if (TextUtils.isEmpty(userseasCode) || "CN".equalsIgnoreCase(userseasCode)) {
                    Message any = this.presenter.handler.obtainMessage(2);
                    any.what = 2;
                    any.obj = s;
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
        } else {
            // Same decision as the null-video branch, but with message 5 and the Mvideo as
            // payload.
            this.presenter.handler.removeMessages(5);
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
                // A false tryTimeLeft leaves no message 5 pending, because it was removed above.
                if (!this.presenter.tryTimeLeft()) {
                    return;
                }
                Message any = this.presenter.handler.obtainMessage(5);
                any.what = 5;
                any.obj = video;
                this.presenter.handler.sendMessageDelayed(any, 100);
            } else {
                String userseasCode = PreferenceStore.getInstance().getString("sk_userseas_code", "CN");
                if (TextUtils.isEmpty(userseasCode) || "CN".equalsIgnoreCase(userseasCode)) {
                    Message any = this.presenter.handler.obtainMessage(5);
                    any.what = 5;
                    any.obj = video;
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
    }

    @Override
    public void onVideoStop() {
        this.presenter.handler.removeMessages(24);
        Message any = this.presenter.handler.obtainMessage(24);
        any.what = 24;
        this.presenter.handler.sendMessage(any);
    }

    @Override
    public void onVideoError() {
        if (!this.presenter.useDefaultChannel) {
            String userseasCode = PreferenceStore.getInstance().getString("sk_userseas_code", "CN");
            // The category dialog opens only without the default channel and for a stored region
            // code other than empty or CN.
            if (!TextUtils.isEmpty(userseasCode) && !"CN".equalsIgnoreCase(userseasCode)) {
                this.presenter.getView().showCategoryDialog(this.presenter.showLogin, this.presenter.loginHint);
            }
        }
    }
}
