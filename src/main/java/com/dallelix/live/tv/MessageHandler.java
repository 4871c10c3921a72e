/*
 * Runs on the looper it is given and turns each message code into calls on the presenter and its
 * view. Most codes act only while a view is attached. The play codes 2, 3, 5 and 19 reset
 * playCount, set autoPlay and send code 1, so each new stream starts a fresh stall watch. Code 1
 * is a progress poll that reschedules itself every 500 ms. It compares the current position and
 * buffer percent with the values saved in its own previous message. From that it either starts the
 * four-second switch timer after repeated stalls or reports that playback is running. playCount
 * and autoPlay live on the presenter and are shared with it.
 */
package com.dallelix.live.tv;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dallelix.live.tv.data.bean.ChannelEpgInfo;
import com.dallelix.live.tv.data.bean.Mvideo;
import com.dallelix.live.tv.data.bean.UpdateInfo;
import com.dallelix.live.tv.utils.LogUtils;

class MessageHandler extends Handler {
    /**
     * Presenter whose view, handler, counters and timers every case reads or changes.
     */
    final LivePresenterImpl controller;

    MessageHandler(LivePresenterImpl controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {
                if (controller.hasView()) {
                    // Restarts the progress poll; its first run carries arg1 and arg2 of 0, so
                    // nothing counts as stalled until a real position has been seen.
                    controller.handler.sendEmptyMessage(1);
                    controller.playCount = 0;
                    controller.autoPlay = true;
                    String url = (String) msg.obj;
                    int duration = 5 * 1000;
                    if (!TextUtils.isEmpty(url) && (url.startsWith("rtsp") || url.startsWith("rtmp"))) {
                        duration = 10 * 1000;
                    }
                    controller.getView().setPlayUrl(url);
                    controller.startSwitchTimer(duration, controller.fastSwitch);
                }
                break;
            }
            // Plays a URL like code 2 but starts no switch timer and clears the loading indicator
            // at once.
            case 3: {
                if (controller.hasView()) {
                    controller.playCount = 0;
                    controller.autoPlay = true;
                    String playUrl = (String) msg.obj;
                    controller.getView().setPlayUrl(playUrl);
                    controller.handler.sendEmptyMessage(1);
                    controller.getView().setLoading(false);
                }
                break;
            }
            case 4: {
                if (controller.hasView()) {
                    controller.getView().showEpg((ChannelEpgInfo) msg.obj);
                }
                break;
            }
            case 5: {
                if (controller.hasView()) {
                    controller.handler.sendEmptyMessage(1);
                    controller.playCount = 0;
                    controller.autoPlay = true;
                    Mvideo mvideo = (Mvideo) msg.obj;
                    controller.getView().playVideo(mvideo);
                }
                break;
            }
            // The tip may hold "text@title". For "News@Channel 1" the view gets "News" as the tip
            // and "Channel 1" as the title. Without "@", the whole string is the tip and the title
            // is null.
            case 6: {
                if (controller.hasView()) {
                    String tip = (String) msg.obj;
                    String[] tips = null;
                    if (!TextUtils.isEmpty(tip) && tip.contains("@")) {
                        tips = tip.split("@");
                    }
                    String title = null;
                    if (null != tips) {
                        if (tips.length > 0) {
                            tip = tips[0];
                            if (tips.length > 1) {
                                title = tips[1];
                            }
                        }
                    }
                    controller.getView().showChannelTip(tip, title);
                }
                break;
            }
            case 7: {
                if (controller.hasView()) {
                    controller.getView().showVolume();
                }
                break;
            }
            case 16: {
                if (controller.hasView()) {
                    UpdateInfo info = (UpdateInfo) msg.obj;
                    controller.getView().showUpdate(info);
                }
                break;
            }
            case 17: {
                if (controller.hasView()) {
                    controller.getView().setBroadcastState(msg.arg1);
                }
                break;
            }
            // Replay: obj holds "url@title", while arg1 and arg2 go unchanged to the replay bar.
            case 19: {
                if (controller.hasView()) {
                    controller.playCount = 0;
                    controller.autoPlay = true;
                    String message = (String) msg.obj;
                    String url = message;
                    String title = null;
                    // The limit of -1 keeps empty trailing parts, and contains("@") guarantees
                    // index 1 exists. "u@" gives url "u" and an empty title.
                    if (!TextUtils.isEmpty(message) && message.contains("@")) {
                        url = message.split("@", -1)[0];
                        title = message.split("@", -1)[1];
                    }
                    controller.getView().setPlayUrl(url);
                    controller.getView().showReplayBar(title, msg.arg1, msg.arg2);
                    controller.handler.sendEmptyMessage(1);
                    controller.getView().setLoading(false);
                }
                break;
            }
            case 9: {
                if (controller.hasView()) {
                    controller.getView().hideTip();
                }
                break;
            }
            case 20: {
                // A user who has signed in meanwhile is no longer limited by the try time.
                if (controller.hasView() && !controller.useDefaultChannel) {
                    controller.setSleepMinutes(msg.arg1);
                }
                break;
            }
            case 21: {
                if (controller.hasView()) {
                    controller.showExpireHint(msg.arg1);
                }
                break;
            }
            case 24: {
                if (controller.hasView()) {
                    controller.getView().refreshVip();
                }
                break;
            }
            case 23: {
                if (controller.hasView()) {
                    // arg2 equal to 1 selects the true flag for the sleep timer; any other value
                    // selects false.
                    if (msg.arg2 == 1) {
                        controller.startSleepTimer(msg.arg1, true, (String) msg.obj);
                    } else {
                        controller.startSleepTimer(msg.arg1, false, (String) msg.obj);
                    }
                }
                break;
            }
            // arg1 and arg2 hold the position and buffer percent from the previous poll. Without a
            // stream both stay 0 and the loop keeps running.
            case 1: {
                int curPosition = 0;
                int curBufferPer = 0;
                if (controller.hasStream()) {
                    curPosition = controller.getPlayProgress();
                    curBufferPer = controller.getBufferPercent();
                    // Position unchanged since the last poll. playCount goes 0, 1, 2, 3 on the
                    // first four stalled polls, and the fifth (about 2.5 s) finds it at 4 and
                    // starts the fast switch. Because it keeps rising past 4, the switch fires
                    // once until a reset.
                    if (curPosition > 0 && curPosition == msg.arg1) {
                        LogUtils.info(" 1 curPosition =" + curPosition + " ,curBufferPer=" + curBufferPer);
                        if (controller.playCount == 4) {
                            controller.autoPlay = true;
                            controller.startSwitchTimer(4 * 1000L, true);
                            controller.stopHideTimer();
                        }
                        controller.playCount++;
                    } else if (curPosition > 0 && curPosition != msg.arg1) {
                        controller.playCount = 0;
                        if (controller.autoPlay) {
                            controller.startHideTimer();
                        }
                        controller.autoPlay = false;
                        controller.onPlaying();
                    } else if (curBufferPer > 0 && msg.arg2 > 0 && curBufferPer > msg.arg2) {
                        LogUtils.info(" 2 curPosition =" + curPosition + " ,curBufferPer=" + curBufferPer);
                        if (curBufferPer < 100 && controller.playCount == 4) {
                            controller.autoPlay = true;
                            controller.startSwitchTimer(4L * 1000L, true);
                            controller.stopHideTimer();
                        }
                    } else if (controller.getBufferPercent() == 100) {
                        controller.playCount = 0;
                        if (controller.autoPlay) {
                            controller.startHideTimer();
                        }
                        controller.autoPlay = false;
                        controller.onPlaying();
                    }
                }
                // Several cases send code 1, so pending copies are dropped first and only one poll
                // stays queued.
                controller.handler.removeMessages(1);
                Message message = controller.handler.obtainMessage(1);
                message.arg1 = curPosition;
                message.arg2 = curBufferPer;
                controller.handler.sendMessageDelayed(message, 500);
                break;
            }
            case 25: {
                if (controller.hasView()) {
                    controller.startCountdown(msg.arg1, (String) msg.obj);
                }
                break;
            }
            case 8: {
                if (controller.hasView()) {
                    controller.getView().applyTimeShift();
                }
                break;
            }
            default: {
                break;
            }
        }
        // Hands the message on to the base Handler after the switch.
        super.handleMessage(msg);
    }
}
