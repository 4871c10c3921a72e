/*
 * Process-wide HTTP helper over OkHttp. A single instance holds one disk Cache and a default
 * CacheControl. Every request method copies caller headers, attaches that CacheControl, and builds
 * a new OkHttpClient that shares the cache, with 10-second connect, read and write timeouts. Plain
 * get and post requests add CacheControlInterceptor, so responses are cached for the request's
 * max-age. Progress downloads add ProgressInterceptor instead, which reports bytes as the body is
 * read.
 */
package com.dallelix.live.tv.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    private static volatile OkHttpHelper instance;
    public Context context;
    public CacheControl cacheControl;
    private Cache cache;

    private OkHttpHelper(Context context) {
        this.context = context;
        // About 15 MB of disk cache under the app cache directory, in a folder named
        // "okhttpcache".
        cache = new Cache(new File(FileUtils.getCachePath(context,
                "okhttpcache")), 15000000L);
        // no-transform with max-age=10 is sent on every request, and CacheControlInterceptor
        // copies it onto responses, so cached answers count as fresh for 10 seconds.
        cacheControl = new CacheControl.Builder()
                .noTransform()
                .maxAge(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The context from the first call is kept for the life of the process, and later arguments are
     * ignored.
     */
    public static OkHttpHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OkHttpHelper.class) {
                if (instance == null) {
                    instance = new OkHttpHelper(context);
                }
            }
        }

        return instance;
    }

    public Response executeGet(String url){
        return executeGet(url,null);
    }

    /**
     * Runs on the calling thread, so it must not be called from the main thread. It returns null
     * for an invalid URL or header (IllegalArgumentException) or for a network failure. A non-null
     * Response must be closed by the caller.
     */
    public Response executeGet(String url, Map<String, String> headerMap){
        Headers headers;
        Request request;
        try{
                Headers.Builder builder = new Headers.Builder();
                if (headerMap != null) {
                    Iterator<String> keyIterator = headerMap.keySet().iterator();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        String value = headerMap.get(key);
                        // Headers.Builder.add keeps duplicates, and the whole set then replaces
                        // any headers on the request builder.
                        builder.add(key, value);
                    }
                }
                headers = builder.build();
                request = new Request.Builder()
                        .get()
                        .url(url)
                        .headers(headers)
                        .cacheControl(cacheControl)
                        .build();
                // A new client is built for each call, but they all share the same Cache object,
                // so cached entries are seen across calls.
                return new OkHttpClient().newBuilder()
                        .addNetworkInterceptor(new CacheControlInterceptor(this))
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .cache(cache)
                        .build()
                        .newCall(request)
                        .execute();
            }catch (IllegalArgumentException e){
            return null;
        }catch (IOException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends the body as application/json and runs the call on OkHttp's dispatcher thread. An
     * IllegalArgumentException while building the request is dropped without calling the callback,
     * unlike getAsync.
     */
    public void postJson(String url, String json, Map<String, String> headMap, Callback callback){
        Headers headers;
        Request request;
        try{
            Headers.Builder builder = new Headers.Builder();
            if (headMap != null) {
                Iterator<String> keyIterator = headMap.keySet().iterator();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    String value = headMap.get(key);
                    builder.add(key, value);
                }
            }
            headers = builder.build();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
            request = new Request.Builder()
                    .post(requestBody)
                    .url(url)
                    .headers(headers)
                    .cacheControl(cacheControl)
                    .build();
            // On success or a network error, the result reaches the callback on an OkHttp
            // background thread.
            new OkHttpClient().newBuilder()
                    .addNetworkInterceptor(new CacheControlInterceptor(this))
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .cache(cache)
                    .build()
                    .newCall(request)
                    .enqueue(callback);
        }catch (IllegalArgumentException e){
        }
    }

    /**
     * 异步get请求
     * @param url
     * @param callback
     */
    public void getAsync(String url, Callback callback){
        getAsync(url,null,callback);
    }

    /**
     * An exception during setup, e.g. an invalid URL or header, reaches the callback's onFailure
     * with a null call.
     */
    public void getAsync(String url, Map<String, String> headMap, Callback callback){
        Headers headers;
        Request request;
        try{
                Headers.Builder builder = new Headers.Builder();
                if (headMap != null) {
                    Iterator<String> keyIterator = headMap.keySet().iterator();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        String value = headMap.get(key);
                        builder.add(key, value);
                    }
                }
                headers = builder.build();
                request = new Request.Builder()
                        .get()
                        .url(url)
                        .headers(headers)
                        .cacheControl(cacheControl)
                        .build();
                new OkHttpClient().newBuilder()
                        .addNetworkInterceptor(new CacheControlInterceptor(this))
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .cache(cache)
                        .build()
                        .newCall(request)
                        .enqueue(callback);
        }catch (IllegalArgumentException e){
            // onFailure gets a null Call here, so callbacks must not assume a non-null call.
            callback.onFailure(null, new IOException(e));
        }catch (Exception ex){
            callback.onFailure(null, new IOException(ex));
        }
    }

    /**
     * 异步get请求,支持加载进度
     * @param url
     * @param callback
     */
    public void getAsyncWithProgress(String url, Callback callback, ProgressListener progressListener){
        getAsyncWithProgress(url,null,callback,progressListener);
    }

    /**
     * Progress goes to progressListener as the callback reads the body. Failures during setup
     * reach onFailure with a null Call, as in getAsync.
     */
    public void getAsyncWithProgress(String url, Map<String, String> headMap, Callback callback, ProgressListener progressListener){
        Headers headers;
        Request request;
        try{
            Headers.Builder builder = new Headers.Builder();
            if (headMap != null) {
                Iterator<String> keyIterator = headMap.keySet().iterator();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    String value = headMap.get(key);
                    builder.add(key, value);
                }
            }
            headers = builder.build();
            request = new Request.Builder()
                    .get()
                    .url(url)
                    .headers(headers)
                    .cacheControl(cacheControl)
                    .build();
            // ProgressInterceptor is used in place of CacheControlInterceptor, so response
            // Cache-Control is not rewritten for these downloads. A response served wholly from
            // cache bypasses network interceptors and reports no progress.
            new OkHttpClient().newBuilder()
                    .addNetworkInterceptor(new ProgressInterceptor(this, progressListener))
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .cache(cache)
                    .build()
                    .newCall(request)
                    .enqueue(callback);
        }catch (IllegalArgumentException e){
            callback.onFailure(null, new IOException(e));
        }catch (Exception ex){
            callback.onFailure(null, new IOException(ex));
        }
    }

}
