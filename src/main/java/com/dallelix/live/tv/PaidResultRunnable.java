package com.dallelix.live.tv;

/**
 * Passes the login token to the view on the main thread.
 */
class PaidResultRunnable implements Runnable {

    final PaidCallback owner;
    private final String token;

    PaidResultRunnable(PaidCallback owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().onLoginTokenReceived(token);
        }
    }
}
