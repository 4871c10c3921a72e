package com.dallelix.live.tv.widget;

/**
 * Time-shift state of the live screen.
 */
public class TimeShiftView {

    /**
     * The current time-shift offset in seconds; a line switch or a retry plays at this offset again.
     */
    public static int TIMESHIFT = 0;
}
