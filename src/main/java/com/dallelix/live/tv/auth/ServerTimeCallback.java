/*
 * Last time source in the chain. It delivers the server's "curtime" when the reply has one. On
 * network failure or an empty reply it delivers the device clock in milliseconds instead.
 * Whichever value is chosen is, when save is set, encrypted into the "sk_firsttime" preference and
 * the "userTime" cache file before the listener is called.
 */
package com.dallelix.live.tv.auth;

import android.text.TextUtils;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.utils.FileUtils;
import com.dallelix.live.tv.utils.CryptoHelper;
import com.dallelix.live.tv.utils.Preferences;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回远程服务器当前时间，失败时使用本地时间
 */
class ServerTimeCallback implements Callback {
    final TimeSyncManager owner;

    private final boolean save;
    private final TimeListener listener;

    ServerTimeCallback(TimeSyncManager owner, boolean save, TimeListener listener) {
        this.owner = owner;
        this.save = save;
        this.listener = listener;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        // The device clock stands in so the waiting flow still gets a time when the server cannot
        // be reached.
        String time = "" + System.currentTimeMillis();

        if (save) {
            String firstTime = CryptoHelper.getInstance().encryptWithKey(time, App.nativeKeyTwo);
            Preferences.getInstance().putString("sk_firsttime", firstTime);
            FileUtils.writeStringToFile(FileUtils.getExternalCachePath(App.appContext, "userTime"), firstTime);
        }

        if (null != listener) {
            listener.onTime(time);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String time = null;
        if (null != response) {
            String result = response.body().string();
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (null != object) {
                        // A reply without "curtime" yields "0" through optLong, which counts as a
                        // valid, non-empty time.
                        time = "" + object.optLong("curtime");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!TextUtils.isEmpty(time)) {
            if (save) {
                String firstTime = CryptoHelper.getInstance().encryptWithKey(time, App.nativeKeyTwo);
                Preferences.getInstance().putString("sk_firsttime", firstTime);
                FileUtils.writeStringToFile(FileUtils.getExternalCachePath(App.appContext, "userTime"), firstTime);
            }
            if (null != listener) {
                listener.onTime(time);
            }
        } else {
            // Reached only when the body is empty or not JSON; the device clock is used exactly as
            // in onFailure.
            time = "" + System.currentTimeMillis();
            if (save) {
                String firstTime = CryptoHelper.getInstance().encryptWithKey(time, App.nativeKeyTwo);
                Preferences.getInstance().putString("sk_firsttime", firstTime);
                FileUtils.writeStringToFile(FileUtils.getExternalCachePath(App.appContext, "userTime"), firstTime);
            }

            if (null != listener) {
                listener.onTime(time);
            }
        }
    }
}
