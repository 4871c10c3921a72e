/*
 * Runs once the time service returns a timestamp and sends the login request. It refreshes
 * LoginManager's province, IP, address and device id from preferences, marks a non-CN region, and
 * fills a LoginInfo with network, build and account details. The JSON from Gson is encrypted,
 * signed together with the timestamp and a nonce, wrapped as {"str": …} and posted.
 * LoginResponseCallback receives the reply along with the timestamp string.
 */
package com.dallelix.live.tv.auth;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dallelix.live.tv.App;
import com.dallelix.live.tv.data.bean.LoginInfo;
import com.dallelix.live.tv.utils.AesCipher;
import com.dallelix.live.tv.utils.ChannelUtils;
import com.dallelix.live.tv.utils.HashUtils;
import com.dallelix.live.tv.utils.NetworkUtils;
import com.dallelix.live.tv.utils.OkHttpHelper;
import com.dallelix.live.tv.utils.Preferences;
import com.dallelix.live.tv.utils.RandomUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取时间后发起登录请求
 */
class LoginRequestCallback implements TimeListener {
    final LoginManager owner;

    private final String regionCode;

    private final String account;

    private final LoginListener listener;

    LoginRequestCallback(LoginManager owner, String regionCode, String account, LoginListener listener){
        this.owner = owner;
        this.regionCode = regionCode;
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onTime(String tbTime) {
        // These fields are read fresh on each login, so changes in preferences since the last
        // attempt are picked up.
        owner.province = Preferences.getInstance().getString("sk_province", "");
        owner.ip = Preferences.getInstance().getString("sk_ip", "");
        owner.address = Preferences.getInstance().getString("sk_addrdesc", "");
        if (owner.prefs != null) {
            owner.deviceId = owner.prefs.getString("pref.deviceid.key", "");
        }

        // An empty or CN region leaves isCn as it was; only a known non-CN code flips it to false.
        if (!TextUtils.isEmpty(regionCode) && !"CN".equalsIgnoreCase(regionCode)) {
            owner.isCn = false;
        }

        // 秒级时间戳转换为毫秒
        long time = tbTime.length() == 10 ? Long.valueOf(tbTime) * 1000L : Long.valueOf(tbTime);


        LoginInfo msg = new LoginInfo();

        msg.setWifimac(NetworkUtils.getMacAddress(0));
        msg.setEthmac(NetworkUtils.getMacAddress(1));
        msg.setLoginArea(owner.province);
        msg.setIp(owner.ip);
        msg.setDeviceModel(Build.MODEL);
        msg.setAndroidId(Build.SERIAL);
        msg.setDeviceId(Build.DEVICE);
        msg.setIsp(owner.address);
        msg.setTid(owner.deviceId);
        msg.setAccountId(account);
        msg.setChannelCode(ChannelUtils.getMetaData(App.appContext, "UMENG_CHANNEL"));
        // Carries the isCn flag set just above, so a region seen as non-CN in an earlier login
        // stays non-CN here.
        msg.setCN(owner.isCn);
        msg.setAppVersion(ChannelUtils.getVersionCode(App.appContext));
        msg.setDeviceVersion(Build.DISPLAY);
        msg.setAndroidVersion(Build.VERSION.RELEASE);

        String loginStr = new Gson().toJson(msg);
        // If encryption throws, loginStr keeps the plain JSON and the request is still signed and
        // sent.
        try {
            loginStr = AesCipher.encrypt(loginStr, App.nativeKeyFour);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs only when the text ends with a newline; the cut ends one character before it.
        if (loginStr.endsWith("\n")) {
            loginStr = loginStr.substring(0, loginStr.lastIndexOf("\n") - 1);
        }

        String timestamp = "" + time;
        String nonce = RandomUtil.randomString(6);

        // MD5 input is "str=" + payload + "&" + key + timestamp + nonce; timestamp and nonce
        // travel as headers.
        String sign = "str=" + loginStr + "&" +
                App.nativeKeyThree + timestamp + nonce;

        sign = HashUtils.md5(sign);

        JSONObject object = new JSONObject();
        try {
            object.put("str", loginStr);
            loginStr = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("timestamp", timestamp);
        headers.put("sign", sign);
        headers.put("nonce", nonce);

        // The timestamp string goes to the response handler, which checks the account's validity
        // against it rather than the device clock.
        OkHttpHelper.getInstance(owner.context).postJson("http://tvservice.service.example/api/regLogin2", loginStr, headers, new LoginResponseCallback(this,listener, account,  timestamp));
    }
}
