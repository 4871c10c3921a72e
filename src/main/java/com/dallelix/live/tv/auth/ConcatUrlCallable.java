package com.dallelix.live.tv.auth;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

class ConcatUrlCallable implements Callable {
    public String prefix;
    public String suffix;
    final ChannelManager manager;

    public ConcatUrlCallable(ChannelManager manager, String prefix, String suffix) {
        this.manager = manager;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public String call() {
        if (this.manager.programInfoMethod != null) {
            try {
                return (String) this.manager.programInfoMethod.invoke(null, new Object[]{this.prefix, this.suffix});
            } catch (NullPointerException nullPointerException) {
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            } catch (InvocationTargetException invocationTargetException) {
                invocationTargetException.printStackTrace();
            }
        }
        return new StringBuilder(String.valueOf(this.prefix)).append(this.suffix).toString();
    }
}
