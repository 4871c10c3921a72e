/*
 * Reports download progress to a LoadingImgView and opens the downloaded file once its MD5
 * matches. Progress display and file opening are posted to the view rather than run in these
 * callbacks. loadStatus is 0 while loading and -1 after success or error.
 */
package com.dallelix.live.tv.widget;

import com.dallelix.live.tv.auth.DownloadListener;
import com.dallelix.live.tv.utils.HashUtils;

import java.io.File;

class LoadingCallback implements DownloadListener {

    final LoadingImgView view;
    private final File file;
    private final String path;
    private final String md5;

    LoadingCallback(LoadingImgView view, File file, String path, String md5){
        this.view = view;
        this.file = file;
        this.path = path;
        this.md5 = md5;
    }

    @Override
    public void onStart() {
        view.loadStatus = 0;
    }

    @Override
    public void onProgress(int progress) {
        view.loadStatus = 0;
        view.post(new ProgressRunnable(this, progress));
    }

    @Override
    public void onError() {
        view.finish();
        view.loadStatus = -1;
        // Even on error, a file already on disk is opened if its hash matches the expected MD5.
        if(file.exists()&& HashUtils.verifyMd5(path, md5)){
            view.post(new VerifiedOpenRunnable(this, path));
        }
    }

    @Override
    public void onSuccess() {
        view.finish();
        view.loadStatus = -1;
        if (HashUtils.verifyMd5(path, md5)) {
            view.post(new OpenFileRunnable(this, path));
        }
    }
}
