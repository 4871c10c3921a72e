package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.AccountCallback;
import com.dallelix.live.tv.utils.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class TimeShiftUrlFetchTask extends TimeShiftTask {
    final ChannelManager owner;
    private final AccountCallback listener;

    TimeShiftUrlFetchTask(ChannelManager owner, Callable<String> callable, AccountCallback listener) {
        super(callable);
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Passes the fetched URL with the current channel's vip and abroad-try flags. Requires
     * owner.currentChannel to be set. Failures are dropped without a callback.
     */
    @Override
    public void onDone() {
        try {
            String url = get();
            listener.onAccountChanged(url, owner.currentChannel.isVip(), owner.currentChannel.isAbroadTry());
            LogUtils.info("getTimeShiftPlayUrl curChannel url = " + url);

        } catch (CancellationException | InterruptedException | ExecutionException e) {
        }
    }
}
