/*
 * Drives the live TV screen: it turns user and player events into calls on the ChannelManager
 * singleton, DBManager and AlarmManager, and reports back through a weakly held LiveView. Almost
 * every public method first checks hasView(), so once the view is detached or collected those
 * calls do nothing or return null, 0 or false. Play paths share one pattern: stop the view's
 * timer, clear its cache, set timeShifting, remove pending handler message 1, ask ChannelManager
 * to play with one of the callback objects, then call stopHideTimer(), which reloads the current
 * EPG. State shared between calls lives in the public timer fields, each cancelled before it is
 * replaced, and in the timeShifting flag that onPlaying() consumes.
 */
package com.dallelix.live.tv;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.dallelix.live.tv.data.Constants;
import com.dallelix.live.tv.data.DBManager;
import com.dallelix.live.tv.data.bean.AppointmentInfo;
import com.dallelix.live.tv.data.bean.Broadtime;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.MsgInfo;
import com.dallelix.live.tv.data.bean.Mvideo;
import com.dallelix.live.tv.data.bean.TryTime;
import com.dallelix.live.tv.data.bean.UpdateInfo;
import com.dallelix.live.tv.auth.ChannelManager;
import com.dallelix.live.tv.auth.LoginManager;
import com.dallelix.live.tv.utils.ChannelUtils;
import com.dallelix.live.tv.utils.CryptoHelper;
import com.dallelix.live.tv.utils.JsonUtils;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.widget.TimeShiftView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePresenterImpl implements LivePresenter {

    /**
     * Cleared in detachView(); after that, hasView() is false and getView() must not be called.
     */
    private WeakReference<LiveView> viewRef;
    /**
     * Main-looper MessageHandler. Message 1 is removed before each new play or retry so one left
     * from the previous attempt does not run; 8 and 9 are debounced by scheduleTimeShift and
     * scheduleHideTip; 20 carries the try-time stop.
     */
    public Handler handler;
    public int playCount = 0;
    public boolean autoPlay = true;
    /**
     * When false and the current channel is on its last url, retryWithDelay waits a fixed 2 s
     * instead of the requested delay; also passed as showTip to the retry timer.
     */
    public boolean fastSwitch = true;
    /**
     * Set true by the live line switches (playLine, previousLine, nextLine(false)) and false by
     * channel plays; onPlaying() saves the record url once while it is true and then resets it.
     */
    public boolean timeShifting = false;
    /**
     * Pending retry countdown started by startSwitchTimer; cancelled by onPlaying, onPlayTimeout,
     * retryWithDelay and setSleepMinutes(1).
     */
    public CountDownTimer retryTimer;
    /**
     * 4-second countdown from startHideTimer; stopHideTimer cancels it.
     */
    public CountDownTimer hideTimer;
    /**
     * Countdown started by startCountdown and setSleepTimer.
     */
    public CountDownTimer shutdownTimer;
    /**
     * Set by setDefaultChannelMode; when true, login with an empty account shows no dialog and
     * tryTimeLeft allows play without limit.
     */
    public boolean useDefaultChannel = false;
    public boolean showLogin = false;
    public String loginHint = "";
    /**
     * Callback adapters are built once with this presenter and reused for every request of their
     * kind.
     */
    UpdateListener updateCallback = new UpdateInfoCallback(this);
    /**
     * Started by searchChannel with the search result; a new search cancels it first.
     */
    public CountDownTimer channelListTimer;
    EpgListener epgCallback = new EpgCallback(this);
    /**
     * Receives every playCurrentChannel result.
     */
    VideoPlayCallback videoCallback = new PlayCallback(this);
    /**
     * This instance is the one every playTimeShift call receives.
     */
    AccountCallback accountCallback = new ChannelCallback(this);
    /**
     * Receives the replay plays: startPlayback and each seekPlayback.
     */
    ChannelPlayCallback channelCallback = new StreamCallback(this);
    /**
     * Shared by startSleepTimer and setSleepMinutes; either call replaces the other's timer.
     */
    public CountDownTimer sleepTimer;

    public LivePresenterImpl(LiveView view) {
        // The handler runs on the main looper, so its messages are handled on the UI thread
        // whichever thread posts them.
        this.handler = new MessageHandler(this, Looper.getMainLooper());
        bindView(view);
    }

    private void bindView(LiveView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Steps back to the previous replay url and resumes at the view's current replay progress, so
     * the switch keeps the playback position.
     */
    @Override
    public void previousReplayLine() {
        if (hasView()) {
            getView().stopTimer();
            ChannelManager.getInstance().previousBackUrl();
            handler.removeMessages(1);
            ChannelManager.getInstance().seekPlayback(channelCallback, getView().getReplayProgress());
            stopHideTimer();
        }
    }

    @Override
    public boolean isReplaying() {
        return hasView() ? getView().isReplaying() : false;
    }

    @Override
    public void endReplay() {
        if (hasView()) {
            getView().clearCache();
        }
    }

    @Override
    public void showReplayEnded() {
        if (hasView()) {
            Toast.makeText(getView().getActivity(), "\u5f53\u524d\u56de\u770b\u5185\u5bb9\u5df2\u7ed3\u675f\uff01", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void endPlayback() {
        if (hasView()) {
            getView().endPlayback();
        }
    }

    /**
     * Reloads ChannelManager data before showing a short toast.
     */
    @Override
    public void showShareSuccess() {
        if (hasView()) {
            ChannelManager.getInstance().reloadData();
            Toast.makeText(getView().getContext(), "\u5206\u4eab\u9891\u9053\u521b\u5efa\u6210\u529f\uff0c\u8bf7\u5728\u9891\u9053\u5217\u8868\u4e2d\u67e5\u770b", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProvinceDialog() {
        if (hasView()) {
            getView().showProvinceDialog();
        }
    }

    @Override
    public void showUserInfo() {
        if (hasView()) {
            getView().showUserInfo();
        }
    }

    public boolean hasStream() {
        return hasView() ? getView().hasStream() : false;
    }

    /**
     * Marks time-shifting as true so that onPlaying() later saves the record url.
     */
    @Override
    public void playLine(int index) {
        if (hasView()) {
            getView().stopTimer();
            getView().clearCache();
            timeShifting = true;
            ChannelManager.getInstance().setUrlIndex(index);
            handler.removeMessages(1);
            ChannelManager.getInstance().playCurrentChannel(videoCallback);
            stopHideTimer();
        }
    }

    /**
     * Zero minutes leaves any running countdown in place; otherwise the old one is cancelled and a
     * new one runs for minutes × 60000 ms with a 30 s tick, e.g. 90 minutes gives 5,400,000 ms.
     */
    public void startCountdown(int minutes, String filename) {
        if (minutes != 0) {
            if (shutdownTimer != null) {
                shutdownTimer.cancel();
                shutdownTimer = null;
            }
            if (shutdownTimer == null) {
                shutdownTimer = new RetryCountDownTimer(this, minutes * 60 * 1000L, 30 * 1000, filename, minutes).start();
            }
        }
    }

    /**
     * Unlike startCountdown, a delay of 0 still replaces the timer, with zero length.
     */
    public void startSleepTimer(int delay, boolean hide, String filename) {
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }
        if (sleepTimer == null) {
            sleepTimer = new LiveStartTimer(this, delay * 60 * 1000L, 30 * 1000,
                    hide, filename).start();
        }
    }

    /**
     * The deadline argument is not read; removing message 1 and the retry timer first keeps a
     * queued retry from racing this replay.
     */
    @Override
    public void onPlayTimeout(long deadline) {
        handler.removeMessages(1);

        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }

        if (getCurrentChannel() != null && ("1".equals(getCurrentChannel().getCt()) || "2".equals(getCurrentChannel().getCt()))) {
            stopChannelPlay();
            playCurrentChannel();
        } else {
            playCurrentChannel();
        }
    }

    /**
     * The old retry timer is always cancelled, but a new one ticking each second starts only when
     * isPlayingLive() is false and LiveActivity.isResumed is set.
     */
    public void startSwitchTimer(long delay, boolean showTip) {
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        if (!isPlayingLive()) {
            if (LiveActivity.isResumed) {
                if (retryTimer == null) {
                    retryTimer = new AutoRecordTimer(this, delay, 1000, showTip).start();
                }
            }
        }
    }

    /**
     * The result comes from the view's isVip(); without a view it is false, so startSwitchTimer
     * may still retry.
     */
    public boolean isPlayingLive() {
        return hasView() ? getView().isVip() : false;
    }

    public int getPlayProgress() {
        return hasView() ? getView().getPlayProgress() : 0;
    }

    public int getBufferPercent() {
        return hasView() ? getView().getBufferPercent() : 0;
    }

    /**
     * A null channel is ignored. Clearing timeShifting means the next onPlaying() will not save a
     * record url.
     */
    @Override
    public void playChannel(Channel channelInfo) {
        LogUtils.info("onStartChannel channel");
        if (hasView() && channelInfo != null) {
            getView().stopTimer();
            getView().clearCache();
            timeShifting = false;
            ChannelManager.getInstance().setCurrentChannel(channelInfo);
            handler.removeMessages(1);
            ChannelManager.getInstance().playCurrentChannel(videoCallback);
            stopHideTimer();
        }
    }

    /**
     * channelInfo must be non-null: its title is logged before anything else. startTime is passed
     * to startPlayback in two argument positions.
     */
    @Override
    public void playReplay(Channel channelInfo, String title, long startTime, long endTime) {
        if (hasView()) {
            LogUtils.info("onPlayBack channle=" + channelInfo.getTitle());
            handler.removeMessages(1);
            getView().stopTimer();
            ChannelManager.getInstance().startPlayback(channelInfo, channelCallback, title, startTime, startTime, endTime);
        }
    }

    /**
     * Picks the first non-null entry whose package name matches this app and whose channel id
     * equals the UMENG_CHANNEL meta-data; with no match, the first entry is used. E.g. [A for
     * another package, B matching] checks B; [A, C] with no match checks A. A null or empty list
     * checks nothing.
     */
    @Override
    public void checkUpdate(ConfigInfo logoConfigInfo) {
        if (hasView()) {
            UpdateInfo updateInfo = null;
            boolean hit = false;
            List<UpdateInfo> list = logoConfigInfo.getUpdateInfo();
            String metaValue = ChannelUtils.getMetaData(getView().getContext(), "UMENG_CHANNEL");
            if (list != null && list.size() > 0) {
                Iterator<UpdateInfo> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    updateInfo = it.next();
                    if (updateInfo != null && getView().getContext().getPackageName().equals(updateInfo.getPkgName())
                            && metaValue.equals(updateInfo.getChannelId())) {
                        hit = true;
                        break;
                    }
                }
                if (hit) {
                    ChannelManager.getInstance().checkUpdate(updateInfo, updateCallback);
                } else {
                    ChannelManager.getInstance().checkUpdate(list.get(0), updateCallback);
                }
            }
        }
    }

    @Override
    public void registerCallback(SimpleCallback listener) {
        if (hasView()) {
            ChannelManager.getInstance().setPlayerListener(listener);
        }
    }

    /**
     * An empty id is replaced with the stored start channel; that stored value may be "".
     */
    @Override
    public void playChannelById(String channelId) {
        LogUtils.info("onStartChannel channelID");
        if (hasView()) {
            if (TextUtils.isEmpty(channelId)) {
                channelId = PreferenceStore.getInstance().getString(Constants.SHARED_PREFS_KEY_STARTCHANNEL, "");
            }
            getView().stopTimer();
            getView().clearCache();
            timeShifting = false;
            ChannelManager.getInstance().selectChannel(channelId);
            handler.removeMessages(1);
            ChannelManager.getInstance().playCurrentChannel(videoCallback);
            stopHideTimer();
        }
    }

    @Override
    public void updateVideoInfo(String channelId, int duration, long time, int position) {
        if (hasView()) {
            ChannelManager.getInstance().updateVideoInfo(channelId, duration, time, position);
        }
    }

    /**
     * Rebuilds the PendingIntent with the same component and request code ((int) startTime) that
     * addAppointment used. Extras are not part of PendingIntent matching, so the stored alarm is
     * found and cancelled before the DB row is deleted.
     */
    @Override
    public void cancelAppointment(String channelId, long startTime) {
        if (hasView()) {
            Intent intent = new Intent(App.appContext, AppointmentReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(App.appContext, (int) startTime, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarm = (AlarmManager) getView().getContext().getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(pendingIntent);
            DBManager.getInstance().deleteAppointment(channelId, startTime);
        }
    }

    @Override
    public void queryChannelEpg(String url, String date, StringCallback callback) {
        if (hasView()) {
            ChannelManager.getInstance().loadProgramInfo(url, date, callback);
        }
    }

    /**
     * notifyTime is in seconds: the request code is its int cast and the wall-clock alarm fires at
     * notifyTime × 1000 ms. Two appointments with the same notifyTime share a request code, so
     * FLAG_UPDATE_CURRENT gives the later one's extras to the shared PendingIntent. programTitle
     * goes only into the intent; the DB row stores showTime.
     */
    @Override
    public void addAppointment(String channelId, String channelName, String programTitle, String showTime, long notifyTime) {
        if (hasView()) {
            Intent intent = new Intent(App.appContext, AppointmentReceiver.class);
            intent.putExtra("cid", channelId);
            intent.putExtra("cname", channelName);
            intent.putExtra("ctitle", programTitle);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(App.appContext, (int) notifyTime, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarm = (AlarmManager) App.appContext.getSystemService(Context.ALARM_SERVICE);
            // Uses the most exact API available: exact even in idle mode from API 23, exact from
            // API 19, and plain set, which the system may defer, before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notifyTime * 1000, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarm.setExact(AlarmManager.RTC_WAKEUP, notifyTime * 1000, pendingIntent);
            } else {
                alarm.set(AlarmManager.RTC_WAKEUP, notifyTime * 1000, pendingIntent);
            }
            DBManager.getInstance().insertAppointment(channelId, channelName, showTime, notifyTime);
        }
    }

    @Override
    public void loadBroadtimes(List<Broadtime> options) {
        if (hasView()) {
            ChannelManager.getInstance().loadBroadtimes(options);
        }
    }

    /**
     * Also turns ChannelManager's hide mode on or off and reapplies the view's config and current
     * channel.
     */
    @Override
    public void setDefaultChannelMode(boolean isFromPush) {
        if (hasView()) {
            this.useDefaultChannel = isFromPush;
            ChannelManager.getInstance().setHideEnabled(isFromPush);
            ChannelManager.getInstance().applyConfig(getView().getConfig(), getView().getCurrentChannel());
        }
    }

    /**
     * Stored even with no view; login() shows these when the account is empty.
     */
    @Override
    public void setLoginHint(boolean autoShow, String message) {
        this.showLogin = autoShow;
        this.loginHint = message;
    }

    @Override
    public ConfigInfo getConfigInfo() {
        return hasView() ? getView().getConfig() : null;
    }

    /**
     * Chooses replay url backupUrl and resumes at the view's current replay progress.
     */
    @Override
    public void playReplayLine(int backupUrl) {
        if (hasView()) {
            getView().stopTimer();
            ChannelManager.getInstance().setBackUrlIndex(backupUrl);
            handler.removeMessages(1);
            ChannelManager.getInstance().seekPlayback(channelCallback, getView().getReplayProgress());
            stopHideTimer();
        }
    }

    /**
     * Example: with fastSwitch false and url index 2 of 3 urls (the last), the delay becomes 2000
     * ms; otherwise the given delay is used. startSwitchTimer then decides whether a new retry
     * timer starts.
     */
    @Override
    public void retryWithDelay(long delay) {
        handler.removeMessages(1);
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        startSwitchTimer((getCurrentChannel() != null && getCurrentChannel().getUrlIndex() == getCurrentChannel().getUrls().size() - 1 && !fastSwitch)
                ? 1000 * 2 : delay, fastSwitch);
    }

    public void stopChannelPlay() {
        if (hasView()) {
            ChannelManager.getInstance().releaseCurrentMvideo();
        }
    }

    @Override
    public void addFavorite(Channel channel) {
        if (hasView()) {
            ChannelManager.getInstance().addFavorite(channel);
        }
    }

    @Override
    public void playChannelBySpeech(String channel) {
        LogUtils.info("onStartChannelBySpeech");
        if (hasView()) {
            getView().stopTimer();
            getView().clearCache();
            timeShifting = false;
            // A spoken name is matched by the channel search; an unknown name keeps the current
            // channel.
            List<Channel> found = ChannelManager.getInstance().searchChannels(channel);
            if (found != null && found.size() > 0) {
                ChannelManager.getInstance().setCurrentChannel(found.get(0));
            }
            handler.removeMessages(1);
            ChannelManager.getInstance().playCurrentChannel(videoCallback);
            stopHideTimer();
        }
    }

    @Override
    public void saveCategoryStates(List<Categoty> types) {
        if (hasView()) {
            ChannelManager.getInstance().saveCategoryStates(types);
        }
    }

    /**
     * stopHideTimer runs in both branches, so moving the selection also reloads the EPG.
     */
    @Override
    public void nextChannel(boolean play) {
        if (hasView()) {
            if (play) {
                getView().stopTimer();
                getView().clearCache();
                timeShifting = false;
                handler.removeMessages(1);
                ChannelManager.getInstance().playCurrentChannel(videoCallback);
            } else {
                ChannelManager.getInstance().playNextChannel();
            }
            stopHideTimer();
        }
    }

    @Override
    public void playCurrentChannel() {
        LogUtils.info("onStartChannel");
        if (hasView() && getCurrentChannel() != null) {
            getView().stopTimer();
            getView().clearCache();
            timeShifting = false;
            handler.removeMessages(1);
            ChannelManager.getInstance().playCurrentChannel(videoCallback);
            stopHideTimer();
        }
    }

    /**
     * Unlike the live plays, this neither stops the view's timer nor touches timeShifting; it
     * restarts time-shift at TimeShiftView.TIMESHIFT on the chosen url.
     */
    @Override
    public void playTimeShiftLine(int tsUrl) {
        if (hasView()) {
            getView().clearCache();
            ChannelManager.getInstance().setTimeShiftUrlIndex(tsUrl);
            handler.removeMessages(1);
            ChannelManager.getInstance().playTimeShift(accountCallback, TimeShiftView.TIMESHIFT);
            stopHideTimer();
        }
    }

    @Override
    public void removeFavorite(Channel channel) {
        if (hasView()) {
            ChannelManager.getInstance().removeFavorite(channel);
        }
    }

    @Override
    public void saveCustomChannels(List<Channel> channels) {
        if (hasView()) {
            ChannelManager.getInstance().saveCustomChannels(channels);
        }
    }

    @Override
    public boolean isFavoriteChannel(String channelId) {
        return hasView() ? DBManager.getInstance().isFavoriteChannel(channelId) : false;
    }

    @Override
    public void previousChannel(boolean play) {
        if (hasView()) {
            if (play) {
                getView().stopTimer();
                getView().clearCache();
                timeShifting = false;
                handler.removeMessages(1);
                ChannelManager.getInstance().playCurrentChannel(videoCallback);
            } else {
                ChannelManager.getInstance().playPreviousChannel();
            }
            stopHideTimer();
        }
    }

    @Override
    public List<Channel> getChannelsByCategory(int pType) {
        return hasView() ? ChannelManager.getInstance().getChannelsByType(pType) : null;
    }

    @Override
    public List<AppointmentInfo> getAppointments(String currentPlayUrl) {
        return hasView() ? DBManager.getInstance().rawQueryAppointment(currentPlayUrl) : null;
    }

    /**
     * Counts as a line switch: timeShifting is set so the new url is saved as the record url once
     * it plays.
     */
    @Override
    public void previousLine() {
        if (hasView()) {
            getView().stopTimer();
            getView().clearCache();
            timeShifting = true;
            ChannelManager.getInstance().previousUrl();
            handler.removeMessages(1);
            ChannelManager.getInstance().playCurrentChannel(videoCallback);
            stopHideTimer();
        }
    }

    /**
     * start is forwarded to switchToNextUrl; true clears timeShifting and false sets it, which
     * decides whether onPlaying saves the record url.
     */
    @Override
    public void nextLine(boolean start) {
        if (hasView()) {
            getView().stopTimer();
            getView().clearCache();

            if (!start) {
                timeShifting = true;
            } else {
                timeShifting = false;
            }
            ChannelManager.getInstance().switchToNextUrl(start);
            handler.removeMessages(1);
            ChannelManager.getInstance().playCurrentChannel(videoCallback);
            stopHideTimer();
        }
    }

    @Override
    public Channel getCurrentChannel() {
        return hasView() ? ChannelManager.getInstance().getCurrentChannel() : null;
    }

    @Override
    public List<Categoty> getCategories(int parentId) {
        return hasView() ? ChannelManager.getInstance().getCategoriesByPtype(parentId) : null;
    }

    /**
     * Lists each match as a "num title" line, or a fixed not-found text, then starts a 2 s timer
     * with a 1 s tick that holds the result list, which may be null or empty. The previous
     * search's timer is cancelled even without a view.
     */
    @Override
    public void searchChannel(String number) {
        if (channelListTimer != null) {
            channelListTimer.cancel();
            channelListTimer = null;
        }
        if (hasView()) {
            List<Channel> list = ChannelManager.getInstance().searchChannels(number);
            StringBuffer sb = new StringBuffer();
            if (list != null && list.size() > 0) {
                for (Channel channel : list) {
                    sb.append(channel.getNum()).append(" ").append(channel.getTitle()).append("\n");
                }
                getView().showSearchResult(sb.toString());
            } else {
                getView().showSearchResult("\u65e0\u6b64\u9891\u9053");
            }
            if (channelListTimer == null) {
                channelListTimer = new ChannelSwitchTimer(this, 2000l, 1000l, list).start();
            }
        }
    }

    /**
     * A return of 1 from switchToNextTimeShiftUrl leaves time-shift and replays the channel's
     * current live url through playLine; any other value replays time-shift at
     * TimeShiftView.TIMESHIFT.
     */
    @Override
    public void nextTimeShiftLine(boolean start) {
        if (hasView()) {
            getView().clearCache();
            handler.removeMessages(1);

            if (1 == ChannelManager.getInstance().switchToNextTimeShiftUrl(start)) {
                playLine(getCurrentChannel().getUrlIndex());
            } else {
                ChannelManager.getInstance().playTimeShift(accountCallback, TimeShiftView.TIMESHIFT);
            }
            stopHideTimer();
        }
    }

    @Override
    public List<Categoty> getMainCategories() {
        return hasView() ? ChannelManager.getInstance().getMainCategories() : null;
    }

    /**
     * newProgress goes straight to playTimeShift as the position; stopHideTimer is not called, so
     * the EPG is not reloaded.
     */
    @Override
    public void playTimeShiftAt(int newProgress) {
        if (hasView() && getCurrentChannel() != null) {
            handler.removeMessages(1);
            getView().clearCache();
            ChannelManager.getInstance().playTimeShift(accountCallback, newProgress);
        }
    }

    /**
     * Persists the province before reloading ChannelManager data.
     */
    @Override
    public void setProvince(String province) {
        if (hasView()) {
            PreferenceStore.getInstance().putString("sk_set_province", province);
            ChannelManager.getInstance().reloadData();
        }
    }

    @Override
    public void restoreDefaults(boolean fromInternet) {
        if (hasView()) {
            if (fromInternet) getView().restoreDefaults();
        }
    }

    @Override
    public Categoty getCurrentCategory() {
        return hasView() ? ChannelManager.getInstance().getChildCategory() : null;
    }

    @Override
    public void showExpireHint(int expired) {
        if (hasView()) {
            MsgInfo messageInfo = new MsgInfo();
            messageInfo.setShowTm(5000);
            messageInfo.setText("\u60a8\u8d2d\u4e70\u7684\u7535\u89c6\u76f4\u64ad\u670d\u52a1\u8fd8\u6709" + expired + "\u5929\u5230\u671f\u3002");//您购买的电视直播服务还有【xx】天到期。
            getView().showMessage(messageInfo);
        }
    }

    /**
     * An empty account never logs in: unless useDefaultChannel is set, it shows the category
     * dialog with the stored login hint. Otherwise the config's verify string, if present, is
     * decrypted with App.nativeKeyTwo as JSON, and its "time" (0 when absent or when parsing
     * fails) goes to AuthCallback with the account.
     */
    @Override
    public void login(String url) {
        if (hasView()) {
            if (TextUtils.isEmpty(url)) {
                if (!useDefaultChannel) {
                    getView().showCategoryDialog(showLogin, loginHint);
                }
                return;
            }
            int time = 0;
            ConfigInfo configInfo = getView().getConfig();
            if (configInfo != null) {
                String verify = configInfo.getVerify();
                if (!TextUtils.isEmpty(verify)) {
                    JSONObject errorOut = null;
                    try {
                        errorOut = new JSONObject(CryptoHelper.getInstance().decryptWithKey(verify, App.nativeKeyTwo));
                        if (errorOut != null) {
                            time = errorOut.optInt("time");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUtils.info("account=" + url);
            LoginManager.getInstance().login(url, new AuthCallback(this, time));
        }
    }

    @Override
    public void showExitDialog(boolean moreEnabled) {
        if (hasView()) {
            getView().showExitDialog(true, moreEnabled);
        }
    }

    @Override
    public List<Categoty> getAllCategories() {
        return hasView() ? ChannelManager.getInstance().loadCategories() : null;
    }

    /**
     * Uses the same decrypted verify "time" as login for the length and passes extra as the
     * filename. A missing or zero time starts nothing, because startCountdown ignores 0.
     */
    @Override
    public void setSleepTimer(String extra) {
        if (hasView()) {
            int time = 0;
            ConfigInfo configInfo = getView().getConfig();
            if (configInfo != null) {
                String verify = configInfo.getVerify();
                if (!TextUtils.isEmpty(verify)) {
                    JSONObject errorOut = null;
                    try {
                        errorOut = new JSONObject(CryptoHelper.getInstance().decryptWithKey(verify, App.nativeKeyTwo));
                        if (errorOut != null) {
                            time = errorOut.optInt("time");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            startCountdown(time, extra);
        }
    }

    /**
     * An unpaid overseas user plays an abroad-try channel, live, as replay or time-shifted, for the
     * config's try time only: message 20 with 1, which stops playing, is due at the try's end,
     * whatever is chosen or typed meanwhile. False when the channel is not to play.
     */
    boolean tryTimeLeft() {
        String userseasCode = PreferenceStore.getInstance().getString("sk_userseas_code", "CN");
        // An empty or CN user code, or default-channel mode, is never limited and schedules no
        // stop.
        if (useDefaultChannel || TextUtils.isEmpty(userseasCode) || "CN".equalsIgnoreCase(userseasCode)) {
            return true;
        }
        long left = tryMillis();
        // left is -1 without a try time, so nothing is scheduled and true is returned; 0 sends the
        // stop at once and returns false.
        if (left >= 0) {
            // Removing first keeps only one stop pending.
            handler.removeMessages(20);
            Message any = handler.obtainMessage(20);
            any.arg1 = 1;
            handler.sendMessageDelayed(any, left);
        }
        return left != 0;
    }

    /**
     * Milliseconds left of the config's try time (sk_trytime, TryTime JSON: time in minutes, or
     * hours with unit "h"), counted from the first abroad-try channel; its end (elapsedRealtime)
     * is kept in sk_tryend, so that a new start of the app finds it. 0 once it has run out unless
     * it loops; -1 without a try time.
     */
    long tryMillis() {
        String tryTimeStr = PreferenceStore.getInstance().getString("sk_trytime", "");
        TryTime tryTime = TextUtils.isEmpty(tryTimeStr) ? null
                : JsonUtils.parseJson(CryptoHelper.getInstance().decryptWithKey(tryTimeStr, App.nativeKeyTwo), TryTime.class);
        if (tryTime == null || tryTime.getTime() <= 0) {
            return -1;
        }
        // E.g. time 2 with unit "h" gives 2 × 60 × 60 × 1000 = 7,200,000 ms; time 30 with any
        // other unit gives 1,800,000 ms.
        long length = tryTime.getTime() * ("h".equalsIgnoreCase(tryTime.getUnit()) ? 60 : 1) * 60 * 1000L;
        long now = SystemClock.elapsedRealtime();
        long tryEnd = Long.parseLong(PreferenceStore.getInstance().getString("sk_tryend", "0"));
        // A new end is stored on first use, or when the old one has passed and the try loops; an
        // ended non-looping try keeps its end, giving 0. E.g. length 1,800,000, now 1,000,000 and
        // stored end 2,000,000 leave 1,000,000 ms.
        if (tryEnd == 0 || (now >= tryEnd && tryTime.isLoop())) {
            tryEnd = now + length;
            PreferenceStore.getInstance().putString("sk_tryend", String.valueOf(tryEnd));
        }
        // An end kept before the device restarted, whose clock begins again, gives one try at most.
        return Math.max(Math.min(tryEnd - now, length), 0);
    }

    /**
     * waitTime 1 is not a one-minute timer: it cancels the retry and mutes the view at once, and
     * calls getView() without hasView(), so a view must be attached. Any other value replaces
     * sleepTimer with one of waitTime minutes and a 30 s tick.
     */
    public void setSleepMinutes(int waitTime) {
        if (waitTime == 1) {
            handler.removeMessages(1);
            if (retryTimer != null) {
                retryTimer.cancel();
                retryTimer = null;
            }
            getView().setMute(true);
        } else {
            if (sleepTimer != null) {
                sleepTimer.cancel();
                sleepTimer = null;
            }
            if (sleepTimer == null) {
                sleepTimer = new PlaybackTimer(this, waitTime * 60 * 1000L, 30 * 1000).start();
            }
        }
    }

    /**
     * A return of 1 from switchToNextBackUrl falls back to the channel's live url via playLine;
     * otherwise the replay resumes at the view's replay progress on the new back url.
     */
    @Override
    public void nextReplayLine(boolean start) {
        if (hasView()) {
            getView().stopTimer();
            handler.removeMessages(1);
            if (1 == ChannelManager.getInstance().switchToNextBackUrl(start)) {
                playLine(getCurrentChannel().getUrlIndex());
            } else {
                ChannelManager.getInstance().seekPlayback(channelCallback, getView().getReplayProgress());
            }
            stopHideTimer();
        }
    }

    @Override
    public int getMainCategoryPos() {
        return hasView() ? ChannelManager.getInstance().getMainCategoryPos() : 0;
    }

    @Override
    public int getChildCategoryPos() {
        return hasView() ? ChannelManager.getInstance().getChildCategoryPos() : 0;
    }

    /**
     * Besides cancelling the hide countdown, it asks ChannelManager to load the current EPG into
     * epgCallback; most play paths end here, so each switch refreshes the EPG.
     */
    public void stopHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (hasView()) {
            ChannelManager.getInstance().loadCurrentEpg(epgCallback);
        }
    }

    /**
     * Replaces any running countdown with a 4 s one ticking each second.
     */
    public void startHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (hideTimer == null) {
            hideTimer = new PlaybackTickTimer(this, 4 * 1000, 1000).start();
        }
    }

    @Override
    public int getChannelPos() {
        return hasView() ? ChannelManager.getInstance().getCurrentChannelIndex() : 0;
    }

    /**
     * Cancels any retry; when timeShifting is set by a live line switch, it saves the record url
     * once and clears the flag so later calls save nothing.
     */
    @Override
    public void onPlaying() {
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        if (timeShifting) {
            ChannelManager.getInstance().saveRecordUrl();
            timeShifting = false;
        }
    }

    /**
     * Debounced: repeated calls leave one message 8, sent 1 s after the last call.
     */
    @Override
    public void scheduleTimeShift() {
        handler.removeMessages(8);
        handler.sendEmptyMessageDelayed(8, 1000);
    }

    /**
     * Same debounce as scheduleTimeShift, for message 9.
     */
    @Override
    public void scheduleHideTip() {
        handler.removeMessages(9);
        handler.sendEmptyMessageDelayed(9, 1000);
    }

    @Override
    public boolean hasTimeShiftLines() {
        return hasView() ? ChannelManager.getInstance().hasTimeShiftUrls() : false;
    }

    @Override
    public void previousTimeShiftLine() {
        if (hasView()) {
            getView().clearCache();
            ChannelManager.getInstance().previousTimeShiftUrl();
            handler.removeMessages(1);

            ChannelManager.getInstance().playTimeShift(accountCallback, TimeShiftView.TIMESHIFT);
            stopHideTimer();
        }
    }

    @Override
    public void showTimeShiftEnded() {
        if (hasView()) {
            Toast.makeText(getView().getActivity(), "\u9891\u9053\u65f6\u79fb\u5185\u5bb9\u5df2\u7ed3\u675f\uff01", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isTimeShifted() {
        return hasView() ? getView().isTimeShifted() : false;
    }

    /**
     * Only message 1 is removed; 8, 9 and 20 stay queued.
     */
    @Override
    public void cancelPendingMessages() {
        handler.removeMessages(1);
    }

    @Override
    public void showCategoryManager() {
        if (hasView()) {
            getView().showCategoryManager();
        }
    }

    @Override
    public void showCacheCleared() {
        if (hasView()) {
            getView().showCacheCleared();
        }
    }

    @Override
    public void clearCustomChannels() {
        if (hasView()) {
            ChannelManager.getInstance().clearCustomChannels();
        }
    }

    @Override
    public void exit() {
        if (hasView()) {
            getView().exit();
        }
    }

    @Override
    public Mvideo getCurrentVideo() {
        return hasView() ? ChannelManager.getInstance().getCurrentMvideo() : null;
    }

    @Override
    public void releaseServices() {
        if (hasView()) {
            ChannelManager.getInstance().releasePlugin();
            ChannelManager.getInstance().killP2pService();
        }
    }

    /**
     * Restarts the replay at the view's current replay progress; no live play is started.
     */
    @Override
    public void restartCurrent() {
        if (hasView()) {
            handler.removeMessages(1);
            getView().stopTimer();
            ChannelManager.getInstance().seekPlayback(channelCallback, getView().getReplayProgress());
        }
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * Throws NullPointerException after detachView and returns null once the view is collected;
     * check hasView() first.
     */
    public LiveView getView() {
        return viewRef.get();
    }

    /**
     * True only while the reference exists and the view has not been garbage-collected.
     */
    public boolean hasView() {
        return viewRef != null && viewRef.get() != null;
    }
}
