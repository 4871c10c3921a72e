package com.dallelix.live.tv.auth;

import android.os.RemoteException;
import android.text.TextUtils;

import com.dallelix.live.tv.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

class ResolveUrlCallable implements Callable<String> {
    public String url;
    final ChannelManager manager;

    public ResolveUrlCallable(ChannelManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public String call() throws RemoteException, IllegalAccessException, InvocationTargetException {
        // A null or empty URL skips every engine and is returned as is.
        if (!TextUtils.isEmpty(this.url)) {
            // The stop calls here run outside any try, so their exceptions escape call() and fail
            // the future rather than falling back.
            if (this.url.startsWith("p2ptv://")) {
                if (this.manager.stopMethod != null) {
                    this.manager.stopMethod.invoke(null);
                }
                if (this.manager.pluginService != null) {
                    this.manager.pluginService.stopPlugin();
                }
                if (this.manager.remoteService == null) {
                    this.manager.bindP2pService();
                }
                if (this.manager.remoteService != null) {
                    try {
                        // The start point is the current time in whole seconds, so 5,250 ms
                        // becomes 5. The cast to int keeps the low 32 bits.
                        return this.manager.remoteService.getP2pUrl(this.url, (int) (System.currentTimeMillis() / 1000));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        this.manager.remoteService = null;
                        // The dead reference is dropped and a new binding requested for later
                        // calls; this call returns the raw URL.
                        this.manager.bindP2pService();
                    }
                }
            } else if (this.url.startsWith("plugin://")) {
                if (this.manager.stopMethod != null) {
                    this.manager.stopMethod.invoke(null);
                }
                if (this.manager.remoteService != null) {
                    this.manager.remoteService.stopPlay();
                }
                if (this.manager.pluginService == null) {
                    // Binding is requested only when no plugin service is held. The following null
                    // check decides whether this call can use it.
                    this.manager.bindPluginService();
                }
                if (this.manager.pluginService != null) {
                    try {
                        return this.manager.pluginService.parse(this.url);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        this.manager.pluginService = null;
                        this.manager.bindPluginService();
                    }
                }
            } else if (this.manager.parserMethod != null) {
                try {
                    if (this.manager.pluginService != null) {
                        this.manager.pluginService.stopPlugin();
                    }
                    if (this.manager.remoteService != null) {
                        this.manager.remoteService.stopPlay();
                    }
                    LogUtils.info("UrlCallable call mUrl=" + this.url);
                    // The method is invoked with a null receiver, so it must be static and take
                    // the URL alone; otherwise the caught failure returns the raw URL.
                    return (String) this.manager.parserMethod.invoke(null, this.url);
                } catch (NullPointerException e) {
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        return this.url;
    }
}
