/*
 * Video form of the splash flow. On start it hides the splash image, shows the ad tip text and
 * plays the splash video url. On finish it stops the video and the countdown and hides both views.
 * It then branches on needsLogin as the image form does: a channel-access check with the extra key
 * and value, or restartApp plus tryStartLiveActivity.
 */
package com.dallelix.live.tv;

import android.view.View;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.SplashInfo;
import com.dallelix.live.tv.widget.CountDownView;

class SplashVideoCountListener implements CountDownView.CountDownTimerListener {

    private final boolean needsLogin;
    private final SplashInfo info;
    private final String extraValue;
    private final String extraKey;
    final SplashActivity activity;

    SplashVideoCountListener(SplashActivity splashActivity, SplashInfo info1, boolean needsLogin1, String extraKey1, String extraValue1) {
        this.activity = splashActivity;
        this.info = info1;
        this.needsLogin = needsLogin1;
        this.extraKey = extraKey1;
        this.extraValue = extraValue1;
    }

    @Override
    public void onFinishCount() {
        activity.videoView.stopPlayback();
        activity.countDownView.stop();
        activity.videoView.setVisibility(View.GONE);
        activity.countDownView.setVisibility(View.GONE);
        if (needsLogin) {
            activity.presenter.checkChannelAccess(extraKey, extraValue);
        } else {
            activity.restartApp = true;
            activity.tryStartLiveActivity();
        }
    }

    @Override
    public void onStartCount() {
        activity.splashImage.setVisibility(View.INVISIBLE);
        activity.countDownView.setText(activity.getString(R.string.CountDownView_ad_tip));
        activity.videoView.setVideoPath(info.getVideoUrl());
        activity.videoView.start();
    }
}
