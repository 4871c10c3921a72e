package com.dallelix.live.tv.auth;

import java.util.concurrent.Callable;

public class ProgressStringTask extends NotifyingFutureTask<String> {
    public ProgressStringTask(Callable<String> callable) {
        super(callable);
    }

    @Override
    public void onDone() {
    }
}
