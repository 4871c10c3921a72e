package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.ConfigInfo;

/**
 * Hands the full config to the view on the main thread, after the screen choice.
 */
class ConfigReadyRunnable implements Runnable {

    final StartupConfigCallback owner;
    private final ConfigInfo info;

    ConfigReadyRunnable(StartupConfigCallback owner, ConfigInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().onConfigLoaded(info);
        }
    }
}
