package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.CrInfo;

/**
 * Forwards cr info results to the main thread. A failure arrives through onCrInfoFailed.
 */
class CrCallback implements CrInfoCallback {

    final StartupPresenter presenter;

    CrCallback(StartupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCrInfoFailed() {
        StartupPresenter.mainHandler.post(new CrFailRunnable(this));
    }

    @Override
    public void onCrInfoLoaded(CrInfo info) {
        StartupPresenter.mainHandler.post(new CrReadyRunnable(this, info));
    }
}
