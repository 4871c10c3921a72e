package com.dallelix.live.tv.utils;

/**
 * the listener that allow you to catch the text printed in Log<br/>
 * you can edit the log string and add more info to it.<br/>
 * it is easy to filter log is logcat view
 *
 */
public interface LogListener {
    void info(String tag, String msg);

    void debug(String tag, String msg);

    void error(String tag, String msg);
}
