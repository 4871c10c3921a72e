/*
 * Extends the player error callback with video ready, resolved url and drm, selection, stop and
 * error events.
 */
package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.Mvideo;

public interface VideoPlayCallback extends PlayerCallback {
    void onVideoReady();
    void onVideoUrl(String url, String drm);
    void onVideoSelected(String url, boolean vip, boolean vt, Mvideo video);
    void onVideoStop();
    void onVideoError();
}
