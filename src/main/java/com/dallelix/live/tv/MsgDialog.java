/*
 * Shows a MsgInfo's text in a full-screen, title-less dialog that keeps the screen on and closes
 * itself once the info's show time has passed. The countdown starts in onCreate and is cancelled
 * in dismiss.
 */
package com.dallelix.live.tv;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.MsgInfo;

public class MsgDialog extends Dialog {
    public Context context;
    public TextView messageView;
    public CountDownTimer countDownTimer;
    public MsgInfo msgInfo;

    public MsgDialog(Context context, int themeResId,MsgInfo msgInfo) {
        super(context, themeResId);
        this.msgInfo = msgInfo;
        this.context = context;
    }

    /**
     * showTm is in milliseconds. Any running timer is cancelled first, so a restart replaces the
     * old deadline instead of adding a second pending dismiss.
     */
    public void startCountdown(long showTm) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer == null) {
            // The 1000 ms tick interval has no visible effect because MsgCountDownTimer ignores
            // ticks.
            countDownTimer = new MsgCountDownTimer(this,showTm, 1000);
            countDownTimer.start();
        }
    }

    /**
     * Cancels the timer before dismissing, so a manual close leaves no pending timer that would
     * call dismiss again.
     */
    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_dialog_msg);

        messageView = (TextView) findViewById(R.id.tv_dialog_msg);
        // Two full-width spaces are prepended to indent the first line of the message.
        messageView.setText("　　"+msgInfo.getText());
        startCountdown(msgInfo.getShowTm());
    }
}
