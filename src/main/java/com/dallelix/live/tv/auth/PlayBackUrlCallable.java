package com.dallelix.live.tv.auth;

import android.os.RemoteException;
import android.text.TextUtils;

import com.dallelix.live.tv.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

class PlayBackUrlCallable implements Callable<String> {
    public long beginTime;
    public long endTime;
    final ChannelManager manager;
    public String url;

    public PlayBackUrlCallable(ChannelManager manager, String url, long beginTime, long endTime) {
        this.manager = manager;
        this.url = url;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Override
    public String call() throws RemoteException, IllegalAccessException, InvocationTargetException {
        // A null or empty URL skips every engine and is returned as is.
        if (!TextUtils.isEmpty(this.url)) {
            // The stop calls in this branch are outside any try. Their reflection or remote
            // exceptions leave call() through its throws clause and fail the future instead of
            // falling back.
            if (this.url.startsWith("p2ptv://")) {
                if (this.manager.stopMethod != null) {
                    this.manager.stopMethod.invoke(null);
                }
                if (this.manager.pluginService != null) {
                    this.manager.pluginService.stopPlugin();
                }
                if (this.manager.remoteService == null) {
                    // Binding is requested only when no service is held; the check below decides
                    // whether this call can use it.
                    this.manager.bindP2pService();
                }
                if (this.manager.remoteService != null) {
                    try {
                        // beginTime is narrowed to int for the remote call, so only its low 32
                        // bits reach the service.
                        return this.manager.remoteService.getP2pUrl(this.url, (int) this.beginTime);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // Dropping the broken reference and rebinding prepares a fresh service for
                        // later requests. This call itself falls through to the raw URL.
                        this.manager.remoteService = null;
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
                    this.manager.bindPluginService();
                }
                if (this.manager.pluginService != null) {
                    try {
                        // Only the URL reaches the plugin; beginTime and endTime are not passed on
                        // this path.
                        return this.manager.pluginService.getPlayBackUrl(this.url);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                        this.manager.pluginService = null;
                        this.manager.bindPluginService();
                    }
                }
            } else if (this.manager.playBackUrlMethod != null) {
                try {
                    if (this.manager.pluginService != null) {
                        this.manager.pluginService.stopPlugin();
                    }
                    if (this.manager.remoteService != null) {
                        this.manager.remoteService.stopPlay();
                    }
                    LogUtils.info("PlayBackUrlCallable call mUrl=" + this.url);
                    return (String) this.manager.playBackUrlMethod.invoke(null, this.url, this.beginTime, this.endTime);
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
        // Fall back to the unresolved url
        return this.url;
    }
}
