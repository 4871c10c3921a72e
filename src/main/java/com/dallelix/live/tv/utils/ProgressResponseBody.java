/*
 * Response body that delegates type and length to the real body. It serves its data through one
 * buffered ProgressForwardingSource, so every read updates the listener.
 */
package com.dallelix.live.tv.utils;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    final OkHttpHelper helper;
    final ResponseBody body;
    final ProgressListener listener;
    private BufferedSource bufferedSource;

    ProgressResponseBody(OkHttpHelper helper, ResponseBody body, ProgressListener listener) {
        this.helper = helper;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // This is also the total passed to the listener. It is -1 when the server sends no length.
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is created once and reused. Repeated source() calls then continue the
        // same stream and the same byte count, instead of restarting it.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressForwardingSource(this, source);
    }
}
