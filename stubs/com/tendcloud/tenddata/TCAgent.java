// Stand-in for the TalkingData SDK's TCAgent (com.tendcloud.tenddata), which is not on Maven
// Central. It sends nothing: it keeps its settings and the page currently shown.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON = true;
    static String appId;
    static String channel;
    static boolean reportUncaughtExceptions;
    static String currentPage;

    public static void init(Context context, String appId, String channel) {
        TCAgent.appId = appId;
        TCAgent.channel = channel;
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
    }

    public static void onPageStart(Context context, String pageName) {
        currentPage = pageName;
    }

    public static void onPageEnd(Context context, String pageName) {
        if (pageName != null && pageName.equals(currentPage)) {
            currentPage = null;
        }
    }
}
