package com.dallelix.live.tv.auth;

import java.util.concurrent.Callable;

/**
 * Base task for time-shift URLs. onDone does nothing unless overridden.
 */
public class TimeShiftTask extends NotifyingFutureTask<String> {
    public TimeShiftTask(Callable<String> callable) {
        super(callable);
    }

    @Override
    public void onDone() {
    }
}
