/*
 * Handles the response of the authorization check. A failed call, an unreadable reply or code 0
 * hands the original authInfo back through onToken. Any other code reports failure with the
 * server's msg.
 */
package com.dallelix.live.tv.auth;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权校验响应回调
 */
class AuthCheckCallback implements Callback {
    final AuthCheckRequest owner;

    private final LoginListener listener;

    private final String authInfo;

    AuthCheckCallback(AuthCheckRequest owner, LoginListener listener, String authInfo){
        this.owner = owner;
        this.listener = listener;
        this.authInfo = authInfo;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        listener.onToken(authInfo);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // -110 marks "no usable reply": it stays when the body is empty or is not JSON. optInt
        // yields 0 when "code" is absent, so that case also passes.
        int code = -110;
        String msg = "";
        if (null != response) {
            String result = response.body().string();
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (null != object) {
                        code = object.optInt("code");
                        msg = object.optString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // Only an explicit non-zero code other than -110 rejects; for example, code 1 leads to
        // onResult(0, false, msg).
        if (code == -110 || code == 0) {
            listener.onToken(authInfo);
        } else {
            listener.onResult(0, false, msg);
        }
    }
}
