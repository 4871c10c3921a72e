package com.dallelix.live.tv.leanback.widget;

import android.view.View;

/**
 * State of the border that follows focus: the border view, whether it is moving, and the view
 * focused last.
 */
public class MetroViewBorderHandler {

    View mTarget;

    boolean isScrolling;

    View lastFocus;
}
