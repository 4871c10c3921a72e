/*
 * Broadcast form of the deep-link dispatcher, handling the livetv2 and liveplay2 schemes. The id
 * query parameter is sent as dispacherid, and cname as dispacherKey. If LiveActivity is resumed,
 * the running instance receives the extra through NEW_TASK, CLEAR_TOP and SINGLE_TOP. Otherwise
 * SplashActivity starts with it and later passes it on. Other schemes and intents without data
 * start nothing.
 */
package com.dallelix.live.tv;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DispacherReceiverForThird extends BroadcastReceiver {
    /**
     * Overwritten at the start of each onReceive, before it is read.
     */
    private Uri uri;

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            this.uri = intent.getData();
            if(this.uri != null && "livetv2".equals(this.uri.getScheme())) {
                String id = this.uri.getQueryParameter("id");
                // The returns in both branches stop the splash launch below from also running.
                if(LiveActivity.isResumed) {
                    Intent liveIntent = new Intent();
                    liveIntent.putExtra("dispacherid", id);
                    liveIntent.setComponent(new ComponentName(context, LiveActivity.class));
                    liveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The launch goes through App.appContext. The receiver context only supplies
                    // the package for the ComponentName.
                    App.appContext.startActivity(liveIntent);
                    return;
                }

                Intent splashIntent = new Intent();
                splashIntent.putExtra("dispacherid", id);
                splashIntent.setComponent(new ComponentName(context, SplashActivity.class));
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(splashIntent);
            } else if(this.uri != null && "liveplay2".equals(this.uri.getScheme())) {
                // A null cname, when the parameter is absent, is forwarded as is.
                String channelName = this.uri.getQueryParameter("cname");
                if(LiveActivity.isResumed) {
                    Intent liveIntent = new Intent();
                    liveIntent.putExtra("dispacherKey", channelName);
                    liveIntent.setComponent(new ComponentName(context, LiveActivity.class));
                    liveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    App.appContext.startActivity(liveIntent);
                    return;
                }

                Intent splashIntent = new Intent();
                splashIntent.putExtra("dispacherKey", channelName);
                splashIntent.setComponent(new ComponentName(context, SplashActivity.class));
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(splashIntent);
            }
        }
    }
}
