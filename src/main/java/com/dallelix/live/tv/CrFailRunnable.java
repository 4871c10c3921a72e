package com.dallelix.live.tv;

/**
 * Reports the cr failure to the view, if the view is still attached.
 */
class CrFailRunnable implements Runnable {

    final CrCallback owner;

    CrFailRunnable(CrCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().onCrFailed();
        }
    }
}
