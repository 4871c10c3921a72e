package com.dallelix.live.tv.auth;

import android.text.TextUtils;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.utils.ParseUrlUtil;
import com.dallelix.live.tv.utils.PreferenceStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Fallback location parser. Fields are pulled with regexes from the raw text, and all of them are
 * written to preferences even when empty.
 */
class IpLocationCallback implements Callback {
    final ConfigLoader owner;

    IpLocationCallback(ConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null) {
            String text = response.body().string();
            String ip = "";
            String city = "";
            String addrDesc = "";
            String province = "";
            String netType = null;
            if (!TextUtils.isEmpty(text)) {
                String pro = ParseUrlUtil.ps(text, "\"pro\":\"(.*?)\"");
                // Only the first two characters of the province are kept. A shorter value leaves
                // it empty.
                if (pro != null && pro.length() > 1) {
                    province = pro.substring(0, 2);
                }
                ip = ParseUrlUtil.ps(text, "\"ip\":\"(.*?)\"");
                addrDesc = ParseUrlUtil.ps(text, "\"addr\":\"(.*?)\"");
                city = ParseUrlUtil.ps(text, "\"city\":\"(.*?)\"");
                if (!TextUtils.isEmpty(addrDesc)) {
                    // carrier code: D telecom, L unicom, Y mobile
                    if (addrDesc.contains("电信")) {
                        netType = "D";
                    } else if (addrDesc.contains("联通")) {
                        netType = "L";
                    } else if (addrDesc.contains("移动") || addrDesc.contains("移通") || (addrDesc.contains("移"))) {
                        netType = "Y";
                    }
                    // netType stays null when no carrier word matches, and that null is stored as
                    // well.
                    App.netType=netType;
                }
            }
            PreferenceStore.getInstance().putString("sk_province", province);
            PreferenceStore.getInstance().putString("sk_city", city);
            PreferenceStore.getInstance().putString("sk_addrdesc", addrDesc);
            PreferenceStore.getInstance().putString("sk_ip", ip);
            PreferenceStore.getInstance().putString("sk_net_type", netType);
            response.body().close();
            response.close();
        }
    }
}
