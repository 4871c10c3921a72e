package com.dallelix.live.tv.auth;

import java.util.concurrent.Callable;

public class ProgramInfoTask extends NotifyingFutureTask<String> {
    public ProgramInfoTask(Callable<String> callable) {
        super(callable);
    }

    @Override
    public void onDone() {
    }
}
