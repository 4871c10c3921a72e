/*
 * Global logging switches and helpers. debug, error and info each check their flag, build a tag
 * from the caller's class, method and line, and send the message to logListener if one is set,
 * otherwise to android.util.Log. All flags start off, so nothing is logged until a caller enables
 * them.
 */
package com.dallelix.live.tv.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * this class provides the interface for printing log. you can set Logenabled to
 * indicate if the Log is print and you can also set a LogListener to catch the
 * error sent
 *
 */
public class LogUtils {
    /**
     * If it is non-empty, it is prepended with a colon, e.g. "app:Foo.bar(L:42)".
     */
    public static String tagPrefix = "";
    public static LogListener logListener;
    public static boolean debugEnabled = false;
    public static boolean errorEnabled = false;
    public static boolean infoEnabled = false;
    public static boolean verboseEnabled = false;
    public static boolean warnEnabled = false;
    public static boolean fileLogEnabled = false;

    public static StackTraceElement getCallerStackElement() {
        // The fixed index assumes the call path is exactly a caller, then debug, error or info,
        // then this method. Calling it from anywhere else, or adding a wrapper layer, returns a
        // different frame.
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String formatTag(StackTraceElement s) {
        String className = s.getClassName();
        int pos = className.lastIndexOf(".");
        if (pos != -1) {
            className = className.substring(pos + 1);
        }
        String tag = String.format("%s.%s(L:%d)", className, s.getMethodName(),
                s.getLineNumber());
        if (!TextUtils.isEmpty(tagPrefix)) {
            return tagPrefix + ":" + tag;
        }
        return tag;
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            String tag = formatTag(getCallerStackElement());
            // A registered listener replaces logcat output entirely; messages are not sent to
            // both.
            if (logListener != null) {
                logListener.debug(tag, msg);
            } else {
                Log.d(tag, msg);
            }
        }
    }

    public static void error(String msg) {
        if (errorEnabled) {
            String tag = formatTag(getCallerStackElement());
            if (logListener != null) {
                logListener.error(tag, msg);
            } else {
                Log.e(tag, msg);
            }
        }
    }

    public static void info(String msg) {
        if (infoEnabled) {
            String tag = formatTag(getCallerStackElement());
            if (logListener != null) {
                logListener.info(tag, msg);
            } else {
                Log.i(tag, msg);
            }
        }
    }
}
