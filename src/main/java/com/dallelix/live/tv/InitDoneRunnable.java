package com.dallelix.live.tv;

import com.dallelix.live.tv.utils.LogUtils;

/**
 * Reports the finished channel load to the view. The log marks that the post actually ran.
 */
class InitDoneRunnable implements Runnable {

    final InitCallback owner;

    InitDoneRunnable(InitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            LogUtils.info("onInit onCompleted post");
            owner.presenter.getView().onInitDone();
        }
    }
}
