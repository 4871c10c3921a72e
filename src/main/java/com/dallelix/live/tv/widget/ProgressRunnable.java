/*
 * Applies one download progress value to the LoadingImgView and finishes the view when progress
 * reaches 100.
 */
package com.dallelix.live.tv.widget;

class ProgressRunnable implements Runnable {

    final LoadingCallback owner;
    private final int progress;

    ProgressRunnable(LoadingCallback owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.view.isfinished = false;
        owner.view.setPer(progress);
        if (progress == 100) {
            owner.view.finish();
        }
    }
}
