package com.dallelix.live.tv.auth;

public interface DownloadListener {
    public void onStart();

    public void onProgress(int i);

    public void onError();

    public void onSuccess();
}
