/*
 * Handles the OkHttp response for an update package download by writing the body to apkPath. On
 * success it records that path as the install URL on the UpdateInfo and passes the info to the
 * listener.
 */
package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.UpdateListener;
import com.dallelix.live.tv.data.bean.UpdateInfo;
import com.dallelix.live.tv.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UpdateDownloadCallback implements Callback {
    private final UpdateListener callback;
    final ChannelManager manager;
    private final UpdateInfo info;
    private final String apkPath;

    UpdateDownloadCallback(ChannelManager manager, String apkPath, UpdateInfo info, UpdateListener callback) {
        this.manager = manager;
        this.apkPath = apkPath;
        this.info = info;
        this.callback = callback;
    }

    /**
     * Network failures end here with no listener call, so the caller hears nothing.
     */
    @Override
    public void onFailure(Call call, IOException ioe) {
    }

    @Override
    public void onResponse(Call call, Response resp) {
        if (resp != null) {
            File updateFile = new File(this.apkPath);
            // Any earlier file at apkPath is deleted before the status is checked, even when this
            // response turns out unsuccessful.
            if (updateFile.exists()) {
                updateFile.delete();
            }
            // The listener is told only when the status is successful and writeStreamToFile
            // reports success.
            if (!(resp == null || !resp.isSuccessful() || !FileUtils.writeStreamToFile(updateFile, resp.body().byteStream()))) {
                this.info.setInstallUrl(this.apkPath);
                if (this.callback != null) {
                    this.callback.onUpdateInfo(this.info);
                }
            }
            // The response is closed whether or not the write succeeded.
            resp.close();
        }
    }
}
