package com.dallelix.live.tv.auth;

import java.util.concurrent.Callable;

public class StringFutureTask extends NotifyingFutureTask<String> {
    public StringFutureTask(Callable<String> callable) {
        super(callable);
    }

    @Override
    public void onDone() {
    }
}
