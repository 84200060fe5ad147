/*
 * Downloads a URL's response body as a string, using one OkHttpClient shared by every call.
 */
package com.calvomex.coupon.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fetches a URL with a plain GET, blocking, so callers run it off the main thread.
 */
public class FileDownloader {
    private static final OkHttpClient client = new OkHttpClient();

    public static String download(String url) throws IOException {
        // Blocks until the whole body is read; network failures surface as IOException.
        return client.newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
