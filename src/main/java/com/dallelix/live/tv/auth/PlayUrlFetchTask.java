package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.VideoPlayCallback;
import com.dallelix.live.tv.utils.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class PlayUrlFetchTask extends PlayUrlTask {

    final ChannelManager owner;
    private final VideoPlayCallback listener;

    PlayUrlFetchTask(ChannelManager owner, Callable<String> callable, VideoPlayCallback listener) {
        super(callable);
        this.owner = owner;
        this.listener = listener;
    }


    /**
     * The task is already complete here, so get() returns at once. Requires owner.currentChannel
     * to be set. Failures are dropped, so the listener is not called.
     */
    @Override
    public void onDone() {
        try {
            String url = get();
            if (null != owner.currentMvideo) {
                owner.currentMvideo.setPlayUrl(url);
            }
            listener.onVideoSelected(url, owner.currentChannel.isVip(), owner.currentChannel.isAbroadTry(), owner.currentMvideo);
            LogUtils.info("getPlayUrl curChannel url = " + url);
        } catch (CancellationException | InterruptedException | ExecutionException e) {
        }
    }
}
