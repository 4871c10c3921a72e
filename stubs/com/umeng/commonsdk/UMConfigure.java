// Stand-in for the umeng common SDK's UMConfigure (com.umeng.commonsdk), which is not on Maven
// Central. It sends nothing: it only keeps the settings it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    static String appKey;
    static String channel;
    static int deviceType;
    static String pushSecret;
    static boolean logEnabled;
    static boolean encryptEnabled;
    static boolean initialized;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
