package com.dallelix.live.tv.auth;

import android.text.TextUtils;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.utils.PreferenceStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Primary location lookup. If the province, description or ip is missing, the work passes to
 * fetchIspInfo. Only a complete result is stored.
 */
class IspLookupCallback implements Callback {
    final ConfigLoader owner;

     IspLookupCallback(ConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        owner.fetchIspInfo();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String ip = "";
        String province = "";
        String city = "";
        String addrDesc = "";
        String netType = null;
        if (response != null) {
            String json = response.body().string();
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject != null) {
                        ip = jsonObject.optString("remote");
                        addrDesc = jsonObject.optString("desc");
                        if (!TextUtils.isEmpty(addrDesc)) {
                            // desc is dash-separated. The second part gives the province and the
                            // third gives the city. Example: X-ABC-Y gives province AB, city Y and
                            // stored description XABCY.
                            String[] addrInfo = addrDesc.split("-");
                            if (addrInfo != null && addrInfo.length > 1) {
                                String shInfo = addrInfo[1];
                                if (shInfo != null && shInfo.length() > 1) {
                                    province = shInfo.substring(0, 2);
                                }
                            }
                            // Dashes are removed only after splitting, so the stored description
                            // has none.
                            addrDesc = addrDesc.replace("-", "");
                            if (addrInfo != null && addrInfo.length > 2) {
                                city = addrInfo[2];
                            }
                            // carrier code: D telecom, L unicom, Y mobile
                            if (addrDesc.contains("电信")) {
                                netType = "D";
                            } else if (addrDesc.contains("联通")) {
                                netType = "L";
                            } else if (addrDesc.contains("移动") || addrDesc.contains("移通") || (addrDesc.contains("移"))) {
                                netType = "Y";
                            }
                            // This is set before completeness is checked, so App.netType can
                            // change even when nothing is stored.
                            App.netType = netType;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            response.body().close();
            response.close();
        }
        // This also runs when the response is null or parsing fails, since all fields then stay
        // empty.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(addrDesc) || TextUtils.isEmpty(ip)) {
            owner.fetchIspInfo();
        } else {
            PreferenceStore.getInstance().putString("sk_province", province);
            PreferenceStore.getInstance().putString("sk_addrdesc", addrDesc);
            PreferenceStore.getInstance().putString("sk_city", city);
            PreferenceStore.getInstance().putString("sk_ip", ip);
            PreferenceStore.getInstance().putString("sk_net_type", netType);
        }
    }
}
