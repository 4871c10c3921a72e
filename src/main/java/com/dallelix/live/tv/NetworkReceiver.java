package com.dallelix.live.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallelix.live.tv.utils.NetworkUtils;

/**
 * Reports each connectivity change to the activity as its network type; 0 means no network.
 */
public class NetworkReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    public NetworkReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onNetworkChanged(NetworkUtils.getNetworkType(context));
    }
}
