/*
 * Singleton entry point for login and authorization checks. login decides, from the last splash
 * state and the stored country code, whether a login is needed. If it is, login fetches the
 * network time and hands off to LoginRequestCallback, which fills this object's province, IP,
 * address and device id fields before posting. checkAuthInfo follows the same time-then-request
 * path with AuthCheckRequest. getAccount keeps the stored account in step between preferences and
 * a file in external cache.
 */
package com.dallelix.live.tv.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.utils.FileUtils;
import com.dallelix.live.tv.utils.Preferences;

/**
 * 登录管理
 */
public class LoginManager {

    /**
     * Starts true and is only ever set to false, by LoginRequestCallback for a non-CN region;
     * nothing shown sets it back.
     */
    boolean isCn = true;

    /**
     * The "tdid" preferences file; its "pref.deviceid.key" entry is read as the device id at login
     * time.
     */
    SharedPreferences prefs;
    String province;
    String ip;
    String address;
    String deviceId;
    Context context;

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile LoginManager instance;

    private LoginManager() {
        context = App.appContext;
        prefs = context.getSharedPreferences("tdid", Context.MODE_PRIVATE);
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 登录验证
     */
    public void login(String account, final LoginListener listener) {
        String countryCode = Preferences.getInstance().getString("sk_userseas_code", "");
        boolean isNeedLogin = false;

        // With a splash state other than "hw": "all" always needs a login, "cn" needs one only for
        // country code CN, and "none" or anything else does not. For example, "cn" with code "US"
        // skips login.
        if (!TextUtils.isEmpty(App.lastSplashState) && !"hw".equalsIgnoreCase(App.lastSplashState)) {
            if ("all".equalsIgnoreCase(App.lastSplashState)) {
                isNeedLogin = true;
            } else if ("cn".equalsIgnoreCase(App.lastSplashState) && "CN".equalsIgnoreCase(countryCode)) {
                isNeedLogin = true;
            } else if ("none".equalsIgnoreCase(App.lastSplashState)) {
                isNeedLogin = false;
            }

        } else {
            // Without a splash state, or with "hw", login is needed only when the country code is
            // known and is not CN.
            if (!TextUtils.isEmpty(countryCode) && !"CN".equalsIgnoreCase(countryCode)) {
                isNeedLogin = true;
            }
        }

        // No login needed: the listener gets onResult(0, false, "") at once and no request is
        // made.
        if (!isNeedLogin) {
            listener.onResult(0, false, "");
            return;
        }

        TimeSyncManager.getInstance().fetchTaobaoTime(false, new LoginRequestCallback(this, countryCode, account, listener));
    }

    /**
     * 获取登录返回的账号
     */
    public String getAccount() {
        // The preference wins when set. If it is empty, the "account" cache file is read and used
        // unless it is empty or the text "null". Otherwise an empty string is returned.
        String account = Preferences.getInstance().getString("sk_online_user_account", "");
        if (TextUtils.isEmpty(account)) {
            StringBuilder accountResult = FileUtils.readFileToString(FileUtils.getExternalCachePath(App.appContext, "account"), "UTF-8");
            if (accountResult != null) {
                String savedAccount = accountResult.toString();
                if (!TextUtils.isEmpty(savedAccount) && !"null".equals(savedAccount)) {
                    return savedAccount;
                }
            }
        } else {
            // The preference holds an account: the file is rewritten with it only when the file
            // reads empty or "null", so the two copies agree.
            StringBuilder accountResult = FileUtils.readFileToString(FileUtils.getExternalCachePath(App.appContext, "account"), "UTF-8");
            if (accountResult != null) {
                String oldAccount = accountResult.toString();
                if (TextUtils.isEmpty(oldAccount) || "null".equals(oldAccount)) {
                    FileUtils.writeStringToFile(FileUtils.getExternalCachePath(App.appContext, "account"), account);
                }
            }
        }
        return account;
    }


    /**
     * 验证授权
     */
    public void checkAuthInfo(String authInfo, LoginListener listener) {
        TimeSyncManager.getInstance().fetchTaobaoTime(false, new AuthCheckRequest(this, authInfo, listener));
    }

}
