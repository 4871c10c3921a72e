/*
 * Acts once when the countdown ends and ignores ticks. If the view is present and the
 * menu_auto_record preference is on (default true), it either replays the current item or moves to
 * the next line. The view's mode is checked in order: replay first, then time shift, then live.
 * The retry flag chosen at construction picks between restarting and switching.
 */
package com.dallelix.live.tv;

import android.os.CountDownTimer;

import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.widget.TimeShiftView;

class AutoRecordTimer extends CountDownTimer {
    private final boolean retry;
    final LivePresenterImpl presenter;

    AutoRecordTimer(LivePresenterImpl livePresenterImpl, long millis, long countDownInterval, boolean again) {
        super(millis, countDownInterval);
        this.presenter = livePresenterImpl;
        this.retry = again;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        LogUtils.info("playerCountDownTimer again=" + this.retry);
        // Without a view, or with the preference off, nothing happens and fastSwitch keeps its
        // prior value.
        if (this.presenter.hasView() && PreferenceStore.getInstance().getBoolean("menu_auto_record", true)) {
            if (this.presenter.getView().isReplaying()) {
                // A retry restarts the same item and clears fastSwitch. A non-retry switches line
                // and sets fastSwitch to true.
                if (this.retry) {
                    this.presenter.restartCurrent();
                    this.presenter.fastSwitch = false;
                    return;
                }
                this.presenter.nextReplayLine(true);
                this.presenter.fastSwitch = true;
            } else if (this.presenter.getView().isTimeShifted()) {
                // Time shift mirrors replay: a retry restarts at TimeShiftView.TIMESHIFT and
                // clears fastSwitch, otherwise the next time-shift line is taken with fastSwitch
                // set.
                if (this.retry) {
                    this.presenter.playTimeShiftAt(TimeShiftView.TIMESHIFT);
                    this.presenter.fastSwitch = false;
                    return;
                }
                this.presenter.nextTimeShiftLine(true);
                this.presenter.fastSwitch = true;
            } else if (this.retry) {
                this.presenter.playCurrentChannel();
                this.presenter.fastSwitch = false;
            } else {
                this.presenter.nextLine(true);
                this.presenter.fastSwitch = true;
            }
        }
    }
}
