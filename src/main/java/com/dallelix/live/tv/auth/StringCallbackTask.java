/*
 * Passes the string result of a finished request to a StringCallback.
 */
package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.StringCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class StringCallbackTask extends ProgramInfoTask {
    private final StringCallback callback;
    final ChannelManager manager;

    StringCallbackTask(ChannelManager manager, Callable<String> callable, StringCallback callback) {
        super(callable);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDone() {
        String ret = null;
        try {
            // A cancelled or interrupted task reports nothing, while a failed callable reports
            // null. A successful one passes whatever the callable returned.
            ret = get();
            if (this.callback != null) {
                this.callback.onResult(ret);
            }
        } catch (CancellationException e) {
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
            if (this.callback != null) {
                this.callback.onResult(null);
            }
        }
    }
}
