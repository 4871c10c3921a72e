/*
 * Invisible deep-link activity: onCreate calls finish at once, and the overridden finish routes
 * the intent URI. A livetv URI passes its id query parameter as the dispacherid extra, and a
 * liveplay URI passes its cname parameter as dispacherKey. If LiveActivity is resumed, the extra
 * goes straight to it; otherwise SplashActivity starts and later copies the same extras into its
 * LiveActivity launch. Any other scheme, or no URI, only finishes.
 */
package com.dallelix.live.tv;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class DispacherActivityForThird extends Activity {
    public boolean isLiveRunning = false;

    public DispacherActivityForThird() {
        // Captured when the object is constructed, before onCreate. The liveplay branch reads
        // LiveActivity.isResumed again at finish time instead, so the two schemes can see
        // different states.
        this.isLiveRunning = LiveActivity.isResumed;
    }

    @Override // android.app.Activity
    public void finish() {
        super.finish();
        Intent intent = this.getIntent();
        if(intent != null) {
            Uri data = intent.getData();
            if(data != null && "livetv".equals(data.getScheme())) {
                // getQueryParameter gives null when id is absent, and that null is still forwarded
                // as the extra.
                String id = data.getQueryParameter("id");
                if(this.isLiveRunning) {
                    Intent liveIntent = new Intent();
                    liveIntent.putExtra("dispacherid", id);
                    liveIntent.setComponent(new ComponentName(this, LiveActivity.class));
                    liveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Flags combine NEW_TASK, CLEAR_TOP and SINGLE_TOP so
                    // the running LiveActivity receives the extras via onNewIntent instead of
                    // being recreated.
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The activity is started through App.appContext, which is not an activity
                    // context, so NEW_TASK is needed.
                    App.appContext.startActivity(liveIntent);
                } else {
                    Intent splashIntent = new Intent();
                    splashIntent.putExtra("dispacherid", id);
                    splashIntent.setComponent(new ComponentName(this, SplashActivity.class));
                    // The splash path sets CLEAR_TOP and NEW_TASK but not SINGLE_TOP, so a fresh
                    // SplashActivity handles the id.
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.appContext.startActivity(splashIntent);
                }
            } else if(data != null && "liveplay".equals(data.getScheme())) {
                // This mirrors the livetv branch, but it forwards the cname value under
                // dispacherKey.
                String channelName = data.getQueryParameter("cname");
                if(LiveActivity.isResumed) {
                    Intent liveIntent = new Intent();
                    liveIntent.putExtra("dispacherKey", channelName);
                    liveIntent.setComponent(new ComponentName(this, LiveActivity.class));
                    liveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    App.appContext.startActivity(liveIntent);
                } else {
                    Intent splashIntent = new Intent();
                    splashIntent.putExtra("dispacherKey", channelName);
                    splashIntent.setComponent(new ComponentName(this, SplashActivity.class));
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.appContext.startActivity(splashIntent);
                }
            }
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.finish();
    }
}
