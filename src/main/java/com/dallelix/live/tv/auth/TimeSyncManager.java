/*
 * Singleton that fetches the current network time through a fallback chain: Taobao first, then
 * CIBN, then the app's own server, which falls back to the device clock. Each step carries the
 * same save flag and listener to the next. Callers such as LoginManager start at fetchTaobaoTime,
 * and the answer arrives later through TimeListener.onTime.
 */
package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.utils.OkHttpHelper;

/**
 * 获取远程服务器当前时间
 */
public class TimeSyncManager {

    public static volatile TimeSyncManager instance;

    private TimeSyncManager() {
    }

    public static TimeSyncManager getInstance() {
        if (instance == null) {
            synchronized (TimeSyncManager.class) {
                if (instance == null) {
                    instance = new TimeSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * save decides whether the time obtained is also kept encrypted in preferences and the
     * "userTime" cache file.
     */
    public void fetchTaobaoTime(final boolean save, final TimeListener listener) {
        // 优先通过淘宝获取服务器时间
        OkHttpHelper.getInstance(App.appContext).getAsync("http://api.m.taobao.com/rest/api.do?api=mtop.common.getTimestamp", new TaobaoTimeCallback(this, save, listener));
    }

    public void fetchCibnTime(final boolean save, final TimeListener listener) {
        OkHttpHelper.getInstance(App.appContext).getAsync("http://g3com.cp21.ott.cibntv.net/r?format=1", new CibnTimeCallback(this, save, listener));
    }

    /**
     * End of the chain; its callback makes no further requests.
     */
    public void fetchServerTime(final boolean save, final TimeListener listener) {
        OkHttpHelper.getInstance(App.appContext).getAsync("http://api.service.example/service/getTime", new ServerTimeCallback(this, save, listener));
    }

}
