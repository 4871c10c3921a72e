package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.ChannelsListener;
import com.dallelix.live.tv.data.DBManager;
import com.dallelix.live.tv.data.bean.Channels;
import com.dallelix.live.tv.utils.JsonUtils;
import com.dallelix.live.tv.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Handles the gzip channel list download. On every path the listener gets onLoaded if the database
 * holds both channels and categories, else onFailed. A stored copy from an earlier run still
 * counts as loaded.
 */
class ChannelsCallback implements Callback {
    final ConfigLoader owner;
    private final ChannelsListener listener;

    ChannelsCallback(ConfigLoader owner, ChannelsListener listener) {
        this.owner = owner;
        this.listener = listener;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.info("initData onFailure" + e.toString());
        if (DBManager.getInstance().isEmptyChannelsList() || DBManager.getInstance().isEmptyCategotiesList()) {
            listener.onFailed();
        } else {
            listener.onLoaded();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response != null) {
                InputStream inputStream = response.body().byteStream();
                // The body is read as gzip. A plain body throws here, and the catch below falls
                // back to the stored data.
                GZIPInputStream ginzp = new GZIPInputStream(inputStream);
                BufferedReader br = new BufferedReader(new InputStreamReader(ginzp, "UTF-8"));
                StringBuffer sb = new StringBuffer();
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are joined without separators, which JSON tolerates.
                    sb.append(line);
                }
                Channels channels = JsonUtils.parseJson(sb.toString(), Channels.class);
                if (channels != null) {
                    LogUtils.info("initData onResponse channels.msg = " + channels.getMsg());
                    // Categories are stored before channels. A null parse leaves the database
                    // unchanged.
                    DBManager.getInstance().insertCategoties(channels.getTypes());
                    DBManager.getInstance().insertChannels(channels.getData(), "channels");
                }
                if (DBManager.getInstance().isEmptyChannelsList() || DBManager.getInstance().isEmptyCategotiesList()) {
                    listener.onFailed();
                } else {
                    listener.onLoaded();
                }
                // These closes run only on the normal path; the catch closes the response itself.
                response.body().close();
                response.close();
            } else {
                if (DBManager.getInstance().isEmptyChannelsList() || DBManager.getInstance().isEmptyCategotiesList()) {
                    listener.onFailed();
                } else {
                    listener.onLoaded();
                }
            }
        } catch (Exception e) {
            if (response != null) {
                response.close();
            }
            if (DBManager.getInstance().isEmptyChannelsList() || DBManager.getInstance().isEmptyCategotiesList()) {
                listener.onFailed();
            } else {
                listener.onLoaded();
            }
        }
    }
}
