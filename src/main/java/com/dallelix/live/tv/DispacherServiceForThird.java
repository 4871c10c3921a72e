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

/**
 * Service entry for deep links, using the schemes livetv3 and liveplay3; routing matches the
 * activity and receiver variants.
 */
public class DispacherServiceForThird extends Service {

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // From API 26 a service started with startForegroundService must call startForeground
        // quickly or the system stops the app.
        if(Build.VERSION.SDK_INT >= 26) {
            // The notification needs a channel the app has created; 110520 is just the notification
            // id, any nonzero value works.
            NotificationChannel channel = new NotificationChannel("dispacher", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            this.startForeground(110520, new Notification.Builder(this, channel.getId()).build());
        }
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null) {
            Uri data = intent.getData();
            if(data != null && "livetv3".equals(data.getScheme())) {
                String id = data.getQueryParameter("id");
                if(LiveActivity.isResumed) {
                    Intent liveIntent = new Intent();
                    liveIntent.putExtra("dispacherid", id);
                    liveIntent.setComponent(new ComponentName(this, LiveActivity.class));
                    // 0x10000000 NEW_TASK, 0x4000000 CLEAR_TOP and 0x20000000 SINGLE_TOP reuse the
                    // resumed LiveActivity instance.
                    liveIntent.setFlags(0x10000000);
                    liveIntent.addFlags(0x4000000);
                    liveIntent.addFlags(0x20000000);
                    App.appContext.startActivity(liveIntent);
                    // 1 is START_STICKY; after being killed the service is restarted, with a null
                    // intent, which the null check above handles.
                    return 1;
                }

                Intent splashIntent = new Intent();
                splashIntent.putExtra("dispacherid", id);
                splashIntent.setComponent(new ComponentName(this, SplashActivity.class));
                splashIntent.addFlags(0x4000000);
                splashIntent.addFlags(0x10000000);
                App.appContext.startActivity(splashIntent);
            } else if(data != null && "liveplay3".equals(data.getScheme())) {
                String channelName = data.getQueryParameter("cname");
                if(LiveActivity.isResumed) {
                    Intent liveIntent = new Intent();
                    liveIntent.putExtra("dispacherKey", channelName);
                    liveIntent.setComponent(new ComponentName(this, LiveActivity.class));
                    liveIntent.setFlags(0x10000000);
                    liveIntent.addFlags(0x4000000);
                    liveIntent.addFlags(0x20000000);
                    App.appContext.startActivity(liveIntent);
                    return 1;
                }

                Intent splashIntent = new Intent();
                splashIntent.putExtra("dispacherKey", channelName);
                splashIntent.setComponent(new ComponentName(this, SplashActivity.class));
                splashIntent.addFlags(0x4000000);
                splashIntent.addFlags(0x10000000);
                App.appContext.startActivity(splashIntent);
            }
        }
        return 1;
    }
}
