package com.dallelix.andserver;

import android.content.Context;

import com.dallelix.andserver.handler.AddChannelHandler;
import com.dallelix.andserver.route.AssetRouter;
import com.dallelix.andserver.route.BaseRouter;
import com.dallelix.live.tv.data.Constants;
import com.dallelix.live.tv.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * Local web page on Constants.SERVER_PORT where a phone adds custom channels: the bundled assets
 * under "web" plus the form's target "add".
 */
public class WebServer extends NanoHTTPD {
    private static WebServer instance;

    private Map<String, RequestHandler> pages = new HashMap<>();

    WebServer(Context context) {
        super(Constants.SERVER_PORT);
        new AssetRouter(context.getAssets(), "web").register(pages);
        pages.put("add", new AddChannelHandler(context));
    }

    /**
     * Starts the server once per process; later calls do nothing while it runs.
     */
    public static synchronized void start(Context context) {
        if (instance == null) {
            instance = new WebServer(context.getApplicationContext());
        }
        if (!instance.isAlive()) {
            try {
                instance.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        // Route keys have no leading separator: "/" is "", "/web/index.html" is "web/index.html".
        RequestHandler handler = pages.get(BaseRouter.trimSeparators(session.getUri()));
        if (handler == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        }
        try {
            return handler.handle(session);
        } catch (Exception e) {
            LogUtils.error("WebServer " + session.getUri() + " failed: " + e);
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "Error");
        }
    }
}
