/*
 * Countdown whose ticks do nothing. When it finishes and the presenter still has a view, it
 * removes pending message 1 from the presenter's handler. It then cancels and clears the
 * presenter's retryTimer, and asks the view to show the category dialog with the login flag and
 * message stored at construction.
 */
package com.dallelix.live.tv;

import android.os.CountDownTimer;

class LiveStartTimer extends CountDownTimer {
    final LivePresenterImpl owner;
    private final boolean loginOldUser;
    private final String loginMessage;

    LiveStartTimer(LivePresenterImpl presenterImpl, long timeToCount, long timeInterval, boolean loginOldUser, String loginMessage) {
        super(timeToCount, timeInterval);
        this.owner = presenterImpl;
        this.loginOldUser = loginOldUser;
        this.loginMessage = loginMessage;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        if(this.owner.hasView()) {
            this.owner.handler.removeMessages(1);
            if (this.owner.retryTimer != null) {
                owner.retryTimer.cancel();
                this.owner.retryTimer = null;
            }

            this.owner.getView().showCategoryDialog(this.loginOldUser, this.loginMessage);
        }
    }
}
