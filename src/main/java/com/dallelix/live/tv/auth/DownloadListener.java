package com.dallelix.live.tv.auth;

/**
 * Callbacks for a file download. onProgress receives a whole percentage.
 */
public interface DownloadListener {
    public void onStart();

    public void onProgress(int percent);

    public void onError();

    public void onSuccess();
}
