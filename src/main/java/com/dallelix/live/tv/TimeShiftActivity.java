package com.dallelix.live.tv;

/**
 * Holds the time-shift offset that PluginService hands to the plug-in for plugin:// URLs.
 */
public class TimeShiftActivity {
    public static int playTimeLen;
}
