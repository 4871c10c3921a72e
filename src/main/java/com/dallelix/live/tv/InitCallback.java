package com.dallelix.live.tv;

import com.dallelix.live.tv.utils.LogUtils;

/**
 * onOpen means channel loading succeeded and onClose means it failed. Both results are posted to
 * the main thread.
 */
class InitCallback implements OpenCloseCallback {

    final StartupPresenter presenter;

    InitCallback(StartupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOpen() {
        LogUtils.info("onInit onCompleted");
        StartupPresenter.mainHandler.post(new InitDoneRunnable(this));
    }

    @Override
    public void onClose() {
        LogUtils.info("onInit onFailure");
        StartupPresenter.mainHandler.post(new InitFailRunnable(this));
    }
}
