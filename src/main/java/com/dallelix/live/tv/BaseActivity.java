package com.dallelix.live.tv;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * Base activity. It runs full screen, keeps the screen on, listens for connectivity changes and
 * reports page analytics.
 */
public class BaseActivity extends Activity implements NetworkChangeListener {

    public NetworkChangeListener stateListener;
    public NetworkReceiver networkReceiver;

    /**
     * Window features must be requested before any content is set, which is why this runs before
     * super.onCreate.
     */
    private void setUpWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onNetworkChanged(int type) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUpWindow();
        super.onCreate(savedInstanceState);

        stateListener = this;
        networkReceiver = new NetworkReceiver(this);

        // The receiver is registered here and unregistered in onDestroy. Keep the two paired, or
        // the receiver leaks.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }

        if (stateListener != null) {
            stateListener = null;
        }
        super.onDestroy();
    }

    /**
     * The analytics pause and page-end calls pair with the resume and page-start calls in
     * onResume. Keep both sides symmetric.
     */
    @Override
    protected void onPause() {
        super.onPause();

        //友盟统计,activity被界面覆盖不可见
        MobclickAgent.onPause(this);

        //talkingdata统计
        TCAgent.onPageEnd(this, this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();

        //友盟统计,activity在界面显示
        MobclickAgent.onResume(this);

        //talkingdata统计
        TCAgent.onPageStart(this, this.getClass().getName());
    }
}
