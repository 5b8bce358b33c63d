/*
 * Process-wide LRU cache of decoded bitmaps keyed by string. Its limit is one eighth of the VM's
 * maximum heap, and both the limit and the entries are measured in kilobytes.
 */
package com.alvalin.devicemanager.common.devicechoose.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache {

    private LruCache<String, Bitmap> lruCache;

    public static BitmapCache instance;

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    private BitmapCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // For example, a 256 MB max heap is 262144 KB, so the cache holds up to 32768 KB of
        // bitmaps.
        int cacheSize = maxMemory / 8;
        lruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfBitmap(key, value);
            }

            protected int sizeOfBitmap(String key, Bitmap bitmap) {
                // This uses the same KB unit as the limit. Because of integer division, a bitmap
                // smaller than 1 KB counts as 0.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    public void put(String key, Bitmap bitmap) {

        if (get(key) != null) {
            lruCache.remove(key);
        }
        lruCache.put(key, bitmap);
    }

    public Bitmap get(String key) {
        return lruCache.get(key);
    }
}
