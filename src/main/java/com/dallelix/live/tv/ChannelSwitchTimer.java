/*
 * Once the countdown ends, plays the first channel of the list passed in and then ends number
 * entry on the view; ticks do nothing.
 */
package com.dallelix.live.tv;

import android.os.CountDownTimer;

import com.dallelix.live.tv.data.bean.Channel;

import java.util.List;

class ChannelSwitchTimer extends CountDownTimer {
    private final List channels;
    final LivePresenterImpl presenter;

    ChannelSwitchTimer(LivePresenterImpl livePresenterImpl, long millis, long countDownInterval, List list) {
        super(millis, countDownInterval);
        this.presenter = livePresenterImpl;
        this.channels = list;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (this.presenter.hasView()) {
            // A null or empty list, or a null first element, skips playback but still ends number
            // entry.
            if (!(this.channels == null || this.channels.size() <= 0 || this.channels.get(0) == null)) {
                this.presenter.playChannel((Channel) this.channels.get(0));
            }
            this.presenter.getView().endNumberEntry();
        }
    }
}
