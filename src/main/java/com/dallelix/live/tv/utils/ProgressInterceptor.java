/*
 * Network interceptor that swaps each response body for a ProgressResponseBody. Progress is
 * therefore reported to the listener as the consumer reads the body.
 */
package com.dallelix.live.tv.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

class ProgressInterceptor implements Interceptor {
    final OkHttpHelper helper;
    private final ProgressListener listener;

    ProgressInterceptor(OkHttpHelper helper, ProgressListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes on unchanged; only the returned body is wrapped.
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(helper, originalResponse.body(), listener))
                .build();
    }
}
