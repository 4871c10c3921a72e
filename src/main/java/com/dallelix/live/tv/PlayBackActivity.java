package com.dallelix.live.tv;

/**
 * Holds the playback window that PluginService hands to the plug-in for plugin:// replay URLs.
 */
public class PlayBackActivity {
    /**
     * Start of the programme, formatted yyyyMMddHHmmss.
     */
    public static String playBackStartTime;
    /**
     * Length of the programme in minutes.
     */
    public static String playBackTimeLen;
}
