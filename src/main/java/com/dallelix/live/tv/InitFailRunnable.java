package com.dallelix.live.tv;

/**
 * Reports the failed channel load to the view, if the view is still attached.
 */
class InitFailRunnable implements Runnable {

    final InitCallback owner;

    InitFailRunnable(InitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().onInitFailed();
        }
    }
}
