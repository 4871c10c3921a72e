package com.dallelix.live.tv.auth;

import java.util.concurrent.Callable;

public class PlaybackTask extends NotifyingFutureTask<String> {
    public PlaybackTask(Callable<String> callable) {
        super(callable);
    }

    @Override
    public void onDone() {
    }
}
