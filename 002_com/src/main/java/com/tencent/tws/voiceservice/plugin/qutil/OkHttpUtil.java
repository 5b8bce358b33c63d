package com.tencent.tws.voiceservice.plugin.qutil;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One OkHttp client for the plugin's HTTP requests.
 */
public class OkHttpUtil {

    private static final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void enqueue(Request request, Callback callback) {
        mClient.newCall(request).enqueue(callback);
    }
}
