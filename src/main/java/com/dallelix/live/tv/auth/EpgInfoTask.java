/*
 * Builds a ChannelEpgInfo for the manager's current channel when an EPG request finishes, then
 * hands it to the listener. Channel details are read from manager.currentChannel at the time
 * onDone runs, not when the request started. These details are the source count, source position,
 * time-shift flag, number and title. The JSON result of the request then supplies the now and next
 * titles.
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

class EpgInfoTask extends EpgTask {
    private final EpgListener callback;
    final ChannelManager manager;

    EpgInfoTask(ChannelManager manager, Callable<String> callable, EpgListener callback) {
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
            epgInfo.setSrcSize(manager.currentChannel.getUrls().size());
            // Adds one to the url index, so index 0 is reported as source 1.
            epgInfo.setSrcIndex(manager.currentChannel.getUrlIndex() + 1);
            // Time-shift is flagged only when the channel has a non-empty syurls list.
            if (manager.currentChannel.getSyurls() == null || manager.currentChannel.getSyurls().size() <= 0) {
                epgInfo.setTs(false);
            } else {
                epgInfo.setTs(true);
            }
            epgInfo.setNum(manager.currentChannel.getNum());
            epgInfo.setName(manager.currentChannel.getTitle());
            // If get() throws, the now and next setters below are skipped, but the channel fields
            // set above remain.
            String epgInfoJson = get();
            if (!TextUtils.isEmpty(epgInfoJson)) {
                JSONObject json = new JSONObject(epgInfoJson);
                // optString gives an empty string for a missing key. A body that is null or empty
                // leaves both titles null instead.
                curPlay = json.optString("now");
                nextPlay = json.optString("next");
            }
            epgInfo.setCurPlay(curPlay);
            epgInfo.setNextPlay(nextPlay);
        } catch (CancellationException e) {
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is notified even when the EPG request failed
        if (this.callback != null) {
            this.callback.onEpgLoaded(epgInfo);
        }
    }
}
