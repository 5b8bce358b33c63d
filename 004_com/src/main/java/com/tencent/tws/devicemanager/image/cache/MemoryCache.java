package com.tencent.tws.devicemanager.image.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * In-memory layer sized at an eighth of the heap (in KB).
 */
public class MemoryCache extends BaseImageCache {
    private final LruCache<String, Bitmap> mCache;

    public MemoryCache() {
        priority = 2;
        mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }

    @Override
    public void clear() {
        mCache.evictAll();
    }
}
