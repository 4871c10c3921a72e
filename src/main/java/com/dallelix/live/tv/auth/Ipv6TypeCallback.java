package com.dallelix.live.tv.auth;

import android.text.TextUtils;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Parses the JSONP reply of the second IPv6 check. Every failure is swallowed and leaves the
 * previous flag as it was.
 */
class Ipv6TypeCallback implements Callback {
    final ConfigLoader owner;

    Ipv6TypeCallback(ConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null) {
            try {
                String text = response.body().string();
                if (!TextUtils.isEmpty(text)) {
                    // strip the JSONP wrapper
                    int jsonIndex = text.indexOf("{");
                    int splitIndex = text.lastIndexOf("}") + 1;
                    text = text.substring(jsonIndex, splitIndex);
                    JSONObject jsonObject = new JSONObject(text);
                    if (jsonObject != null) {
                        String type = jsonObject.optString("type");
                        LogUtils.debug("setIpType  type:" + type + "  " + jsonObject.optString("ip"));
                        App.deviceSupportFlag = "ipv6".equalsIgnoreCase(type);
                        PreferenceStore.getInstance().putBoolean("sk_ipv6_supported", App.deviceSupportFlag);
                    }
                }
                response.body().close();
                response.close();
            } catch (Exception e) {
            }
        }
    }
}
