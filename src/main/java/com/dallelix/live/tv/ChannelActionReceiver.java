/*
 * Broadcast receiver tied to a LiveActivity that handles two actions. ADD_CUSTOM_CHANNEL hands a
 * serialized list of custom channels to the activity's presenter. OPEN_CHANNEL_BY_KEY steps to the
 * next or previous channel, or feeds the key word into the activity's channel-number search.
 */
package com.dallelix.live.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dallelix.live.tv.utils.LogUtils;

import java.util.ArrayList;

class ChannelActionReceiver extends BroadcastReceiver {
    final LiveActivity activity;
    ChannelActionReceiver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ADD_CUSTOM_CHANNEL".equals(intent.getAction())) {
            LogUtils.info("action=" + intent.getAction());
            if (this.activity.presenter != null) {
                // The "datas" extra is cast to a raw ArrayList and passed as is; a missing extra
                // arrives as null.
                ArrayList list = (ArrayList) intent.getSerializableExtra("datas");
                this.activity.presenter.saveCustomChannels(list);
            }
        } else if ("OPEN_CHANNEL_BY_KEY".equals(intent.getAction())) {
            LogUtils.info("action=" + intent.getAction());
            String keyWord = intent.getStringExtra("keyWord");
            // A null or empty key word is ignored.
            if (!TextUtils.isEmpty(keyWord)) {
                // "next" and "prev" move to that channel, then play it.
                // Any other key word is treated as digits for channel-number search.
                if ("next".equals(keyWord)) {
                    this.activity.presenter.nextChannel(false);
                    this.activity.presenter.nextChannel(true);
                } else if ("prev".equals(keyWord)) {
                    this.activity.presenter.previousChannel(false);
                    this.activity.presenter.previousChannel(true);
                } else {
                    this.activity.appendSearchNum(keyWord);
                }
            }
        }
    }
}
