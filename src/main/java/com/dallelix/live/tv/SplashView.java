package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.CrInfo;
import com.dallelix.live.tv.data.bean.SplashInfo;

/**
 * Operations the startup presenter and its runnables call on the splash screen. Each result sets
 * one of the screen's readiness flags.
 */
public interface SplashView extends ActivityContextProvider<StartupPresenter> {

    void onErrorCode03();

    void onInitDataCompleted();

    void onDataLoadFailed01();

    void onSplashReady();

    void onDataLoadFailed02();

    void onRestartFlagSet();

    void onSplashAdDismissed();

    void onSplashAdUnavailable();

    void onAdFinished();

    void onConfigLoaded(ConfigInfo configInfo);

    void onCrInfoLoaded(CrInfo crInfo);

    void onLoginTokenReceived(String token);

    void onLoginResult(boolean oldUser, String message);

    void onLoginTokenReady(int loginTipDay, String token);

    void showOwnSplashImageAd(SplashInfo splashInfo, boolean isLoadMore, String startFlag, String sizeStyle);

    void showOwnSplashVideoAd(SplashInfo splashInfo, boolean isLoadMore, String startFlag, String sizeStyle);
}
