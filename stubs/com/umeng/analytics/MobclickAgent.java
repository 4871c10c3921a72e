// Stand-in for the umeng analytics SDK's MobclickAgent (com.umeng.analytics), which is not on
// Maven Central. It sends nothing: it keeps the session setting and the resumed activity.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    static long sessionContinueMillis = 30000L;
    static Context resumed;

    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }
}
