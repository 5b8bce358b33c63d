/*
 * Runs one low-priority daemon thread with its own message loop, and uses it to turn image files
 * into base64 strings before upload, caching them by path in an LRU cache. getInstance lazily
 * creates the single instance, and its constructor starts the thread. Preload then queues work on
 * the handler that the thread created in run, so conversions happen one at a time, away from the
 * caller's thread.
 */
package com.tencent.tws.phoneside.feedback.web;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import com.tencent.tws.util.BitmapUtils;

/**
 * 供上传图片预处理功能使用，通过单独线程预先将图片以base64编码格式读取出来，并缓存最多4M的空间，供上传使用
 */
public class ImageUploadPreLoader extends Thread {

    private Handler mTaskHandler;
    private LruCache<String, String> mImageBase64Map;
    private static volatile ImageUploadPreLoader sInstance;

    public static ImageUploadPreLoader getInstance() {
        if (sInstance == null ) {
            synchronized (ImageUploadPreLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageUploadPreLoader();
                }
            }

        }
        return sInstance;
    }

    private ImageUploadPreLoader() {
        setDaemon(true);
        setName("ImageUploadPreloader");
        setUncaughtExceptionHandler(new UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                ex.printStackTrace();
            }

        });
        setPriority(Thread.MIN_PRIORITY);
        start();

        // The capacity is an eighth of the heap limit, capped at 4*1024*1024, and is given to
        // LruCache as its max size. A 64 MB limit gives 8388608, which is cut to 4194304; a 16 MB
        // limit gives 2097152.
        long cacheSize = Runtime.getRuntime().maxMemory() / 8;
        if (cacheSize > 4 * 1024 * 1024) cacheSize = 4 * 1024 * 1024;
        mImageBase64Map = new LruCache<String, String>((int) cacheSize);
    }

    @Override
    public void run() {
        Looper.prepare();
        mTaskHandler = new Handler();
        Looper.loop();
    }

    public void Preload(final String imagePath) {
        // run sets the handler on the worker thread, so a call made before the loop is ready
        // queues nothing.
        if (mTaskHandler != null) {
            mTaskHandler.post(new Runnable() {
                @Override
                public void run() {
                    String ret = mImageBase64Map.get(imagePath);
                    if (ret == null) {
                        mImageBase64Map.put(imagePath, BitmapUtils.compressBitmapBase64(imagePath, 800));
                    }
                }
            });
        }
    }
}
