package com.dallelix.live.tv.auth;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

/**
 * Asks the loaded parser dex for a channel's now/next EPG ({"now","next"} JSON); null without a
 * dex or on failure.
 */
class EpgFetchCallable implements Callable<String> {
    public String epgId;
    final ChannelManager manager;

    public EpgFetchCallable(ChannelManager manager, String epgId) {
        this.manager = manager;
        this.epgId = epgId;
    }

    @Override
    public String call() {
        if (this.manager.programMethod != null) {
            try {
                return (String) this.manager.programMethod.invoke(null, this.epgId);
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            } catch (InvocationTargetException invocationTargetException) {
                invocationTargetException.printStackTrace();
            }
        }
        return null;
    }
}
