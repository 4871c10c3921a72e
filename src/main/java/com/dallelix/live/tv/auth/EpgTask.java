/*
 * Base future for string EPG fetches; its onDone hook does nothing until a subclass overrides it.
 */
package com.dallelix.live.tv.auth;

import java.util.concurrent.Callable;

public class EpgTask extends NotifyingFutureTask<String> {
    public EpgTask(Callable<String> callable) {
        super(callable);
    }

    @Override
    public void onDone() {
    }
}
