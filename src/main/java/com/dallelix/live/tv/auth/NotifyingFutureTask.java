package com.dallelix.live.tv.auth;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

abstract class NotifyingFutureTask<T> extends FutureTask<T> {
    public abstract void onDone();

    public NotifyingFutureTask(Callable<T> callable) {
        super(callable);
    }

    /**
     * onDone runs after normal completion or failure, but not after a cancel.
     */
    @Override
    protected void done() {
        if (!isCancelled()) {
            onDone();
        }
    }
}
