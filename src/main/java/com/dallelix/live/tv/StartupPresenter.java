package com.dallelix.live.tv;

import android.text.TextUtils;

import com.dallelix.live.tv.auth.ConfigLoader;
import com.dallelix.live.tv.auth.LoginManager;
import com.dallelix.live.tv.utils.ChannelUtils;
import com.dallelix.live.tv.utils.CryptoHelper;
import com.dallelix.live.tv.utils.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Presenter for the splash screen. It holds the view only through a WeakReference, so pending
 * callbacks never keep the view alive.
 */
public class StartupPresenter implements ExtendedCallback {

    private WeakReference<SplashView> viewRef;

    public StartupPresenter(SplashView view) {
        bindView(view);
    }

    private void bindView(SplashView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Detaches the view. After this, isViewAttached returns false and every posted runnable drops
     * its result.
     */
    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * The sf list is checked first, so a channel listed in both shows the sf advert. An empty
     * argument leaves its list null, and if neither list holds the channel the main page is shown.
     */
    public void checkChannelAccess(String sfadvChannels, String dbadvChannels) {
        String channel = ChannelUtils.getMetaData(App.appContext, "UMENG_CHANNEL");
        List<String> sfList = null;
        List<String> dbList = null;
        if (!TextUtils.isEmpty(sfadvChannels)) {
            String json = CryptoHelper.getInstance().decryptWithKey(sfadvChannels, App.nativeKeyTwo);
            sfList = JsonUtils.parseJsonList(json, String.class);
        }
        if (!TextUtils.isEmpty(dbadvChannels)) {
            String dbjson = CryptoHelper.getInstance().decryptWithKey(dbadvChannels, App.nativeKeyTwo);
            dbList = JsonUtils.parseJsonList(dbjson, String.class);
        }
        if (sfList != null && sfList.contains(channel)) {
            mainHandler.post(new ShowSfAdvRunnable(this));
        } else if (dbList != null && dbList.contains(channel)) {
            mainHandler.post(new ShowDbAdvRunnable(this));
        } else {
            showMainPage();
        }
    }

    /**
     * This throws if called after detachView() has cleared viewRef, so callers check isViewAttached
     * first.
     */
    public SplashView getView() {
        return viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Config and cr info are loaded together, but each reports through its own callback and
     * runnable.
     */
    public void loadSplash() {
        ConfigCallback configCallback = new StartupConfigCallback(this);
        CrInfoCallback crCallback = new CrCallback(this);
        ConfigLoader.getInstance().loadConfigs(configCallback, crCallback);
    }

    /**
     * The channel list and the shop channel list load independently, and each reports on its own.
     */
    public void initData() {
        ChannelsListener onInitCallback = new InitCallback(this);
        ConfigLoader.getInstance().loadChannels(onInitCallback);

        //加载商品频道列表
        ShopChannelsListener onShopChannelCallback = new ShopChannelCallback(this);
        ConfigLoader.getInstance().loadShopChannels(onShopChannelCallback);
    }

    public void showMainPage() {
        mainHandler.post(new ShowMainRunnable(this));
    }

    /**
     * Logs in with the stored account. The outcome arrives through PaidCallback.
     */
    public void loadUserInfo() {
        //登录用户
        String userAccount = LoginManager.getInstance().getAccount();
        LoginManager.getInstance().login(userAccount, new PaidCallback(this));
    }
}
