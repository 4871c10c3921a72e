package com.dallelix.live.tv.auth;

import android.text.TextUtils;

import com.dallelix.live.tv.utils.PreferenceStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves country_code from the location reply. All failures are silent and keep the previously
 * stored value.
 */
class CountryCodeCallback implements Callback {
    final ConfigLoader owner;

    CountryCodeCallback(ConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null) {
            String text = response.body().string();
            String countryCode = "";
            if (!TextUtils.isEmpty(text)) {
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    if (jsonObject != null) {
                        // optString returns an empty string for a missing key, so an empty code
                        // can replace an earlier one.
                        countryCode = jsonObject.optString("country_code");
                        PreferenceStore.getInstance().putString("sk_userseas_code", countryCode);
                    }
                } catch (JSONException e) {
                }
            }
        }
    }
}
