/*
 * Forwards each loaded EPG to the presenter's handler as message 4, delayed 100 ms.
 */
package com.dallelix.live.tv;

import android.os.Message;

import com.dallelix.live.tv.data.bean.ChannelEpgInfo;

class EpgCallback implements EpgListener {
    final LivePresenterImpl presenter;

    EpgCallback(LivePresenterImpl livePresenterImpl) {
        this.presenter = livePresenterImpl;
    }

    @Override
    public void onEpgLoaded(ChannelEpgInfo epgInfo) {
        // Removing the queued 4 first means a burst of loads within 100 ms yields only the last
        // one.
        this.presenter.handler.removeMessages(4);
        Message obtainMessage = this.presenter.handler.obtainMessage(4);
        obtainMessage.what = 4;
        obtainMessage.obj = epgInfo;
        this.presenter.handler.sendMessageDelayed(obtainMessage, 100);
    }
}
