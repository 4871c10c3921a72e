package com.dallelix.live.tv;

/**
 * Reports the config failure to the view, if the view is still attached.
 */
class ConfigFailRunnable implements Runnable {

    final StartupConfigCallback owner;

    ConfigFailRunnable(StartupConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().onConfigFailed();
        }
    }
}
