/*
 * Opens the file at path with the owning view's context. LoadingCallback posts it after a failed
 * download when the file already on disk matches the expected hash.
 */
package com.dallelix.live.tv.widget;

import com.dallelix.live.tv.utils.ChannelUtils;

class VerifiedOpenRunnable implements Runnable {

    final LoadingCallback owner;
    private final String path;

    VerifiedOpenRunnable(LoadingCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        ChannelUtils.openFile(owner.view.getContext(), path);
    }
}
