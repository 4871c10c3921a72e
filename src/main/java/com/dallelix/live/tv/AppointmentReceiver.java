/*
 * Handles an appointment broadcast that carries a channel name, title and id in the cname, ctitle
 * and cid extras. If LiveActivity is resumed, the three values are re-broadcast under the
 * LIVE_ISONRESUME action. Otherwise an AppointmentDialog with action type 0 appears across the
 * bottom of the screen, so confirming it restarts the app at that channel.
 */
package com.dallelix.live.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.utils.LogUtils;

public class AppointmentReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        LogUtils.info("AppointmentReceiver onReceive action =" + intent.getAction());
        String name = intent.getStringExtra("cname");
        String title = intent.getStringExtra("ctitle");
        String id = intent.getStringExtra("cid");
        LogUtils.info("name = " + name);
        LogUtils.info("title = " + title);
        LogUtils.info("id = " + id);
        // The return below keeps the dialog from also showing while the live screen is in front.
        if (LiveActivity.isResumed) {
            Intent broadcast = new Intent();
            broadcast.setAction("com.dallelix.live.tv.action.LIVE_ISONRESUME");
            broadcast.putExtra("cname", name);
            broadcast.putExtra("ctitle", title);
            broadcast.putExtra("cid", id);
            context.sendBroadcast(broadcast);
            return;
        }
        AppointmentDialog dialog = new AppointmentDialog(context, R.style.dialog, 0, id, name, title);
        // TYPE_SYSTEM_ALERT lets the dialog appear from a receiver context without an
        // activity; it needs the overlay permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        Window window = dialog.getWindow();
        // Clearing the decor padding and setting the width to MATCH_PARENT makes the dialog span
        // the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
    }
}
