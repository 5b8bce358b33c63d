/*
 * Holds one Volley request queue and a file loader built on it, shared through a lazily created
 * singleton. init builds both from the global application context, download forwards a URL to the
 * loader, and unInit stops the queue and drops both. The order init, then download, then unInit
 * matters: outside that window, download does nothing.
 */
package com.tencent.tws.devicemanager.medal;

import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tencent.running.utils.FileLoader;
import com.tencent.running.utils.GlobelDef;

import tws.component.log.TwsLog;

public class VolleyController {
    private final String TAG = "VolleyController";

    private FileLoader mFileLoader;
    private RequestQueue mRequestQueue;

    private VolleyController() {

    }

    //内部类方式实现单例，调用时机为第一次使用内部类的时候，而不是外部类1被加载的时候
    private static class SingletonHolder {
        private static VolleyController instance = new VolleyController();
    }

    public static VolleyController getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Only the first call after construction or after unInit builds the queue; later calls are
     * ignored while one exists.
     */
    public void init() {
        if (mRequestQueue == null) {
            TwsLog.d(TAG, "VolleyController init ");
            mRequestQueue = Volley.newRequestQueue(GlobelDef.getInstance().getContext());
            mFileLoader = new FileLoader(mRequestQueue, null, false);
            // The loader is created without a cache object and is also told not to use caching.
            mFileLoader.setUseCache(false);

        }
    }

    public void unInit() {
        if (mRequestQueue != null) {
            TwsLog.d(TAG, "VolleyController unInit ");
            // Stopping the queue before clearing the fields means no request still in flight is
            // handed to a later loader.
            mRequestQueue.stop();

            mRequestQueue = null;
            mFileLoader = null;
        }

    }

    /**
     * Calls made before init, after unInit, or with an empty URL or a null listener are dropped
     * without notifying the listener.
     */
    public void download(String url, FileLoader.FileListener fileListener) {
        TwsLog.d(TAG, "download param: " + mFileLoader + " " + mRequestQueue + " " + url + " " + fileListener);
        if (mFileLoader != null && mRequestQueue != null && !TextUtils.isEmpty(url) && fileListener != null) {
            mFileLoader.get(url, fileListener);
        }
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
