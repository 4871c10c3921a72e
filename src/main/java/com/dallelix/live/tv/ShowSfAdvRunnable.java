package com.dallelix.live.tv;

/**
 * Shows the sf advert, if the view is still attached.
 */
class ShowSfAdvRunnable implements Runnable {

    final StartupPresenter presenter;

    ShowSfAdvRunnable(StartupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.getView().showSfAdv();
        }
    }
}
