package com.tencent.tws.gdevicemanager.storage.model;

/**
 * Used and total size of the watch storage, in bytes.
 */
public class StorageTotalInfo {

    private final long used;
    private final long total;

    public StorageTotalInfo(long used, long total) {
        this.used = used;
        this.total = total;
    }

    public long getUsed() {
        return used;
    }

    public long getTotal() {
        return total;
    }
}
