package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.CrInfo;
import com.dallelix.live.tv.data.bean.SplashInfo;

/**
 * Operations the startup presenter and its runnables call on the splash screen. Each result sets
 * one of the screen's readiness flags.
 */
public interface SplashView extends ActivityContextProvider<StartupPresenter> {

    void onConfigFailed();

    void onInitDone();

    void onInitFailed();

    void onShopChannelDone();

    void onShopChannelFailed();

    void showMain();

    void showSfAdv();

    void showDbAdv();

    void onCrFailed();

    void onConfigLoaded(ConfigInfo configInfo);

    void onCrInfoLoaded(CrInfo crInfo);

    void onLoginTokenReceived(String token);

    void onLoginResult(boolean oldUser, String message);

    void onLoginTokenReady(int loginTipDay, String token);

    void showSplashImage(SplashInfo splashInfo, boolean showAdv, String sfadvChannels, String dbadvChannels);

    void showSplashVideo(SplashInfo splashInfo, boolean showAdv, String sfadvChannels, String dbadvChannels);
}
