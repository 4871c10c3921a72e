/*
 * Startup screen that shows a splash image or video countdown while StartupPresenter loads data,
 * then opens LiveActivity once and finishes. Config, initial data, shop channels, login state and
 * CrInfo are gathered this way. Setup begins only after the storage permission check. Each
 * presenter callback records its result in a field or flag and calls tryStartLiveActivity, which
 * launches only once every flag is set, passing the results and any deep-link extras along. Some
 * failure callbacks mark their step done so startup continues; others only show an error code and
 * leave the screen waiting.
 */
package com.dallelix.live.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.CrInfo;
import com.dallelix.live.tv.data.bean.SplashInfo;
import com.dallelix.live.tv.player.IjkVideoView;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.widget.CountDownView;
import com.dallelix.live.tv.widget.ScaleFrameLayout;

public class SplashActivity extends BaseActivity implements SplashView {
    public CountDownView countDownView;
    public ScaleFrameLayout adContainer;
    public IjkVideoView videoView;
    public ImageView splashImage;

    public CrInfo crInfo;
    /**
     * These are the readiness flags, one per startup step. tryStartLiveActivity needs all of them
     * true, together with restartApp.
     */
    public boolean dataInitDone = false;
    public boolean configLoaded = false;
    public boolean crInfoLoaded = false;
    public boolean shopChannelLoaded = false;
    public boolean loginReady = false;
    public boolean loginOldUser = false;
    public boolean liveStarted = false;

    public StartupPresenter presenter;
    public ConfigInfo configInfo;
    public String liveChannelId;
    /**
     * Set by showMain, showSfAdv, showDbAdv and onConfigFailed, or by a true restartApp intent
     * extra. When that extra is set, the launch does not wait for the splash to end.
     */
    public boolean restartApp = false;
    public boolean loginType = false;
    /**
     * Stays -1 unless onLoginTokenReady supplies a value. It is sent to LiveActivity as
     * loginTipDay in either case.
     */
    public int loginTipDay = -1;
    public String loginToken;
    public String loginMessage;
    private String[] storagePermissions = new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE" };

