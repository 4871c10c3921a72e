package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.CrInfo;

/**
 * Delivers the loaded cr info to the view, if the view is still attached.
 */
class CrReadyRunnable implements Runnable {

    final CrCallback owner;
    private final CrInfo info;

    CrReadyRunnable(CrCallback owner, CrInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().onCrInfoLoaded(info);
        }
    }
}
