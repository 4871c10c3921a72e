/*
 * Dialog showing a two-line message about a booked channel program, with a confirm button and a
 * cancel button. onCreate builds the first line from the channel name and title given to the
 * constructor and highlights them. The confirm button acts on actionType: 0 restarts the app at
 * SplashActivity with the channel id, and 1 broadcasts the id with the LIVE_APPOINTMENT action.
 * Any other value, and any other button, only closes the dialog.
 */
package com.dallelix.live.tv;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dallelix.live.pro.R;

public class AppointmentDialog extends Dialog implements View.OnClickListener {
    /**
     * Selects what the confirm button does. The -1 default is always overwritten by the
     * constructor.
     */
    public int actionType = -1;
    public Button negativeButton;
    public Context context;
    public Button positiveButton;
    public String channelTitle;
    public TextView messageLineFirst;
    public TextView messageLineSecond;
    public String channelName;
    public String channelId;

    public AppointmentDialog(Context context, int theme, int actionType, String channelId, String channelName, String channelTitle) {
        super(context, theme);
        this.context = context;
        this.channelName = channelName;
        this.channelTitle = channelTitle;
        this.actionType = actionType;
        this.channelId = channelId;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_appointment);
        this.messageLineFirst = (TextView) this.findViewById(R.id.tv_information_first_line);
        this.messageLineSecond = (TextView) this.findViewById(R.id.tv_information_second_line);
        this.positiveButton = (Button) this.findViewById(R.id.btn_appoint_positive);
        this.negativeButton = (Button) this.findViewById(R.id.btn_appoint_negative);
        this.positiveButton.setOnClickListener(this);
        this.negativeButton.setOnClickListener(this);
        // The format inserts channelName first, then channelTitle.
        String message = String.format("\u60a8\u9884\u7ea6\u7684%s\u300a%s\u300b", this.channelName, this.channelTitle);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.YELLOW);
        // The span starts at index 4, just after the format's four fixed leading characters, and
        // runs to the end. This colours the name and title yellow, so a change to that prefix
        // length must also change the 4.
        builder.setSpan(colorSpan, 4, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.messageLineFirst.setText(builder);
        this.messageLineSecond.setText("\u9a6c\u4e0a\u5c31\u8981\u5f00\u59cb\u4e86\uff01");
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()) {
            case R.id.btn_appoint_negative: {
                this.dismiss();
                return;
            }
            case R.id.btn_appoint_positive: {
                if(this.actionType == 0) {
                    // The channel id travels as SPLASH_LIVE_CHANNEL_ID. SplashActivity reads it
                    // into liveChannelId and passes it to LiveActivity as LIVE_LIVE_CHANNEL_ID.
                    intent = new Intent(this.context, SplashActivity.class);
                    // The app restarts in a fresh task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("SPLASH_LIVE_CHANNEL_ID", this.channelId);
                    this.context.startActivity(intent);
                } else if(this.actionType == 1) {
                    intent = new Intent();
                    intent.setAction("com.dallelix.live.tv.action.LIVE_APPOINTMENT");
                    intent.putExtra("LIVE_CHANNEL_ID", this.channelId);
                    this.context.sendBroadcast(intent);
                }

                this.dismiss();
                return;
            }
            default: {
                break;
            }
        }

        // Clicks from any other view id also close the dialog.
        this.dismiss();
    }
}
