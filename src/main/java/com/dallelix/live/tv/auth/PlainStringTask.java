package com.dallelix.live.tv.auth;

import java.util.concurrent.Callable;

public class PlainStringTask extends NotifyingFutureTask<String> {
    public PlainStringTask(Callable<String> callable) {
        super(callable);
    }

    @Override
    public void onDone() {
    }
}
