package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Writes the response body to path and reports onSuccess or onError. The listener may be null.
 */
class FileDownloadCallback implements Callback {

    final FileDownloader owner;
    private final String path;
    private final DownloadListener listener;

    FileDownloadCallback(FileDownloader owner, String path, DownloadListener listener) {
        this.owner = owner;
        this.path = path;
        this.listener = listener;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {

        if (response != null) {
            File file = new File(path);
            // Any existing file is removed first, even when the response later fails.
            if (file.exists()) {
                file.delete();
            }
            // An unsuccessful HTTP status skips the write, so the file stays deleted and onError
            // is reported.
            boolean ok = response.isSuccessful() && FileUtils.writeStreamToFile(file, response.body().byteStream());
            if (response != null && listener != null && ok) {
                listener.onSuccess();
            } else if (listener != null) {
                listener.onError();
            }
            response.close();
        }
    }
}
