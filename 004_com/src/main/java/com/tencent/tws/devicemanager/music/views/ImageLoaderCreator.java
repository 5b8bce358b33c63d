/*
 * Holds one process-wide Volley ImageLoader that caches images in a CombineCache. Callers must
 * call init with a Context before getImageloader or clear, which throw a RuntimeException until
 * then. init builds the request queue, cache and loader once and ignores every later call.
 */
package com.tencent.tws.devicemanager.music.views;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.tencent.tws.devicemanager.image.cache.CombineCache;

/**
 * @Description 图片加载类，对接volley
 */

public class ImageLoaderCreator {

    private ImageLoader mImageLoader;

    private CombineCache mCache;

    /**
     * Set only after the loader and cache are built, and read by both accessors to reject use
     * before init.
     */
    private volatile boolean mInit = false;

    private ImageLoaderCreator() {
    }

    public static ImageLoaderCreator getInstance() {
        return InnerInstanceClass.instance;
    }

    /**
     * Holder class: the JVM creates the single instance the first time getInstance reads this
     * field.
     */
    private static class InnerInstanceClass {
        private static final ImageLoaderCreator instance = new ImageLoaderCreator();
    }

    public void init(Context context) {
        if (!mInit) {
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            mCache = new CombineCache(context);
            mImageLoader = new ImageLoader(requestQueue, mCache);
            mInit = true;
        }
    }

    public ImageLoader getImageloader() {
        if (!mInit) {
            throw new RuntimeException("ImageLoaderCreator not inited ...");
        }
        return mImageLoader;
    }

    public void clear() {
        if (!mInit) {
            throw new RuntimeException("ImageLoaderCreator not inited ...");
        }

        mCache.clear();
        mCache.clearCache();
    }

}