    /**
     * Starts at 0 until the first onNetworkChanged call.
     */
    public int netType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkPermissionAndInit();
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1000 matches checkPermissionAndInit. Setup runs whether or not the
        // permission was granted, because grantResults is not read.
        if(requestCode == 1000) {
            initSplashViews();
        }
    }

    public void initSplashViews() {
        // A new presenter is created on each call. initData and loadSplash lead to the callbacks
        // that set the readiness flags.
        this.presenter = new StartupPresenter(this);
        if(this.getIntent() != null) {
            // Comes from AppointmentDialog's restart intent and is passed on as
            // LIVE_LIVE_CHANNEL_ID. It is null when the extra is absent.
            this.liveChannelId = this.getIntent().getStringExtra("SPLASH_LIVE_CHANNEL_ID");
            if(this.getIntent().getBooleanExtra("restartApp", false)) {
                this.restartApp = true;
            }
        }

        this.adContainer = (ScaleFrameLayout) this.findViewById(R.id.fl_splash_container);
        this.videoView = (IjkVideoView) this.findViewById(R.id.videoview);
        this.splashImage = (ImageView) this.findViewById(R.id.iv_splash_ad);
        this.countDownView = (CountDownView) this.findViewById(R.id.cv_countdown);
        this.countDownView.setText(this.getString(R.string.CountDownView_default_tip));
        this.presenter.initData();
        this.presenter.loadSplash();
    }

    @Override
    protected void onDestroy() {
        // presenter is still null if the activity is destroyed while the permission request is
        // pending.
        if(this.presenter != null) {
            this.presenter.detachView();
        }
        super.onDestroy();
    }

    public void checkPermissionAndInit() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the permission, initialization is deferred to
            // onRequestPermissionsResult with request code 1000.
            if(ContextCompat.checkSelfPermission(App.appContext, this.storagePermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(this.storagePermissions, 1000);
                return;
            }

            this.initSplashViews();
        } else {
            // Below Android M there is no runtime permission check, so setup starts at once.
            this.initSplashViews();
        }
    }

    @Override
    public void onConfigFailed() {
        this.countDownView.setText("\u9519\u8bef03");
        // On this error config is treated as loaded, so startup can still proceed without
        // configInfo; the login that a loaded config would start runs here instead.
        this.configLoaded = true;
        // restartApp is also set here, so the launch no longer waits for the splash to end.
        this.restartApp = true;
        this.presenter.loadUserInfo();
        this.tryStartLiveActivity();
    }

    @Override
    public void onInitDone() {
        LogUtils.info("onInitDataCompleted");
        this.dataInitDone = true;
        this.tryStartLiveActivity();
    }

    @Override
    public void onInitFailed() {
        // dataInitDone stays false after this failure, so the launch condition cannot be met. The
        // screen shows only the error code and possibly a toast.
        this.countDownView.setText("\u9519\u8bef01");
        // The network toast is shown only when netType is 0, the value set through
        // onNetworkChanged.
        if(this.netType == 0) {
            Toast.makeText(this, "\u6570\u636e\u52a0\u8f7d\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onShopChannelDone() {
        this.shopChannelLoaded = true;
        this.tryStartLiveActivity();
    }

    @Override
    public void onShopChannelFailed() {
        // shopChannelLoaded stays false here as well, so the live screen is not started after this
        // failure.
        this.countDownView.setText("\u9519\u8bef02");
        if(this.netType == 0) {
            Toast.makeText(this, "\u6570\u636e\u52a0\u8f7d\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showMain() {
        // showMain, showSfAdv and showDbAdv all end the splash phase in the same way: they set
        // restartApp and retry the launch.
        this.restartApp = true;
        this.tryStartLiveActivity();
    }

    @Override
    public void showSfAdv() {
        this.restartApp = true;
        this.tryStartLiveActivity();
    }

    @Override
    public void showDbAdv() {
        this.restartApp = true;
        this.tryStartLiveActivity();
    }

    public void tryStartLiveActivity() {
        // Every flag must be set; each callback sets its own flag and calls this again, so
        // whichever result arrives last triggers the launch. If any callback never fires, the app
        // stays on this screen. A callback after the launch starts nothing again.
        if(!this.liveStarted && this.restartApp && this.dataInitDone && this.shopChannelLoaded && this.configLoaded && this.loginReady && this.crInfoLoaded) {
            LogUtils.info("startLiveActivity true");
            Intent liveIntent = new Intent(this, LiveActivity.class);
            // configInfo is null after onConfigFailed, and crInfo may be null after onCrFailed.
            // Those two extras are then omitted, while the others are always put, possibly as
            // null.
            if(this.configInfo != null) {
                liveIntent.putExtra("configInfo", this.configInfo);
            }
            if(this.crInfo != null) {
                liveIntent.putExtra("crInfo", this.crInfo);
            }
            liveIntent.putExtra("loginType", this.loginType);
            liveIntent.putExtra("loginTipDay", this.loginTipDay);
            liveIntent.putExtra("loginToken", this.loginToken);
            liveIntent.putExtra("loginMsg", this.loginMessage);
            liveIntent.putExtra("loginOldUser", this.loginOldUser);
            if(this.getIntent() != null) {
                // Deep-link extras set by the dispatcher components are copied through unchanged.
                liveIntent.putExtra("dispacherid", this.getIntent().getStringExtra("dispacherid"));
                liveIntent.putExtra("dispacherKey", this.getIntent().getStringExtra("dispacherKey"));
                liveIntent.putExtra("from", this.getIntent().getStringExtra("from"));
            }
            liveIntent.putExtra("LIVE_LIVE_CHANNEL_ID", this.liveChannelId);
            // NEW_TASK together with CLEAR_TOP reuses an existing LiveActivity task and clears
            // anything above that activity.
            liveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(liveIntent);
            this.liveStarted = true;
            if(this.splashImage != null) {
                // The splash drawable is released and the view hidden before the activity
                // finishes.
                this.splashImage.setImageDrawable(null);
                this.splashImage.setVisibility(View.GONE);
            }
            this.finish();
        } else {
            LogUtils.info("startLiveActivity false");
        }
    }

    @Override
    public void onConfigLoaded(ConfigInfo configInfo) {
        this.configInfo = configInfo;
        this.configLoaded = true;
        this.tryStartLiveActivity();
    }

    @Override
    public void onLoginTokenReceived(String token) {
        // loginReady is left to onLoginTokenReady, which always follows with the days left.
        this.loginType = true;
        this.loginToken = token;
        this.tryStartLiveActivity();
    }

    @Override
    public void onLoginResult(boolean oldUser, String message) {
        // Message 20010 ends the app: the activity finishes and System.exit(0) stops the process,
        // so no launch follows.
        if("20010".equals(message)) {
            Toast.makeText(App.appContext, "退出登录！", Toast.LENGTH_SHORT).show();
            this.finish();
            System.exit(0);
        } else {
            this.loginReady = true;
            // A plain login result sets loginType to false, overriding an earlier
            // onLoginTokenReceived.
            this.loginType = false;
            this.loginOldUser = oldUser;
            this.loginMessage = message;
            this.tryStartLiveActivity();
        }
    }

    @Override
    public void onLoginTokenReady(int loginTipDay, String token) {
        this.loginToken = token;
        this.loginReady = true;
        this.loginType = true;
        // loginTipDay goes to LiveActivity unchanged.
        this.loginTipDay = loginTipDay;
        this.tryStartLiveActivity();
    }

    @Override
    public void onCrInfoLoaded(CrInfo crInfo) {
        this.crInfoLoaded = true;
        this.crInfo = crInfo;
        this.tryStartLiveActivity();
    }

    @Override
    public void onCrFailed() {
        // A CrInfo failure still counts as loaded, so startup continues without the crInfo extra.
        this.crInfoLoaded = true;
        this.tryStartLiveActivity();
    }

    @Override
    public void showSplashImage(SplashInfo splashInfo, boolean showAdv, String sfadvChannels, String dbadvChannels) {
        LogUtils.info("showOwnSplashImgAd");
        this.countDownView.setCountDownTimerListener(new SplashImageCountListener(this, splashInfo, showAdv, sfadvChannels, dbadvChannels));
        // The countdown runs for splashInfo.getShowTm(). What happens when it ends is up to the
        // listener, which is built with this activity, the splash info and the ad channel lists.
        this.countDownView.start(splashInfo.getShowTm());
    }

    @Override
    public void showSplashVideo(SplashInfo splashInfo, boolean showAdv, String sfadvChannels, String dbadvChannels) {
        LogUtils.info("showOwnSplashVideoAd");
        this.countDownView.setCountDownTimerListener(new SplashVideoCountListener(this, splashInfo, showAdv, sfadvChannels, dbadvChannels));
        // The video splash uses the same countdown length, with a video-specific listener.
        this.countDownView.start(splashInfo.getShowTm());
    }

    @Override
    public void onNetworkChanged(int type) {
        super.onNetworkChanged(type);
        LogUtils.info("onConnectivityChange netType=" + type);
        // The stored type decides whether onInitFailed and onShopChannelFailed show their network
        // toast.
        this.netType = type;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, while getActivity returns this activity itself.
        return this.getApplicationContext();
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
    }
}
