/*
 * Combines several image caches into one and consults them in descending priority order. A read
 * walks the list until some cache returns a bitmap, then copies that bitmap into every
 * higher-priority cache whose filter allows it. A write goes to every cache whose filter allows
 * it. addCache re-sorts the list each time, so lookup order always follows priority. The
 * constructor starts with a MemoryCache and a LocalFileCache built with RGB_565 and 400 by 400.
 */
package com.tencent.tws.devicemanager.image.cache;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 缓存层, 可以加入多个缓存, 并按优先级访问
 */
public class CombineCache extends BaseImageCache{
    /**
     * Kept sorted by descending priority by addCache; getBitmap and putPriorityBitmap both depend
     * on that order.
     */
    private List<BaseImageCache> mCacheArray = new ArrayList<BaseImageCache>();
    private MemoryCache mMemoryCache;

    public CombineCache(Context context){
        mMemoryCache = new MemoryCache();
        addCache(mMemoryCache);
        addCache(new LocalFileCache(context, Bitmap.Config.RGB_565 ,400, 400));
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap res = null;

        //遍历所有缓存, 按照优先级排序
        for (BaseImageCache cache : mCacheArray){
            // Stops at the first hit, so lower-priority caches are not queried once a bitmap is
            // found.
            res = cache.getBitmap(url);
            if (res != null) {
                //找到之后, 把优先级在其之上的全部放入缓存
                putPriorityBitmap(url, res, cache);
                break;
            }
        }

        return res;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        for (BaseImageCache cache : mCacheArray){
            // A cache whose filter reports isFilter() true is skipped for writes.
            if (!cache.mBitmapFilter.isFilter())
                cache.putBitmap(url, bitmap);
        }
    }

    /**
     * 把该图片存入priority在其之上的全部缓存
     */
    private void putPriorityBitmap(String url, Bitmap bitmap, BaseImageCache currentCache) {
        for (BaseImageCache cache : mCacheArray){
            // Identity comparison stops at the cache that produced the hit, so neither it nor any
            // lower-priority cache is rewritten.
            if (cache == currentCache)
                break;
            if (!cache.mBitmapFilter.isFilter())
                cache.putBitmap(url, bitmap);
        }
    }

    public void addCache(BaseImageCache cache){
        mCacheArray.add(cache);
        //根据优先级排序
        Collections.sort(mCacheArray, new Comparator<BaseImageCache>() {
            @Override
            public int compare(BaseImageCache lhs, BaseImageCache rhs) {
                // The higher priority sorts first.
                return lhs.priority > rhs.priority ? -1 : 1;
            }
        });
    }

    public void removeCache(BaseImageCache cache){
        // Removes only the first element equal to the argument.
        if (mCacheArray.contains(cache))
            mCacheArray.remove(cache);
    }

    public void clearCache(){
        // Detaches every cache without clearing its contents; clear() below does the opposite.
        mCacheArray.clear();
    }

    @Override
    public void clear() {
        for (BaseImageCache cache : mCacheArray){
            cache.clear();
        }
    }
}
