/*
 * Callback that receives a single int through onIndexSelected; the implementer decides what it
 * means.
 */
package com.dallelix.live.tv;

public interface PositionCallback
{
    public void onIndexSelected(int key);
}
