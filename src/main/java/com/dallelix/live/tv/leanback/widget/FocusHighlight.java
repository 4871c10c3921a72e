package com.dallelix.live.tv.leanback.widget;

/**
 * Constants used by the zoom focus handler
 */
public interface FocusHighlight {
    /**
     * Values 1 through 4 map to fraction resources in FocusHighlightHelper; XSMALL is 4, so the
     * numbers do not follow size order.
     */
    public static final int ZOOM_FACTOR_NONE = 0;
    public static final int ZOOM_FACTOR_SMALL = 1;
	public static final int ZOOM_FACTOR_MEDIUM = 2;
	public static final int ZOOM_FACTOR_LARGE = 3;
	public static final int ZOOM_FACTOR_XSMALL = 4;

}
