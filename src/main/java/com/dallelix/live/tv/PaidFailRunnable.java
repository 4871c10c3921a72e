package com.dallelix.live.tv;

/**
 * Passes the success flag and message to the view. The expire field holds the message.
 */
class PaidFailRunnable implements Runnable {

    final PaidCallback owner;
    private final boolean success;
    private final String expire;

    PaidFailRunnable(PaidCallback owner, boolean success, String expire) {
        this.owner = owner;
        this.success = success;
        this.expire = expire;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().onLoginResult(success, expire);
        }
    }

}
