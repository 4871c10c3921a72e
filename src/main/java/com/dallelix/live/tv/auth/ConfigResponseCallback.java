package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.ConfigCallback;
import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.utils.JsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses the config and reports exactly one of onConfigLoaded or onConfigFailed. If reading the
 * body throws, the exception leaves onResponse and no listener method runs.
 */
class ConfigResponseCallback implements Callback {
    final ConfigLoader owner;
    private final ConfigCallback listener;

    ConfigResponseCallback(ConfigLoader owner, ConfigCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onConfigFailed();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null) {
            String text = response.body().string();
            ConfigInfo configInfo = JsonUtils.parseJson(text, ConfigInfo.class);
            if (configInfo != null) {
                listener.onConfigLoaded(configInfo);
            } else {
                listener.onConfigFailed();
            }
            response.body().close();
            response.close();
        } else {
            listener.onConfigFailed();
        }
    }
}
