package com.dallelix.live.tv.auth;

import android.text.TextUtils;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets App.deviceSupportFlag from IPVersion and saves it. A failed request or malformed JSON
 * retries with fetchIpv6Test.
 */
class Ipv6CheckCallback implements Callback {
    final ConfigLoader owner;

    Ipv6CheckCallback(ConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        owner.fetchIpv6Test();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null) {
            try {
                String json = response.body().string();
                // An empty body neither sets the flag nor falls back.
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject != null) {
                        String ipVersion = jsonObject.optString("IPVersion");
                        LogUtils.debug("setIpType  IPVersion:" + ipVersion + "  " + jsonObject.optString("IP"));
                        // The match ignores case. Any other value, including a missing key, means
                        // false.
                        App.deviceSupportFlag =   "IPv6".equalsIgnoreCase(ipVersion);
                        PreferenceStore.getInstance().putBoolean("sk_ipv6_supported", App.deviceSupportFlag);
                    }
                }
                response.body().close();
                response.close();
            } catch (JSONException e) {
                owner.fetchIpv6Test();
            }
        }
    }
}
