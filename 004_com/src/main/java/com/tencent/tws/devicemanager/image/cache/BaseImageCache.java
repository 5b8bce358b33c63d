package com.tencent.tws.devicemanager.image.cache;

import com.android.volley.toolbox.ImageLoader;

/**
 * One image cache layer: higher priority layers are read first; a filtered layer is not written.
 */
public abstract class BaseImageCache implements ImageLoader.ImageCache {

    public interface BitmapFilter {
        boolean isFilter();
    }

    public int priority = 0;

    public BitmapFilter mBitmapFilter = new BitmapFilter() {
        @Override
        public boolean isFilter() {
            return false;
        }
    };

    public abstract void clear();
}
