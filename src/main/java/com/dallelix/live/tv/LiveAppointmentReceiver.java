/*
 * Broadcast receiver bound to a LiveActivity that reacts to two appointment actions. One plays a
 * channel by id straight away. The other offers a bottom-anchored dialog for a channel other than
 * the one now playing.
 */
package com.dallelix.live.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.utils.LogUtils;

class LiveAppointmentReceiver extends BroadcastReceiver {
    final LiveActivity activity;

    LiveAppointmentReceiver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.info("AppointMentBroadcastReceiver onReceive =" + intent.getAction());
        if ("com.dallelix.live.tv.action.LIVE_APPOINTMENT".equals(intent.getAction())) {
            String id = intent.getStringExtra("LIVE_CHANNEL_ID");
            LogUtils.info("id = " + id);
            // Nothing happens when the id is empty or the activity has no presenter yet.
            if (!TextUtils.isEmpty(id) && this.activity.presenter != null) {
                this.activity.presenter.playChannelById(id);
            }
        } else if ("com.dallelix.live.tv.action.LIVE_ISONRESUME".equals(intent.getAction())) {
            String cname = intent.getStringExtra("cname");
            String ctitle = intent.getStringExtra("ctitle");
            String cid = intent.getStringExtra("cid");
            // The dialog is skipped for an empty id or when that id is already the current
            // channel. Name and title may be null and are passed on unchanged.
            if (!TextUtils.isEmpty(cid) && !cid.equals(this.activity.presenter.getCurrentChannel().getId())) {
                AppointmentDialog dialog = new AppointmentDialog(this.activity, R.style.dialog,
                        1, cid, cname, ctitle);
                Window window = dialog.getWindow();
                // Zero decor padding plus a MATCH_PARENT width make the dialog span the full
                // screen width, pinned to the bottom.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                dialog.show();
            }
        }

    }
}
