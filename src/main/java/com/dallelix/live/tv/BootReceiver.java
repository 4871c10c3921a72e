/*
 * Opens SplashActivity in a new task when any broadcast arrives, but only if the sk_bootstart
 * preference is true.
 */
package com.dallelix.live.tv;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;

public class BootReceiver extends BroadcastReceiver {
    /**
     * Belongs to this receiver object only. It stays false if startActivity throws
     * ActivityNotFoundException, so a later broadcast can try again.
     */
    public boolean started = false;

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        LogUtils.info("BootReceiver onReceive getAction=" + intent.getAction());
        if(!this.started && PreferenceStore.getInstance().getBoolean("sk_bootstart", false)) {
            try {
                Intent splashIntent = new Intent();
                splashIntent.setClass(context, SplashActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                // receiver context.
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(splashIntent);
                this.started = true;
            } catch(ActivityNotFoundException ignored) {
            }
        }
    }
}
