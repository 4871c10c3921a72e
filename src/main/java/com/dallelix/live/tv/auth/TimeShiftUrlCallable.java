package com.dallelix.live.tv.auth;

import android.os.RemoteException;
import android.text.TextUtils;

import com.dallelix.live.tv.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

class TimeShiftUrlCallable implements Callable<String> {
    public int offset;
    public String url;
    final ChannelManager manager;

    public TimeShiftUrlCallable(ChannelManager manager, String url, int offset) {
        this.manager = manager;
        this.url = url;
        this.offset = offset;
    }

    @Override
    public String call() throws RemoteException, IllegalAccessException, InvocationTargetException {
        // The log call comes before the empty check, so null and empty URLs are logged too.
        LogUtils.info("TmUrlCallable call mUrl=" + this.url);
        if (!TextUtils.isEmpty(this.url)) {
            // Stop calls here run outside any try, so their exceptions leave call() and fail the
            // future instead of falling back.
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
                    // For example, with the clock at 10,000 s and an offset of 600, the service
                    // gets 9,400.
                    try {
                        // Start time in seconds: now minus the shift offset
                        return this.manager.remoteService.getP2pUrl(this.url, (int) (System.currentTimeMillis() / 1000 - this.offset));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // Dropping the failed reference and rebinding readies the service for
                        // later calls; this call returns the raw URL.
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
                // The plugin path passes only the URL, so the offset plays no part here.
                if (this.manager.pluginService != null) {
                    try {
                        return this.manager.pluginService.getTimeShiftUrl(this.url);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                        this.manager.pluginService = null;
                        this.manager.bindPluginService();
                    }
                }
            } else if (this.manager.timeShiftUrlMethod != null) {
                try {
                    if (this.manager.pluginService != null) {
                        this.manager.pluginService.stopPlugin();
                    }
                    if (this.manager.remoteService != null) {
                        this.manager.remoteService.stopPlay();
                    }
                    return (String) this.manager.timeShiftUrlMethod.invoke(null, this.url, this.offset);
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
