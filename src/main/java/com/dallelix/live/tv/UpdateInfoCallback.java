/*
 * Forwards update info to the presenter's handler as message 16, sent without delay.
 */
package com.dallelix.live.tv;

import android.os.Message;

import com.dallelix.live.tv.data.bean.UpdateInfo;

class UpdateInfoCallback implements UpdateListener {
    final LivePresenterImpl presenter;

    UpdateInfoCallback(LivePresenterImpl livePresenterImpl) {
        this.presenter = livePresenterImpl;
    }

    @Override
    public void onUpdateInfo(UpdateInfo info) {
        // Removing a queued 16 first keeps only the latest update info waiting.
        this.presenter.handler.removeMessages(16);
        Message any = this.presenter.handler.obtainMessage(16);
        any.what = 16;
        any.obj = info;
        this.presenter.handler.sendMessage(any);
    }
}
