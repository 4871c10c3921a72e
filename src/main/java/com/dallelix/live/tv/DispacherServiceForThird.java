/*
 * Service form of the deep-link dispatcher, handling the livetv3 and liveplay3 schemes. On Android
 * O and later, onCreate creates a low-importance notification channel and puts the service in the
 * foreground. Each onStartCommand reads the intent URI and sends id as dispacherid, or cname as
 * dispacherKey. The extra goes to LiveActivity when it is resumed, else to SplashActivity. Every
 * path returns START_STICKY, and other schemes or a missing URI start nothing.
 */
package com.dallelix.live.tv;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.dallelix.live.pro.R;

public class DispacherServiceForThird extends Service {

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // Below O no channel is created and startForeground is not called.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The notification needs a channel the app has created; 110520 is just the notification
            // id, any nonzero value works.
            NotificationChannel channel = new NotificationChannel("dispacher", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            // This runs in onCreate, which comes before the first onStartCommand. The foreground
            // notification is therefore in place before any dispatching.
            this.startForeground(110520, new Notification.Builder(this, channel.getId()).build());
        }
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null) {
            Uri data = intent.getData();
            if(data != null && "livetv3".equals(data.getScheme())) {
                // A URI without id gives null here, and that null is still forwarded.
                String id = data.getQueryParameter("id");
                if(LiveActivity.isResumed) {
                    Intent liveIntent = new Intent();
                    liveIntent.putExtra("dispacherid", id);
                    liveIntent.setComponent(new ComponentName(this, LiveActivity.class));
                    // NEW_TASK, CLEAR_TOP and SINGLE_TOP reuse the
                    // resumed LiveActivity instance.
                    liveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    App.appContext.startActivity(liveIntent);
                    // After being killed the service is restarted, with a null
                    // intent, which the null check above handles.
                    return START_STICKY;
                }

                Intent splashIntent = new Intent();
                splashIntent.putExtra("dispacherid", id);
                splashIntent.setComponent(new ComponentName(this, SplashActivity.class));
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // SplashActivity later copies dispacherid into the intent it uses to start
                // LiveActivity.
                App.appContext.startActivity(splashIntent);
            } else if(data != null && "liveplay3".equals(data.getScheme())) {
                // This mirrors the livetv3 branch, but it carries cname as dispacherKey.
                String channelName = data.getQueryParameter("cname");
                if(LiveActivity.isResumed) {
                    Intent liveIntent = new Intent();
                    liveIntent.putExtra("dispacherKey", channelName);
                    liveIntent.setComponent(new ComponentName(this, LiveActivity.class));
                    liveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    App.appContext.startActivity(liveIntent);
                    return START_STICKY;
                }

                Intent splashIntent = new Intent();
                splashIntent.putExtra("dispacherKey", channelName);
                splashIntent.setComponent(new ComponentName(this, SplashActivity.class));
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(splashIntent);
            }
        }
        // Reached for null intents, other schemes and both splash paths, so every path reports
        // START_STICKY.
        return START_STICKY;
    }
}
