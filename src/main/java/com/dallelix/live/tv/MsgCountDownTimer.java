/*
 * Closes the owning MsgDialog when its countdown runs out. Ticks are ignored, so only the total
 * duration given to the constructor matters.
 */
package com.dallelix.live.tv;

import android.os.CountDownTimer;

class MsgCountDownTimer extends CountDownTimer {
    final MsgDialog dialog;

    MsgCountDownTimer(MsgDialog msgDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = msgDialog;
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
