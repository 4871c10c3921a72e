package com.dallelix.live.tv.auth;

import android.text.TextUtils;

import com.dallelix.live.tv.CrInfoCallback;
import com.dallelix.live.tv.data.bean.CrInfo;
import com.dallelix.live.tv.utils.CryptoHelper;
import com.dallelix.live.tv.utils.JsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Fetches the cr file, which arrives encrypted, and decrypts it before JSON parsing.
 */
class CrCallback implements Callback {
    final ConfigLoader owner;
    private final CrInfoCallback listener;

     CrCallback(ConfigLoader owner, CrInfoCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onCrInfoFailed();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null) {
            String text = response.body().string();
            // An empty body fails without calling decrypt. Each path calls exactly one listener
            // method unless an exception escapes.
            if (!TextUtils.isEmpty(text)) {
                String decryptJson = CryptoHelper.getInstance().decrypt(text);
                CrInfo crInfo = JsonUtils.parseJson(decryptJson, CrInfo.class);
                if (crInfo != null) {
                    listener.onCrInfoLoaded(crInfo);
                } else {
                    listener.onCrInfoFailed();
                }
            } else {
                listener.onCrInfoFailed();
            }
            response.body().close();
            response.close();
        } else {
            listener.onCrInfoFailed();
        }
    }
}
