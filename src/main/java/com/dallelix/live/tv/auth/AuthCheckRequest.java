/*
 * Once the time service delivers a timestamp, builds and sends the authorization check. It packs
 * the MAC addresses, channel code and authInfo into JSON, encrypts it, and signs it with an MD5
 * over the ciphertext, a key, the timestamp and a six-character nonce. It then posts it with
 * AuthCheckCallback handling the reply.
 */
package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.utils.AesCipher;
import com.dallelix.live.tv.utils.HashUtils;
import com.dallelix.live.tv.utils.NetworkUtils;
import com.dallelix.live.tv.utils.OkHttpHelper;
import com.dallelix.live.tv.utils.ChannelUtils;
import com.dallelix.live.tv.utils.RandomUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取时间后发起授权校验请求
 */
class AuthCheckRequest implements TimeListener {
    final LoginManager owner;

    private final String authInfo;

    private final LoginListener listener;

    AuthCheckRequest(LoginManager owner, String authInfo, LoginListener listener) {
        this.owner = owner;
        this.authInfo = authInfo;
        this.listener = listener;
    }

    @Override
    public void onTime(String tbTime) {
        try {

            // 秒级时间戳转换为毫秒
            long time = tbTime.length() == 10 ? Long.valueOf(tbTime) * 1000L : Long.valueOf(tbTime);
            JSONObject msg = new JSONObject();
            msg.put("wifimac", "" + NetworkUtils.getMacAddress(0));
            msg.put("ethmac", "" + NetworkUtils.getMacAddress(1));
            msg.put("channelCode", ChannelUtils.getMetaData(App.appContext, "UMENG_CHANNEL"));
            msg.put("authinfo", authInfo);

            String content = msg.toString();
            content = AesCipher.encrypt(content, App.nativeKeyFour);

            // Runs only when the ciphertext ends with a newline; the cut ends one character before
            // that newline.
            if (content.endsWith("\n")) {
                content = content.substring(0, content.lastIndexOf("\n") - 1);
            }

            String timestamp = "" + time;
            String nonce = RandomUtil.randomString(6);

            // The signed string is "str=" + ciphertext + "&" + key + timestamp + nonce. The same
            // timestamp and nonce go out as headers next to the hash.
            String sign = "str=" + content + "&" +
                    App.nativeKeyThree + timestamp + nonce;

            sign = HashUtils.md5(sign);

            // The body sent is {"str": ciphertext}, so the signed value and the posted field
            // match.
            JSONObject object = new JSONObject();
            try {
                object.put("str", content);
                content = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json; charset=utf-8");
            headers.put("timestamp", timestamp);
            headers.put("sign", sign);
            headers.put("nonce", nonce);

            OkHttpHelper.getInstance(owner.context).postJson("http://tvservice.service.example/api/check", content, headers, new AuthCheckCallback(this, listener, authInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
