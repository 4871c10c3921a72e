package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.SplashInfo;

/**
 * Shows the video splash. It carries the advert flags and channels so the view can choose the next
 * screen after the splash.
 */
class SplashVideoRunnable implements Runnable {

    final StartupConfigCallback owner;
    private final SplashInfo splashInfo;
    private final ConfigInfo mConfigInfo;

    SplashVideoRunnable(StartupConfigCallback owner, SplashInfo splashInfo, ConfigInfo configInfo) {
        this.owner = owner;
        this.splashInfo = splashInfo;
        this.mConfigInfo = configInfo;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().showSplashVideo(splashInfo, mConfigInfo.isShowAdv(), mConfigInfo.getSfadvChannels(), mConfigInfo.getDbadvChannels());
        }
    }
}
