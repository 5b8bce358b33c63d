package com.alvalin.devicemanager.common.storage.model;

/**
 * Sizes of the watch storage by category, in bytes.
 */
public class DetailsStorageValues {

    private final long watchfaceSize;
    private final long appSize;
    private final long musicSize;
    private final long cacheSize;
    private final long extraCacheSize;

    public DetailsStorageValues(long watchfaceSize, long appSize, long musicSize, long cacheSize, long extraCacheSize) {
        this.watchfaceSize = watchfaceSize;
        this.appSize = appSize;
        this.musicSize = musicSize;
        this.cacheSize = cacheSize;
        this.extraCacheSize = extraCacheSize;
    }

    public long getWatchfaceSize() {
        return watchfaceSize;
    }

    public long getAppSize() {
        return appSize;
    }

    public long getMusicSize() {
        return musicSize;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public long getExtraCacheSize() {
        return extraCacheSize;
    }
}
