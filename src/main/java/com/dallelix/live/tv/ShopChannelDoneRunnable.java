package com.dallelix.live.tv;

/**
 * Reports the loaded shop channels to the view, if the view is still attached.
 */
class ShopChannelDoneRunnable implements Runnable {

    final ShopChannelCallback owner;

    ShopChannelDoneRunnable(ShopChannelCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().onShopChannelDone();
        }
    }
}
