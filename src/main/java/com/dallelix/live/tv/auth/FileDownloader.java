package com.dallelix.live.tv.auth;

import android.content.Context;

import com.dallelix.live.tv.utils.OkHttpHelper;

/**
 * Downloads a URL to a file, reporting start, percentage, success and failure to a
 * DownloadListener.
 */
public class FileDownloader {
    public Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public void download(String url, String path, DownloadListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        OkHttpHelper.getInstance(context).getAsyncWithProgress(url,
                new FileDownloadCallback(this, path, listener),
                new DownloadProgressAdapter(this, listener));
    }
}
