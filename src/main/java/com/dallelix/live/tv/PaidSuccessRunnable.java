package com.dallelix.live.tv;

/**
 * Passes the remaining count and expiry time to the view on the main thread.
 */
class PaidSuccessRunnable implements Runnable {

    final PaidCallback owner;
    private final int remain;
    private final String expire;

    PaidSuccessRunnable(PaidCallback owner, int remain, String expire) {
        this.owner = owner;
        this.remain = remain;
        this.expire = expire;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().onLoginTokenReady(remain, expire);
        }
    }
}
