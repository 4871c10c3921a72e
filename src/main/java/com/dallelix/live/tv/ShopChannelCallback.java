package com.dallelix.live.tv;

import com.dallelix.live.tv.utils.LogUtils;

/**
 * Posts the shop channel load's result to the main thread.
 */
class ShopChannelCallback implements ShopChannelsListener {

    final StartupPresenter presenter;

    ShopChannelCallback(StartupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded() {
        LogUtils.info("initShopChannel onCompleted");
        StartupPresenter.mainHandler.post(new ShopChannelDoneRunnable(this));
    }

    @Override
    public void onFailed() {
        LogUtils.info("initShopChannel onFailure");
        StartupPresenter.mainHandler.post(new ShopChannelFailRunnable(this));
    }
}
