package com.dallelix.live.tv;

/**
 * Reports the config failure to the view, if the view is still attached.
 */
class ConfigFailRunnable implements Runnable {

    final ConfigCallback2 owner;

    ConfigFailRunnable(ConfigCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().onConfigFailed();
        }
    }
}
