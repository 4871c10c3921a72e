/*
 * First time source in the chain. It reads data.t from the Taobao timestamp reply. When save is
 * set, it stores that value encrypted in the "sk_firsttime" preference and the "userTime" cache
 * file, then calls the listener. A failed call, or a reply without a usable value, goes on to the
 * CIBN source with the same arguments.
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
 * 淘宝返回远程服务器当前时间
 */
class TaobaoTimeCallback implements Callback {
    final TimeSyncManager owner;

    private final boolean save;

    private final TimeListener listener;

    TaobaoTimeCallback(TimeSyncManager owner, boolean save, TimeListener listener){
        this.owner = owner;
        this.save = save;
        this.listener = listener;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        owner.fetchCibnTime(save, listener);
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
                        // Expects a reply shaped as {"data": {"t": …}}; a missing "data" leaves
                        // time null.
                        JSONObject jsonObject = object.optJSONObject("data");
                        if (null != jsonObject) {
                            // optString returns an empty string when "t" is absent, so the check
                            // below then falls back to CIBN.
                            time = "" + jsonObject.optString("t");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // Only a non-empty value is stored and delivered; the listener may be null, in which case
        // only the save happens.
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
            //在淘宝服务器没有获取到正确的时间，请求CIBN服务器
            owner.fetchCibnTime(save, listener);
        }
    }
}
