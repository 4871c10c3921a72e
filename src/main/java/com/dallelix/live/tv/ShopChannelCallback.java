package com.dallelix.live.tv;

import com.dallelix.live.tv.utils.LogUtils;

/**
 * Despite the callback names, onRetry means the shop channels loaded and onCancel means the load
 * failed.
 */
class ShopChannelCallback implements RetryCancelCallback {

    final StartupPresenter presenter;

    ShopChannelCallback(StartupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRetry() {
        LogUtils.info("initShopChannel onCompleted");
        StartupPresenter.mainHandler.post(new ShopChannelDoneRunnable(this));
    }

    @Override
    public void onCancel() {
        LogUtils.info("initShopChannel onFailure");
        StartupPresenter.mainHandler.post(new ShopChannelFailRunnable(this));
    }
}
