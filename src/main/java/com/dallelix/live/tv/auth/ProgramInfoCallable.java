/*
 * Fetches programme information for a channel and date by invoking the programInfoMethod reflected
 * onto the manager as a static method with channelId and date.
 */
package com.dallelix.live.tv.auth;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

class ProgramInfoCallable implements Callable<String> {
    public String channelId;
    public String date;
    final ChannelManager manager;

    public ProgramInfoCallable(ChannelManager manager, String channelId, String date) {
        this.manager = manager;
        this.channelId = channelId;
        this.date = date;
    }

    @Override
    public String call() {
        // If the method is missing or invoking it fails, the concatenation below is returned
        // instead of programme data.
        if (this.manager.programInfoMethod != null) {
            try {
                return (String) this.manager.programInfoMethod.invoke(null, this.channelId, this.date);
            } catch (NullPointerException nullPointerException) {
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            } catch (InvocationTargetException invocationTargetException) {
                invocationTargetException.printStackTrace();
            }
        }
        // For example, channelId "c7" and date "x1" give "c7x1"; two null fields give "nullnull".
        return this.channelId + this.date;
    }
}
