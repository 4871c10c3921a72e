/*
 * Rewrites caching headers on responses that come from the network, so the shared OkHttp disk
 * cache stores them with the request's freshness rules. It also turns every failure into an
 * IOException. OkHttpHelper installs it as a network interceptor for its plain get and post calls.
 */
package com.dallelix.live.tv.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class CacheControlInterceptor implements Interceptor {
    final OkHttpHelper helper;

    CacheControlInterceptor(OkHttpHelper helper) {
        this.helper = helper;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        try{
            Request request = chain.request();
            // The request goes on down the chain first; only the returned response is changed, and
            // the request is sent as it is.
            Response cacheResponse = chain.proceed(request);

            // Requests built by OkHttpHelper carry no-transform with max-age=10, so this is
            // normally that directive string. A request with no directives gives an empty string
            // and falls back to max-age=10.
            String cacheControl =request.cacheControl().toString();
            if (TextUtils.isEmpty(cacheControl)){
                cacheControl = new CacheControl.Builder()
                        .maxAge(10, TimeUnit.SECONDS)
                        .build()
                        .toString();
            }

            LogUtils.info("cacheControl="+cacheControl);
            Response.Builder builder = cacheResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma");

            return builder.build();
        }catch (Throwable th){
            // A missing-permission failure and any other non-IO throwable are wrapped, so callers
            // see them through OkHttp's IOException path (execute's throws or Callback.onFailure)
            // rather than as an unchecked exception.
            if ("Permission denied (missing INTERNET permission?)".equals(th.getMessage()) || (th instanceof SecurityException)){
                throw new IOException(th);
            }
            if (th instanceof IOException) {
                throw th;
            } else {
                throw new IOException(th);
            }
        }
    }
}
