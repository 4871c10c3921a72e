/*
 * Callback for download progress: bytes read so far, expected total, and whether the end of the
 * stream was reached.
 */
package com.dallelix.live.tv.utils;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
