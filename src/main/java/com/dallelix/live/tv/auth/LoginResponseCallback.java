/*
 * Reads the login reply and reports through LoginListener. Code 20010 is reported as such.
 * Otherwise the encrypted "data" is decrypted and, for userType 1, the account and its start and
 * end times are saved. If the request timestamp falls inside that period, onToken and then
 * onRemain are called; outside it, onResult with true is called. Every other case ends in
 * onResult(0, false, …) with the server message or a short error tag.
 */
package com.dallelix.live.tv.auth;

import android.text.TextUtils;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.utils.AesCipher;
import com.dallelix.live.tv.utils.DateUtil;
import com.dallelix.live.tv.utils.FileUtils;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.Preferences;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录响应回调
 */
class LoginResponseCallback implements Callback {
    final LoginRequestCallback owner;

    private final LoginListener listener;

    private final String account;

    private final String timestamp;

    LoginResponseCallback(LoginRequestCallback owner, LoginListener listener, String account, String timestamp){
        this.owner = owner;
        this.listener = listener;
        this.account = account;
        this.timestamp = timestamp;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure gives onResult with false and a fixed error text.
        listener.onResult(0, false, "未知错误");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (null != response) {
            String json = response.body().string();
            try {
                JSONObject object = new JSONObject(json);
                String msg = object.optString("msg");
                int code = object.optInt("code");
                // 20010 is passed through with the code itself as the message, not the server's
                // msg.
                if (code == 20010) {
                    listener.onResult(0, false, "20010");
                } else {
                    // Code 0 clears msg, so success paths report an empty message.
                    if (code == 0) {
                        msg = "";
                    }
                    LogUtils.info("msg=" + msg);
                    if (object.has("data")) {
                        String data = object.optString("data");
                        data = AesCipher.decrypt(data, App.nativeKeyFour);
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject dataObj = new JSONObject(data);
                            int userType = dataObj.optInt("userType");
                            // Only userType 1 leads to a token; any other type ends in onResult(0,
                            // false, msg).
                            if (1 == userType) {
                                String stime = dataObj.optString("startTime");
                                String etime = dataObj.optString("endTime");
                                String token = dataObj.optString("token");

                                // The account is written to both the cache file and preferences,
                                // matching what LoginManager.getAccount reads.
                                FileUtils.writeStringToFile(FileUtils.getExternalCachePath(owner.owner.context, "account"), account);
                                Preferences.getInstance().putString("sk_online_user_account", account);
                                Preferences.getInstance().putString("sk_online_user_stime", stime);
                                Preferences.getInstance().putString("sk_online_user_etime", etime);
                                // Validity is checked against the timestamp sent with the request,
                                // parsed with DateUtil.dateFormat.
                                if (DateUtil.isTimeInRangeWith(stime, etime, Long.valueOf(timestamp), DateUtil.dateFormat)) {
                                    if (null != listener) {
                                        listener.onToken(token);
                                    }
                                    // Days left run from the request time to endTime and are sent
                                    // along with the same token right after onToken.
                                    int days = DateUtil.daysBetween(etime, Long.valueOf(timestamp), DateUtil.dateFormat);
                                    if (null != listener) {
                                        listener.onRemain(days, token);
                                    }
                                } else {
                                    if (null != listener) {
                                        // The true flag separates a known account outside its
                                        // validity period from the other failures.
                                        listener.onResult(0, true, msg);
                                    }
                                }

                            } else {
                                listener.onResult(0, false, msg);
                            }

                        } else {
                            listener.onResult(0, false, msg);
                        }
                    } else {
                        listener.onResult(0, false, msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onResult(0, false, "jExce");
            } catch (Exception e) {
                e.printStackTrace();
                listener.onResult(0, false, "Exce");
            }
        } else {
            listener.onResult(0, false, "未知错误");
        }
    }
}
