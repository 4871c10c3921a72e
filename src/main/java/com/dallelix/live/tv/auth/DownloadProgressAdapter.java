package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.utils.ProgressListener;

class DownloadProgressAdapter implements ProgressListener {

    final FileDownloader owner;
    private final DownloadListener listener;

    DownloadProgressAdapter(FileDownloader owner, DownloadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }


    @Override
    public void onProgress(long progress, long total, boolean done) {
        // An unknown or zero total sends no update, which also avoids dividing by zero.
        if (total > 0) {
            // Multiplies before dividing so small fractions are not truncated to zero. Example:
            // 512 of 2048 bytes gives 25.
            int percent = (int) (progress * 100 / total);
            if (null != listener) {
                listener.onProgress(percent);
            }
        }
    }
}
