package com.dallelix.live.tv.auth;

import java.util.concurrent.Callable;

/**
 * Base task for play URLs. onDone does nothing unless overridden.
 */
public class PlayUrlTask extends  NotifyingFutureTask<String> {
    public PlayUrlTask(Callable<String> callable) {
        super(callable);
    }

    @Override
    public void onDone() {
    }
}
