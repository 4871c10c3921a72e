package com.dallelix.live.tv.wheel.widget;

/**
 * Receives OK/ENTER presses on a wheel's current item.
 */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
