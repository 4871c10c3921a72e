/*
 * Opens the downloaded file at path with the owning view's context. LoadingCallback posts it after
 * a download succeeds and its hash checks out.
 */
package com.dallelix.live.tv.widget;

import com.dallelix.live.tv.utils.ChannelUtils;

class OpenFileRunnable implements Runnable {

    final LoadingCallback owner;
    private final String path;

    OpenFileRunnable(LoadingCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        ChannelUtils.openFile(owner.view.getContext(), path);
    }
}
