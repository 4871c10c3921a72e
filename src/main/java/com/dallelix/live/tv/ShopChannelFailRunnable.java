package com.dallelix.live.tv;

/**
 * Reports the failed shop channel load to the view, if the view is still attached.
 */
class ShopChannelFailRunnable implements Runnable {

    final ShopChannelCallback owner;

    ShopChannelFailRunnable(ShopChannelCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().onShopChannelFailed();
        }
    }
}
