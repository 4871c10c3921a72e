package com.dallelix.andserver;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * Answers one request for the path it is registered under.
 */
public interface RequestHandler {

    NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session) throws IOException, NanoHTTPD.ResponseException;
}
