/*
 * Maps the zoom-level constants of FocusHighlight to fraction resources and installs a
 * ZoomFocusHighlight on an ItemBridgeAdapter. getResId returns 0 for any level without a resource.
 * isValidZoomIndex uses that 0 to reject unknown levels while still accepting ZOOM_FACTOR_NONE.
 */
package com.dallelix.live.tv.leanback.widget;

import com.dallelix.live.pro.R;

/**
 * Helper class for setting up focus behavior in item views.
 */
public class FocusHighlightHelper {

	static int getResId(int zoomFactor) {
        switch (zoomFactor) {
        case FocusHighlight.ZOOM_FACTOR_SMALL:
            return R.fraction.lb_focus_zoom_factor_small;
            
        case FocusHighlight.ZOOM_FACTOR_MEDIUM:
            return R.fraction.lb_focus_zoom_factor_medium;
            
        case FocusHighlight.ZOOM_FACTOR_LARGE:
            return R.fraction.lb_focus_zoom_factor_large;
        
        case FocusHighlight.ZOOM_FACTOR_XSMALL:
            return R.fraction.lb_focus_zoom_factor_xsmall;
        // Covers ZOOM_FACTOR_NONE and every unknown value, and 0 is never a valid generated
        // resource id.
        default:
            return 0;
        }
    }

	static boolean isValidZoomIndex(int zoomIndex) {
        // For example, 0 passes the first test, 2 passes because its resource id is positive, and
        // 7 fails because getResId returns 0 for it.
        return zoomIndex == FocusHighlight.ZOOM_FACTOR_NONE ||
                getResId(zoomIndex) > 0;
    }

    /**
     * Sets up the given adapter for zooming focus behavior.
     */
	public static void setupBrowseItemFocusHighlight(ItemBridgeAdapter adapter,
                                                     int zoomIndex, boolean useDimmer) {
		// zoomIndex is handed to ZoomFocusHighlight as is, and this method does not run
		// isValidZoomIndex on it.
		adapter.setFocusHighlight(new ZoomFocusHighlight(zoomIndex, useDimmer));
	}
}
