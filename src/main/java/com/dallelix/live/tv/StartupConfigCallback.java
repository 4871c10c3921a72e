package com.dallelix.live.tv;

import android.text.TextUtils;

import com.dallelix.live.tv.auth.ConfigLoader;
import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.ConfigWechat;
import com.dallelix.live.tv.data.bean.DexInfo;
import com.dallelix.live.tv.data.bean.ShareCodeInfo;
import com.dallelix.live.tv.data.bean.SplashInfo;
import com.dallelix.live.tv.utils.CryptoHelper;
import com.dallelix.live.tv.utils.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the loaded config, writes its settings to PreferenceStore, and picks the next screen.
 */
class StartupConfigCallback implements ConfigCallback {

    final StartupPresenter presenter;

    StartupConfigCallback(StartupPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The failure is posted to the main handler so the view is only touched on that thread.
     */
    @Override
    public void onConfigFailed() {
        StartupPresenter.mainHandler.post(new ConfigFailRunnable(this));
    }

    @Override
    public void onConfigLoaded(ConfigInfo mConfigInfo) {
        // These values are stored before any screen is chosen, so the screens that follow can read
        // them.
        PreferenceStore.getInstance().put("sk_custom", mConfigInfo.isHasCustom());
        PreferenceStore.getInstance().put("sk_qq", mConfigInfo.getQq());
        PreferenceStore.getInstance().put("sk_price", mConfigInfo.getPrice());
        PreferenceStore.getInstance().put("sk_phoneqr", mConfigInfo.getPhoneqr());
        PreferenceStore.getInstance().put("sk_trytime", mConfigInfo.getTryTime());

        ConfigWechat configWechat = mConfigInfo.getWechat();
        if (configWechat != null) {
            PreferenceStore.getInstance().put("sk_wechatcode", configWechat.getWxcode());
            PreferenceStore.getInstance().put("sk_wechatqr", configWechat.getQr());
            PreferenceStore.getInstance().put("sk_wechattext", configWechat.getText());
            PreferenceStore.getInstance().put("sk_wechattitle", configWechat.getTitle());
            PreferenceStore.getInstance().put("sk_wechatarea", configWechat.getArea());
        }

        // Show type 1 needs an image url and type 2 a video url. Every other case, including a
        // missing url, a hidden splash or no splash info, goes straight to the advert check or the
        // main page. The splash runnables pass the advert fields on so the view can run that check
        // once the splash ends.
        SplashInfo splashInfo = mConfigInfo.getSplashInfo();
        if (splashInfo != null) {
            if (splashInfo.isShow()) {
                if (1 == splashInfo.getShowType() && !TextUtils.isEmpty(splashInfo.getImgUrl())) {
                    StartupPresenter.mainHandler.post(new SplashImageRunnable(this, splashInfo, mConfigInfo));
                } else if (2 == splashInfo.getShowType() && !TextUtils.isEmpty(splashInfo.getVideoUrl())) {
                    StartupPresenter.mainHandler.post(new SplashVideoRunnable(this, splashInfo, mConfigInfo));
                } else {
                    if (mConfigInfo.isShowAdv()) {
                        presenter.checkChannelAccess(mConfigInfo.getSfadvChannels(), mConfigInfo.getDbadvChannels());
                    } else {
                        presenter.showMainPage();
                    }
                }
            } else {
                if (mConfigInfo.isShowAdv()) {
                    presenter.checkChannelAccess(mConfigInfo.getSfadvChannels(), mConfigInfo.getDbadvChannels());
                } else {
                    presenter.showMainPage();
                }
            }
        } else {
            if (mConfigInfo.isShowAdv()) {
                presenter.checkChannelAccess(mConfigInfo.getSfadvChannels(), mConfigInfo.getDbadvChannels());
            } else {
                presenter.showMainPage();
            }
        }

        // The dex load starts whichever screen was chosen above.
        DexInfo dexInfo = mConfigInfo.getDexInfo();
        if (dexInfo != null) {
            //加载dex
            PositionCallback dexCallback = new DexVersionCallback(this);
            ConfigLoader.getInstance().loadDex(dexInfo, dexCallback);
        }

        ShareCodeInfo shareCode = mConfigInfo.getsCode();
        if (shareCode != null) {
            PreferenceStore.getInstance().put("sk_sharecode_id", shareCode.getId());
            PreferenceStore.getInstance().put("sk_sharecode_code", shareCode.getCode());
            PreferenceStore.getInstance().put("sk_sharecode_check", shareCode.isCheck());
        }

        // Only a decrypted JSON object with a loginArea key changes lastSplashState. Malformed
        // JSON is logged and ignored.
        String verify = mConfigInfo.getVerify();
        if (!TextUtils.isEmpty(verify)) {
            try {
                String verifyString = CryptoHelper.getInstance().decryptWithKey(verify, App.nativeKeyTwo);
                JSONObject jsonObject = new JSONObject(verifyString);
                if (jsonObject != null && jsonObject.has("loginArea")) {
                    App.lastSplashState = jsonObject.optString("loginArea");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The login starts only after the screen choice has been posted.
        presenter.loadUserInfo();

        // This is posted last, so it runs after any splash or main page runnable posted above.
        StartupPresenter.mainHandler.post(new ConfigReadyRunnable(this, mConfigInfo));
    }
}
