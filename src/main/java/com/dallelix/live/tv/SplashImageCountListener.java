/*
 * Drives the image splash while the countdown runs. When counting starts, it loads the splash
 * image url into the activity's image view with main_bg as placeholder and error image, and it
 * shows the ad tip text. When the count ends, it stops and hides the countdown view. Then it
 * either asks the presenter to check channel access with the stored extra key and value, or sets
 * restartApp and tries to open the live screen.
 */
package com.dallelix.live.tv;

import android.view.View;

import com.bumptech.glide.Glide;
import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.SplashInfo;
import com.dallelix.live.tv.widget.CountDownView;

class SplashImageCountListener implements CountDownView.CountDownTimerListener {

    private final boolean needsLogin;
    private final SplashInfo info;
    private final String extraValue;
    private final String extraKey;
    final SplashActivity activity;

    SplashImageCountListener(SplashActivity splashActivity, SplashInfo info1, boolean needsLogin1, String extraKey1, String extraValue1) {
        this.activity = splashActivity;
        this.info = info1;
        this.needsLogin = needsLogin1;
        this.extraKey = extraKey1;
        this.extraValue = extraValue1;
    }

    @Override
    public void onFinishCount() {
        activity.countDownView.stop();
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
        Glide.with(activity.getContext())
                .load(info.getImgUrl())
                .placeholder(R.drawable.main_bg)
                .error(R.drawable.main_bg)
                .into(activity.splashImage);
        activity.countDownView.setText(activity.getString(R.string.CountDownView_ad_tip));
    }
}
