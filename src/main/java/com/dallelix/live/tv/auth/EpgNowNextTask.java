/*
 * Parses the now and next titles from a finished EPG request into a fresh ChannelEpgInfo and
 * passes it to the listener. No channel fields are set, and the listener is notified only when
 * get() succeeds and the JSON parses.
 */
package com.dallelix.live.tv.auth;

import android.text.TextUtils;

import com.dallelix.live.tv.EpgListener;
import com.dallelix.live.tv.data.bean.ChannelEpgInfo;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

class EpgNowNextTask extends EpgTask {
    private final EpgListener callback;
    final ChannelManager manager;

    EpgNowNextTask(ChannelManager manager, Callable<String> callable, EpgListener callback) {
        super(callable);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDone() {
        String curPlay = null;
        String nextPlay = null;
        ChannelEpgInfo epgInfo = new ChannelEpgInfo();
        try {
            String epgInfoJson = get();
            // A null or empty response still notifies with both titles null. Text that is not
            // valid JSON throws JSONException, so no notification is sent.
            if (!TextUtils.isEmpty(epgInfoJson)) {
                JSONObject json = new JSONObject(epgInfoJson);
                curPlay = json.optString("now");
                nextPlay = json.optString("next");
            }
            epgInfo.setCurPlay(curPlay);
            epgInfo.setNextPlay(nextPlay);
            if (this.callback != null) {
                this.callback.onEpgLoaded(epgInfo);
            }
        } catch (CancellationException e) {
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
