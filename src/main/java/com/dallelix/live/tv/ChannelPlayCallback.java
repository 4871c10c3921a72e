/*
 * Receives a chosen stream url with flags, drm and positions, then stop, error or ready events.
 */
package com.dallelix.live.tv;

public interface ChannelPlayCallback extends PlayerCallback {
    void onChannelSelected(String url, boolean vip, boolean vt, String drm, long position, long epgTimestamp);
    void onChannelStop();
    void onChannelError();
    void onChannelReady();
}
