package com.alvalin.devicemanager.common.storage.model;

/**
 * Used and total size of the watch storage, in bytes.
 */
public class StorageUsageInfo {

    private final long usedSize;
    private final long totalSize;

    public StorageUsageInfo(long usedSize, long totalSize) {
        this.usedSize = usedSize;
        this.totalSize = totalSize;
    }

    public long getUsedSize() {
        return usedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
