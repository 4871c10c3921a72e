/*
 * Drives an on-screen replay seek bar for a TV remote. init binds the views and must run first.
 * create opens a replay span given in seconds, and show, showTip, stopCancelCountDownTimer and
 * destroy then change what is visible. The position is kept in curProgress as seconds past
 * startTime and mirrored to the SeekBar and the start-time label. D-pad key-downs move the bar 10
 * seconds and stop the playback countdown, and the matching key-up asks LivePresenter to restart
 * playback. Two CountDownTimers are held: one sized to the remaining replay time, and a 5-second
 * one restarted on each key-down.
 */
package com.dallelix.live.tv.widget;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.LivePresenter;
import com.dallelix.live.tv.utils.DateUtil;
import com.dallelix.live.tv.utils.LogUtils;

public class BackPlayView implements View.OnKeyListener,
        SeekBar.OnSeekBarChangeListener {

    public static BackPlayView backPlayView;
    public LivePresenter mLivePresenter;
    public CountDownTimer palyBackCountDownTimer;

    private TextView stTextView;
    private TextView etTextView;
    String info;
    TextView iTextView;
    /**
     * curProgress is the offset in seconds from startTime, kept between 0 and max. max is end
     * minus start, the span length in seconds.
     */
    int curProgress = 0, max;
    private int startTime;
    private int endTime;
    /**
     * Static flag shared by all instances. Any key-down on the bar sets it, and opening, showing
     * or hiding the bar clears it, so a key-up is acted on only after a key-down reached the bar
     * since it was last opened.
     */
    public static boolean VIEW_KEYUP = false;
    public CountDownTimer cancelCountDownTimer;
    ScaleLinearLayout mLinearLayout;
    SeekBar mSeekBar;
    private boolean isCreate = false;

    /**
     * Replaces any running countdown with a new one of inFuture ms that ticks every second. Each
     * call restarts the full delay, so keypresses keep pushing it back.
     */
    public void cancelTimer(final long inFuture) {
        if (cancelCountDownTimer != null) {
            cancelCountDownTimer.cancel();
            cancelCountDownTimer = null;
        }
        if (cancelCountDownTimer == null) {
            cancelCountDownTimer = new CancelCountDownTimer(this, inFuture, 1000).start();
        }
    }

    public void create(final String title, final int start, final int end) {
        isCreate = true;
        mLinearLayout.setVisibility(View.VISIBLE);
        startTime = start;
        endTime = end;
        VIEW_KEYUP = false;

        // Times are in seconds: start 3600 and end 7200 give max 3600, and they are multiplied by
        // 1000 so they can be formatted as milliseconds.
        max = end - start;
        curProgress = 0;
        mSeekBar.setEnabled(true);
        mSeekBar.requestFocus();
        mSeekBar.setMax(max);
        mSeekBar.setProgress(curProgress);
        mSeekBar.setSecondaryProgress(0);

        info = title;
        String startStr = DateUtil.formatTime(start * 1000L);
        String endStr = DateUtil.formatTime(end * 1000L);

        stTextView.setText(startStr);//开始时间
        etTextView.setText(endStr);//结束时间
        iTextView.setText("正在播放：" + info);

        // Right after the reset the remaining time is the whole span, so a 3600 s span gives a
        // 3,600,000 ms playback countdown.
        palyBackTimer((mSeekBar.getMax() - curProgress) * 1000L);
        cancelTimer(5000);
    }

    /**
     * Clears all replay state and cancels both timers, so isCreate reports false until the next
     * create.
     */
    public void destroy() {
        isCreate = false;
        curProgress = 0;
        max = 0;
        VIEW_KEYUP = false;
        mLinearLayout.setVisibility(View.GONE);
        mSeekBar.setEnabled(false);
        mSeekBar.clearFocus();
        info = null;
        startTime = 0;
        endTime = 0;

        if (palyBackCountDownTimer != null) {
            palyBackCountDownTimer.cancel();
            palyBackCountDownTimer = null;
        }

        if (cancelCountDownTimer != null) {
            cancelCountDownTimer.cancel();
            cancelCountDownTimer = null;
        }
    }

    public int getCurProgress() {
        return curProgress;
    }

    /**
     * The other methods use the views and presenter looked up here, so this must be called before
     * any of them.
     */
    public void init(Activity activity, LivePresenter livePresenter) {
        mLivePresenter = livePresenter;
        mLinearLayout = (ScaleLinearLayout) activity.findViewById(R.id.backplay_view);
        stTextView = (TextView) activity.findViewById(R.id.backplay_stime);
        etTextView = (TextView) activity.findViewById(R.id.backplay_etime);
        iTextView = (TextView) activity.findViewById(R.id.backplay_info);
        mSeekBar = (SeekBar) activity.findViewById(R.id.backplay_seekbar);
        mSeekBar.setOnKeyListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    public boolean isCreate() {
        return isCreate;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // The method returns true for every event, so the focused seek bar's own key handling
        // never runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            VIEW_KEYUP = true;//判定按键时候抬起
            cancelTimer(5000);

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    stopPalyBackTimer();
                    // Each press moves 10 seconds and is clamped to max, so 3595 of 3600 becomes
                    // 3600. Only the bar and label change here; playback restarts on key-up.
                    curProgress = curProgress + 10;
                    if (curProgress > mSeekBar.getMax())
                        curProgress = mSeekBar.getMax();
                    mSeekBar.setProgress(curProgress);

                    stTextView.setText(DateUtil.formatTime((startTime + curProgress) * 1000L));
                }
                break;
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    stopPalyBackTimer();
                    curProgress = curProgress - 10;
                    if (curProgress < 0)
                        curProgress = 0;
                    mSeekBar.setProgress(curProgress);

                    stTextView.setText(DateUtil.formatTime((startTime + curProgress) * 1000L));
                }
                break;
                case KeyEvent.KEYCODE_BACK:// 回退键
                    // Back hides the bar and its countdown but keeps the position and the playback
                    // countdown.
                    stopCancelCountDownTimer();
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // A key-up with no key-down seen since the bar opened is swallowed, such as the
            // release of the key that opened it.
            if (!VIEW_KEYUP) {
                return true;
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    // Reaching the end reports the replay as ended and pulls the position back 10
                    // seconds before the restart, so max 3600 leaves 3590.
                    if (curProgress == max) { // 播放完毕
                        mLivePresenter.showReplayEnded();
                        curProgress = max - 10;
                        mSeekBar.setProgress(curProgress);
                    }

                    mLivePresenter.restartCurrent();
                    // Secondary progress marks the position that playback was restarted from.
                    mSeekBar.setSecondaryProgress(mSeekBar.getProgress());
                }
                break;
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    if (curProgress == 0) {
                        mLivePresenter.showReplayEnded();
                    }

                    mLivePresenter.restartCurrent();
                    mSeekBar.setSecondaryProgress(mSeekBar.getProgress());
                }
                break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // The label shows the absolute time of the bar position: startTime 3600 and progress 90
        // format 3690 seconds.
        stTextView.setText(DateUtil.formatTime((startTime + progress) * 1000L));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Cancels any earlier playback countdown and starts a new inFuture ms one with one-second
     * ticks. Callers pass the remaining seconds times 1000.
     */
    public void palyBackTimer(final long inFuture) {
        LogUtils.info("inFuture=" + inFuture);
        if (palyBackCountDownTimer != null) {
            palyBackCountDownTimer.cancel();
            palyBackCountDownTimer = null;
        }
        if (palyBackCountDownTimer == null) {
            palyBackCountDownTimer = new PlayBackCountDownTimer(this, inFuture, 1000).start();
        }
    }

    /**
     * Forward seek by pro seconds, driven without key events. It has the same clamping, end
     * handling and restart as a right key-up: curProgress 100 and pro 30 give 130.
     */
    public void setShiftNextProgress(int pro) {
        stopPalyBackTimer();

        LogUtils.info("SeekBar.getMax()=" + mSeekBar.getMax() + ",curProgress=" + curProgress + ",pro=" + pro);
        curProgress = curProgress + pro;
        if (curProgress > mSeekBar.getMax())
            curProgress = mSeekBar.getMax();
        mSeekBar.setProgress(curProgress);
        stTextView.setText(DateUtil.formatTime((startTime + curProgress) * 1000L));

        if (curProgress == max) { // 播放完毕
            mLivePresenter.showReplayEnded();
            curProgress = max - 10;
            mSeekBar.setProgress(curProgress);
        }
        mLivePresenter.restartCurrent();
        mSeekBar.setSecondaryProgress(mSeekBar.getProgress());
    }

    /**
     * Backward seek: it clamps at 0, and at the start it reports through showReplayEnded before
     * restarting.
     */
    public void setShiftPreProgress(int pro) {
        stopPalyBackTimer();

        curProgress = curProgress - pro;
        if (curProgress < 0)
            curProgress = 0;
        mSeekBar.setProgress(curProgress);
        stTextView.setText(DateUtil.formatTime((startTime + curProgress) * 1000L));

        if (curProgress == 0) { // 初始播放位置
            mLivePresenter.showReplayEnded();
        }
        mLivePresenter.restartCurrent();
        mSeekBar.setSecondaryProgress(mSeekBar.getProgress());
    }

    /**
     * Reopens the bar at the kept position without resetting it, unlike create. The countdown
     * covers what is left: max 3600 and curProgress 600 give 3,000,000 ms.
     */
    public void show() {
        mLinearLayout.setVisibility(View.VISIBLE);
        mSeekBar.setProgress(curProgress);
        mSeekBar.setSecondaryProgress(curProgress);
        mSeekBar.setEnabled(true);
        mSeekBar.requestFocus();
        VIEW_KEYUP = false;
        palyBackTimer((mSeekBar.getMax() - curProgress) * 1000L);
        cancelTimer(5000);
    }

    /**
     * Shows the closing message and cancels the hide countdown so the message stays up. The
     * playback countdown keeps running.
     */
    public void showTip() {
        mLinearLayout.setVisibility(View.VISIBLE);
        mSeekBar.setEnabled(true);
        mSeekBar.requestFocus();
        VIEW_KEYUP = false;
        iTextView.setText("你观看的《" + info + "》即将结束，马上进入直播。");
        if (cancelCountDownTimer != null) {
            cancelCountDownTimer.cancel();
            cancelCountDownTimer = null;
        }
    }

    /**
     * Hides the bar and cancels only the hide countdown. The replay position and the playback
     * countdown are kept, so show can reopen the bar where it was.
     */
    public void stopCancelCountDownTimer() {
        VIEW_KEYUP = false;
        mLinearLayout.setVisibility(View.GONE);
        mSeekBar.setEnabled(false);
        mSeekBar.clearFocus();

        if (cancelCountDownTimer != null) {
            cancelCountDownTimer.cancel();
            cancelCountDownTimer = null;
        }
    }

    /**
     * Called before every manual seek so that the countdown for the old remaining time is dropped.
     */
    public void stopPalyBackTimer() {
        if (palyBackCountDownTimer != null) {
            palyBackCountDownTimer.cancel();
            palyBackCountDownTimer = null;
        }
    }
}
