package com.dallelix.live.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dallelix.andserver.WebServer;
import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.Constants;
import com.dallelix.live.tv.data.bean.ChannelEpgInfo;
import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.CrInfo;
import com.dallelix.live.tv.data.bean.MsgInfo;
import com.dallelix.live.tv.data.bean.Mvideo;
import com.dallelix.live.tv.data.bean.UpdateInfo;
import com.dallelix.live.tv.player.IjkVideoView;
import com.dallelix.live.tv.player.Settings;
import com.dallelix.live.tv.utils.HighlightUtils;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.widget.BackPlayView;
import com.dallelix.live.tv.widget.ChannelLoadingView;
import com.dallelix.live.tv.widget.TimeShiftView;

/**
 * The live screen: plays the channel the presenter selects and opens the guide, the menu and the
 * dialogs. Modes: live, time-shift (TimeShiftView.TIMESHIFT seconds behind live) and replay (the
 * BackPlayView overlay is created).
 */
public class LiveActivity extends BaseActivity implements LiveView, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public static boolean isResumed = false;
    /**
     * True while the screen exists but is not in the foreground; voice requests then still go to it.
     */
    public static boolean isNotOpenChannel = false;

    public LivePresenter presenter;
    private ConfigInfo configInfo;
    private CrInfo crInfo;
    private IjkVideoView videoView;
    private ChannelLoadingView loadingView;
    private View epgBanner;
    private TextView epgNum;
    private TextView epgName;
    private TextView epgProgram;
    private TextView epgSrc;
    private TextView searchNumView;
    private TextView tipView;
    private ImageView tipImage;
    private VipDialog vipDialog;
    private String playUrl;
    private int seekPosition;
    private int mediaType;
    private String searchNum = "";
    private LiveAppointmentReceiver appointmentReceiver;
    private ChannelActionReceiver channelActionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        videoView = (IjkVideoView) findViewById(R.id.videoview);
        loadingView = (ChannelLoadingView) findViewById(R.id.clv_loading);
        epgBanner = findViewById(R.id.ll_epg_banner);
        epgNum = (TextView) findViewById(R.id.tv_epg_num);
        epgName = (TextView) findViewById(R.id.tv_epg_name);
        epgProgram = (TextView) findViewById(R.id.tv_epg_program);
        epgSrc = (TextView) findViewById(R.id.tv_epg_src);
        searchNumView = (TextView) findViewById(R.id.tv_search_num);
        tipView = (TextView) findViewById(R.id.tv_tip);
        tipImage = (ImageView) findViewById(R.id.iv_tip_qr);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        mediaType = new Settings().getPlayer() == 1 ? 1 : 0;

        presenter = new LivePresenterImpl(this);
        BackPlayView.backPlayView = new BackPlayView();
        BackPlayView.backPlayView.init(this, presenter);

        appointmentReceiver = new LiveAppointmentReceiver(this);
        IntentFilter appointmentFilter = new IntentFilter();
        appointmentFilter.addAction(Constants.ACTION_APPOINTMENT_LIVE_STRING);
        appointmentFilter.addAction(Constants.ACTION_APPOINTMENT_LIVE_ISONRESUME);
        registerReceiver(appointmentReceiver, appointmentFilter);
        channelActionReceiver = new ChannelActionReceiver(this);
        IntentFilter channelFilter = new IntentFilter();
        channelFilter.addAction(Constants.ACTION_ADD_CUSTOM_CHANNEL);
        channelFilter.addAction(Constants.ACTION_OPEN_CHANNEL_BY_KEY);
        registerReceiver(channelActionReceiver, channelFilter);
        // With custom channels on, a phone adds them through the local web page.
        if (PreferenceStore.getInstance().getBoolean("sk_custom", false)) {
            WebServer.start(this);
        }

        Intent intent = getIntent();
        configInfo = (ConfigInfo) intent.getSerializableExtra("configInfo");
        crInfo = (CrInfo) intent.getSerializableExtra("crInfo");
        presenter.setLoginHint(intent.getBooleanExtra("loginOldUser", false), intent.getStringExtra("loginMsg"));
        // Loads the channel lists for this config; a signed-in user gets the default-channel mode.
        presenter.setDefaultChannelMode(intent.getBooleanExtra("loginType", false));
        if (configInfo != null) {
            presenter.loadBroadtimes(configInfo.getSt());
            presenter.checkUpdate(configInfo);
            showMessage(configInfo.getMsg());
        }
        int loginTipDay = intent.getIntExtra("loginTipDay", -1);
        if (loginTipDay > 0 && loginTipDay < 4) {
            presenter.showExpireHint(loginTipDay);
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("loginToken"))) {
            presenter.setSleepTimer(intent.getStringExtra("loginToken"));
        }
        if (!intent.getBooleanExtra("loginType", false) && !TextUtils.isEmpty(intent.getStringExtra("loginMsg"))) {
            // The sign-in the config asked for was refused: the prompt shows instead of playing.
            presenter.login("");
        } else if (!handleIntent(intent)) {
            presenter.playChannelById(intent.getStringExtra("LIVE_LIVE_CHANNEL_ID"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!handleIntent(intent) && !TextUtils.isEmpty(intent.getStringExtra("LIVE_LIVE_CHANNEL_ID"))) {
            presenter.playChannelById(intent.getStringExtra("LIVE_LIVE_CHANNEL_ID"));
        }
    }

    /**
     * Acts on the extras sent by the outside entries; true when one of them was handled.
     */
    private boolean handleIntent(Intent intent) {
        LogUtils.info("LiveActivity intent from=" + intent.getStringExtra("from"));
        if (!TextUtils.isEmpty(intent.getStringExtra("dispacherid"))) {
            presenter.playChannelById(intent.getStringExtra("dispacherid"));
        } else if (!TextUtils.isEmpty(intent.getStringExtra("dispacherKey"))) {
            presenter.playChannelBySpeech(intent.getStringExtra("dispacherKey"));
        } else if (!TextUtils.isEmpty(intent.getStringExtra("cmdKey"))) {
            // A command word is handled as a key word from the remote: next, prev or a number.
            channelActionReceiver.onReceive(this, new Intent(Constants.ACTION_OPEN_CHANNEL_BY_KEY)
                    .putExtra("keyWord", intent.getStringExtra("cmdKey")));
        } else if (isNumber(intent.getStringExtra("srcIndex"))) {
            switchLine(Integer.parseInt(intent.getStringExtra("srcIndex")));
        } else if (isNumber(intent.getStringExtra("shiftNext"))) {
            shift(Integer.parseInt(intent.getStringExtra("shiftNext")));
        } else if (isNumber(intent.getStringExtra("shiftPre"))) {
            shift(-Integer.parseInt(intent.getStringExtra("shiftPre")));
        } else {
            return false;
        }
        return true;
    }

    private static boolean isNumber(String value) {
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
    }

    /**
     * Plays the given line of the current channel in the current mode, as the menu's line wheel does.
     */
    private void switchLine(int index) {
        if (isReplaying()) {
            presenter.playReplayLine(index);
        } else if (isTimeShifted()) {
            presenter.playTimeShiftLine(index);
        } else {
            presenter.playLine(index);
        }
    }

    /**
     * Moves by the given seconds: within the replay programme, or else along the time-shift, where
     * the move applies once the keys stop.
     */
    private void shift(int seconds) {
        if (isReplaying()) {
            if (seconds > 0) {
                BackPlayView.backPlayView.setShiftNextProgress(seconds);
            } else {
                BackPlayView.backPlayView.setShiftPreProgress(-seconds);
            }
        } else {
            TimeShiftView.TIMESHIFT = Math.max(0, TimeShiftView.TIMESHIFT - seconds);
            showTip("\u65f6\u79fb -" + TimeShiftView.TIMESHIFT + "\u79d2");
            presenter.scheduleTimeShift();
            presenter.scheduleHideTip();
        }
    }

    private void showTip(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds typed digits to the channel number and searches for it.
     */
    public void appendSearchNum(String digits) {
        searchNum = searchNum + digits;
        searchNumView.setText(searchNum);
        searchNumView.setVisibility(View.VISIBLE);
        presenter.searchChannel(searchNum);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            appendSearchNum(String.valueOf(keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                presenter.nextChannel(false);
                presenter.nextChannel(true);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                presenter.previousChannel(false);
                presenter.previousChannel(true);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isReplaying()) {
                    presenter.nextReplayLine(true);
                } else if (isTimeShifted()) {
                    presenter.nextTimeShiftLine(true);
                } else {
                    presenter.nextLine(true);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isReplaying()) {
                    presenter.previousReplayLine();
                } else if (isTimeShifted()) {
                    presenter.previousTimeShiftLine();
                } else {
                    presenter.previousLine();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                new ProgramGuideDialog(this, presenter).showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                return true;
            case KeyEvent.KEYCODE_MENU:
                new MenuPopupWindow(this, presenter).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                return true;
            case KeyEvent.KEYCODE_BACK:
                new BackPopupDialog(this, R.style.dialog, presenter, false, false).show();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        isNotOpenChannel = false;
    }

    @Override
    protected void onPause() {
        isResumed = false;
        isNotOpenChannel = true;
        recordVideo();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        isResumed = false;
        isNotOpenChannel = false;
        unregisterReceiver(appointmentReceiver);
        unregisterReceiver(channelActionReceiver);
        BackPlayView.backPlayView.destroy();
        videoView.stopPlayback();
        presenter.releaseServices();
        presenter.cancelPendingMessages();
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Keeps the position of a channel played from video segments, so that it goes on from there.
     */
    private void recordVideo() {
        Mvideo mvideo = presenter.getCurrentVideo();
        if (mvideo != null && playUrl != null) {
            presenter.updateVideoInfo(mvideo.getChanelId(), videoView.getDuration(), System.currentTimeMillis(), videoView.getCurrentPosition());
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
            seekPosition = 0;
        }
        loadingView.stop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.info("onError what=" + what + " extra=" + extra);
        presenter.retryWithDelay(1000);
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isReplaying()) {
            // The replayed programme has ended: back to live.
            presenter.playCurrentChannel();
        } else {
            recordVideo();
            presenter.onPlayTimeout(0);
        }
    }

    private void play(String url) {
        playUrl = url;
        tipView.setVisibility(View.GONE);
        loadingView.start();
        // A "sys_" url asks for the system player; the view plays through it in any case.
        videoView.setVideoPath(url.startsWith("sys_") ? url.substring(4) : url);
        videoView.start();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showProvinceDialog() {
        new ProvinceDialog(this, R.style.dialog, presenter).show();
    }

    @Override
    public void endPlayback() {
        BackPlayView.backPlayView.destroy();
        releasePlayer();
    }

    @Override
    public void showLoading() {
        loadingView.start();
    }

    @Override
    public int getChannelIndex() {
        return presenter.getChannelPos();
    }

    @Override
    public void showUserInfo() {
        new UserInfoDialog(this, R.style.dialog, presenter).show();
    }

    @Override
    public void releasePlayer() {
        videoView.stopPlayback();
        playUrl = null;
    }

    @Override
    public void showEpg(ChannelEpgInfo epgInfo) {
        if (epgInfo != null) {
            epgNum.setText(String.valueOf(epgInfo.getNum()));
            epgName.setText(epgInfo.getName());
            epgProgram.setText((TextUtils.isEmpty(epgInfo.getCurPlay()) ? "" : "\u6b63\u5728\u64ad\u653e\uff1a" + epgInfo.getCurPlay())
                    + (TextUtils.isEmpty(epgInfo.getNextPlay()) ? "" : "\n\u5373\u5c06\u64ad\u653e\uff1a" + epgInfo.getNextPlay()));
            epgSrc.setText((epgInfo.isTs() ? "\u65f6\u79fb " : "") + "\u7ebf\u8def " + epgInfo.getSrcIndex() + "/" + epgInfo.getSrcSize());
            epgBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(MsgInfo msgInfo) {
        // A message whose id was shown before is not shown again.
        if (msgInfo != null && !TextUtils.isEmpty(msgInfo.getText())
                && (TextUtils.isEmpty(msgInfo.getId()) || !msgInfo.getId().equals(PreferenceStore.getInstance().getString("sk_dialog_msg_id")))) {
            LivePresenter.mainHandler.post(new ShowMsgDialogTask(this, msgInfo));
        }
    }

    @Override
    public void playVideo(Mvideo mVideo) {
        seekPosition = mVideo.getPosition();
        play(mVideo.getIndexUrl());
    }

    @Override
    public void showUpdate(UpdateInfo bean) {
        new UpdateDialog(this, presenter, bean).show();
    }

    /**
     * Shows the replay overlay for the programme; after a seek or a line switch in the same programme
     * the overlay keeps its progress.
     */
    @Override
    public void showReplayBar(String title, int start, int end) {
        if (BackPlayView.backPlayView.isCreate()) {
            BackPlayView.backPlayView.show();
        } else {
            BackPlayView.backPlayView.create(title, start, end);
        }
    }

    /**
     * Shows a shop channel's sale address and its code image.
     */
    @Override
    public void showChannelTip(String channelId, String tip) {
        if (!TextUtils.isEmpty(channelId)) {
            showTip(channelId);
        }
        if (!TextUtils.isEmpty(tip)) {
            tipImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(tip).into(tipImage);
        } else {
            tipImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFullScreen(boolean fullscreen) {
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void showExitDialog(boolean forced, boolean moreEnabled) {
        new BackPopupDialog(this, R.style.dialog, presenter, forced, moreEnabled).show();
    }

    /**
     * True in replay.
     */
    @Override
    public boolean isReplaying() {
        return BackPlayView.backPlayView.isCreate();
    }

    @Override
    public int getReplayProgress() {
        return BackPlayView.backPlayView.getCurProgress();
    }

    @Override
    public void showCategoryDialog(boolean visiable, String categoryName) {
        if (vipDialog == null || !vipDialog.isShowing()) {
            vipDialog = new VipDialog(this, R.style.dialog, presenter, visiable, categoryName);
            vipDialog.show();
        } else {
            // A refused code: the server's answer shows in the prompt that is up.
            SpannableString text = HighlightUtils.highlight(R.color.custom_channel_tip, categoryName, new String[]{categoryName});
            vipDialog.limitText.setText(text != null ? text : categoryName);
        }
    }

    @Override
    public void setChannelIndex(int index) {
        presenter.playLine(index);
    }

    @Override
    public void setPlayUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            play(url);
        } else {
            // The line resolved to no address: the old stream stops, so the stall check moves on.
            releasePlayer();
        }
    }

    /**
     * The service for this user is paused: the notice stays until Back.
     */
    @Override
    public void setMute(boolean mute) {
        releasePlayer();
        new OverseasTipDialog(this, R.style.dialog, presenter, mute).show();
    }

    @Override
    public ConfigInfo getConfig() {
        return configInfo;
    }

    @Override
    public void showSearchResult(String result) {
        searchNumView.setText(searchNum + "\n" + result);
        searchNumView.setVisibility(View.VISIBLE);
    }

    @Override
    public CrInfo getCurrentChannel() {
        return crInfo;
    }

    /**
     * True while the VIP prompt is up.
     */
    @Override
    public boolean isVip() {
        return vipDialog != null && vipDialog.isShowing();
    }

    @Override
    public void refreshVip() {
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
            // Where the prompt stood in for playing, playing starts now.
            if (playUrl == null) {
                presenter.playChannelById(null);
            }
        }
    }

    /**
     * True while the player has a stream to play.
     */
    @Override
    public boolean hasStream() {
        return playUrl != null;
    }

    @Override
    public int getVolume() {
        return ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public int getBrightness() {
        return (int) (getWindow().getAttributes().screenBrightness * 255);
    }

    @Override
    public void pausePlayback() {
        videoView.pause();
    }

    @Override
    public void resumePlayback() {
        videoView.start();
    }

    @Override
    public void startTimer() {
        if (BackPlayView.backPlayView.isCreate()) {
            BackPlayView.backPlayView.show();
        }
    }

    /**
     * Called by every live and replay play path: the replay timer stops and time-shift ends.
     */
    @Override
    public void stopTimer() {
        BackPlayView.backPlayView.stopPalyBackTimer();
        TimeShiftView.TIMESHIFT = 0;
    }

    /**
     * True in time-shift.
     */
    @Override
    public boolean isTimeShifted() {
        return TimeShiftView.TIMESHIFT > 0;
    }

    @Override
    public void showCategoryManager() {
        new CategotyManagerDialog(this, presenter).show();
    }

    /**
     * The caches were cleared.
     */
    @Override
    public void showCacheCleared() {
        Toast.makeText(this, "\u7f13\u5b58\u5df2\u6e05\u9664", Toast.LENGTH_SHORT).show();
    }

    /**
     * Restores the default settings.
     */
    @Override
    public void restoreDefaults() {
        Settings settings = new Settings();
        settings.setPlayer("2");
        settings.setUsingMediaCodec(true);
        settings.setAspectRatio(0);
        PreferenceStore.getInstance().putBoolean("menu_auto_record", true);
        PreferenceStore.getInstance().putBoolean("sk_bootstart", false);
        Toast.makeText(this, "\u5df2\u6062\u590d\u9ed8\u8ba4\u8bbe\u7f6e", Toast.LENGTH_SHORT).show();
    }

    /**
     * Leaves the app.
     */
    @Override
    public void exit() {
        finish();
    }

    /**
     * Called by every live and time-shift play path: replay ends.
     */
    @Override
    public void clearCache() {
        BackPlayView.backPlayView.destroy();
    }

    @Override
    public void switchMediaType() {
        mediaType = mediaType == 0 ? 1 : 0;
    }

    @Override
    public int getMediaType() {
        return mediaType;
    }

    /**
     * Outside the channel's broadcast time the player stops and says so.
     */
    @Override
    public void setBroadcastState(int state) {
        if (state == 1) {
            releasePlayer();
            loadingView.stop();
            showTip("\u5f53\u524d\u9891\u9053\u4e0d\u5728\u64ad\u653e\u65f6\u6bb5");
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEpgBanner(boolean show) {
        epgBanner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loadingView.start();
        } else {
            loadingView.stop();
        }
    }

    @Override
    public int getPlayProgress() {
        return videoView.getCurrentPosition();
    }

    @Override
    public int getBufferPercent() {
        return videoView.getBufferPercentage();
    }

    @Override
    public void endNumberEntry() {
        searchNum = "";
        searchNumView.setVisibility(View.GONE);
    }

    @Override
    public void hideTip() {
        tipView.setVisibility(View.GONE);
    }

    /**
     * Applies the time-shift the keys chose: back to live at 0, else plays that far behind.
     */
    @Override
    public void applyTimeShift() {
        if (TimeShiftView.TIMESHIFT > 0) {
            presenter.playTimeShiftAt(TimeShiftView.TIMESHIFT);
        } else {
            presenter.showTimeShiftEnded();
            presenter.playCurrentChannel();
        }
    }

    @Override
    public void showVolume() {
        showTip("\u97f3\u91cf " + getVolume());
        presenter.scheduleHideTip();
    }
}
