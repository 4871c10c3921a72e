package com.dallelix.live.tv;

/**
 * Opens the main page, if the view is still attached.
 */
class ShowMainRunnable implements Runnable {

    final StartupPresenter presenter;

    ShowMainRunnable(StartupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.getView().showMain();
        }
    }
}
