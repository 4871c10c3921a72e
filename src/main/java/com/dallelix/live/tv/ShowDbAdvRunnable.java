package com.dallelix.live.tv;

/**
 * Shows the db advert, if the view is still attached.
 */
class ShowDbAdvRunnable implements Runnable {

    final StartupPresenter presenter;

    ShowDbAdvRunnable(StartupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.getView().showDbAdv();
        }
    }
}
