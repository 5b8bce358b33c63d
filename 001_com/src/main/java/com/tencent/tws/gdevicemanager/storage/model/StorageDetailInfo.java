package com.tencent.tws.gdevicemanager.storage.model;

/**
 * Sizes of the watch storage by category, in bytes.
 */
public class StorageDetailInfo {

    private final long watchface;
    private final long app;
    private final long music;
    private final long cacheSize;
    private final long tempSize;

    public StorageDetailInfo(long watchface, long app, long music, long cacheSize, long tempSize) {
        this.watchface = watchface;
        this.app = app;
        this.music = music;
        this.cacheSize = cacheSize;
        this.tempSize = tempSize;
    }

    public long getWatchface() {
        return watchface;
    }

    public long getApp() {
        return app;
    }

    public long getMusic() {
        return music;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public long getTempSize() {
        return tempSize;
    }
}
