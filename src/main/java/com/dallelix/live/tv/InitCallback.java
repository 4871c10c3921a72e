package com.dallelix.live.tv;

import com.dallelix.live.tv.utils.LogUtils;

/**
 * Posts the channel load's result to the main thread.
 */
class InitCallback implements ChannelsListener {

    final StartupPresenter presenter;

    InitCallback(StartupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded() {
        LogUtils.info("onInit onCompleted");
        StartupPresenter.mainHandler.post(new InitDoneRunnable(this));
    }

    @Override
    public void onFailed() {
        LogUtils.info("onInit onFailure");
        StartupPresenter.mainHandler.post(new InitFailRunnable(this));
    }
}
