/*
 * Delivers the result of a catch-up URL request to a ChannelPlayCallback, together with the
 * request's playback info and time window. The VIP and abroad-trial flags come from
 * manager.currentChannel as it stands when the task completes.
 */
package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.ChannelPlayCallback;
import com.dallelix.live.tv.utils.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class PlaybackUrlTask extends PlaybackTask {
    private final ChannelPlayCallback callback;
    private final long endTime;
    private final String playbackInfo;
    final ChannelManager manager;
    private final long startTime;

    PlaybackUrlTask(ChannelManager manager,
            Callable<String> callable, ChannelPlayCallback callback, String playbackInfo, long startTime, long endTime) {
        super(callable);
        this.manager = manager;
        this.callback = callback;
        this.playbackInfo = playbackInfo;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onDone() {
        String url = null;
        try {
            // If the future was cancelled or interrupted, or its callable threw, no callback is
            // made at all.
            url = get();
            callback.onChannelSelected(
                    url,
                    manager.currentChannel.isVip(),
                    manager.currentChannel.isAbroadTry(),
                    playbackInfo,
                    startTime,
                    this.endTime);
            LogUtils.info("getPlayBackUrl curChannel url = " + url);
        } catch (CancellationException e) {
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        }
    }
}
