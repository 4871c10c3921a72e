package com.dallelix.andserver.handler;

import com.dallelix.andserver.RequestHandler;
import com.dallelix.andserver.asset.AssetSource;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves one asset file, typed by its extension.
 */
public class AssetFileHandler implements RequestHandler {
    private AssetSource assetSource;
    private String assetPath;

    public AssetFileHandler(AssetSource assetSource, String assetPath) {
        this.assetSource = assetSource;
        this.assetPath = assetPath;
    }

    @Override
    public NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session) throws IOException {
        return NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK,
                NanoHTTPD.getMimeTypeForFile(assetPath), assetSource.open(assetPath));
    }
}
