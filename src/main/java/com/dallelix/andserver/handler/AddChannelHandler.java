package com.dallelix.andserver.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dallelix.andserver.RequestHandler;
import com.dallelix.live.tv.data.Constants;
import com.dallelix.live.tv.data.DBManager;
import com.dallelix.live.tv.data.bean.Channel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import fi.iki.elonen.NanoHTTPD;

/**
 * Takes the page's form (name, url) and sends the custom channels with the new one appended as
 * ADD_CUSTOM_CHANNEL; the live screen saves them as the custom category, replacing the old list.
 */
public class AddChannelHandler implements RequestHandler {
    private Context context;

    public AddChannelHandler(Context context) {
        this.context = context;
    }

    @Override
    public NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session) throws IOException, NanoHTTPD.ResponseException {
        session.parseBody(new HashMap<String, String>());
        String name = session.getParms().get("name");
        String url = session.getParms().get("url");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.BAD_REQUEST,
                    NanoHTTPD.MIME_PLAINTEXT, "name and url are required");
        }

        // One post at a time: the next reads the list only after the live screen has saved this one.
        synchronized (AddChannelHandler.class) {
            ArrayList<Channel> datas = new ArrayList<>(
                    DBManager.getInstance().rawQueryChannel("select * from custom", null));
            Channel channel = new Channel();
            channel.setId(String.valueOf(System.currentTimeMillis()));
            channel.setTitle(name.trim());
            // Custom channels keep their url in plain text; the player decrypts only other categories.
            channel.setUrls(Collections.singletonList(url.trim()));
            channel.setCtype(9000);
            channel.setOrderno(datas.size() + 1);
            channel.setNum(datas.size() + 1);
            datas.add(channel);

            Intent intent = new Intent();
            intent.setAction(Constants.ACTION_ADD_CUSTOM_CHANNEL);
            intent.putExtra("datas", datas);
            CountDownLatch saved = new CountDownLatch(1);
            context.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    saved.countDown();
                }
            }, null, 0, null, null);
            try {
                saved.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, NanoHTTPD.MIME_PLAINTEXT, "ok");
    }
}
