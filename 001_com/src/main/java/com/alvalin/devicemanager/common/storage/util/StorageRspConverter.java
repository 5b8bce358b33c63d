package com.alvalin.devicemanager.common.storage.util;

import com.alvalin.devicemanager.common.storage.model.DetailsStorageValues;
import com.alvalin.devicemanager.common.storage.model.StorageUsageInfo;
import com.tencent.tws.proto.storage.StorageMeasureDetailslRsp;
import com.tencent.tws.proto.storage.StorageMeasureTotalRsp;

/**
 * Turns the watch's storage responses into the screen's values.
 */
public class StorageRspConverter {

    /**
     * Used is total minus available.
     */
    public static StorageUsageInfo toUsageInfo(StorageMeasureTotalRsp rsp) {
        return new StorageUsageInfo(rsp.getLTotalSize() - rsp.getLAvailableSize(), rsp.getLTotalSize());
    }

    /**
     * The media row is the sum of all media sizes; the misc size counts as extra cache.
     */
    public static DetailsStorageValues toDetailsValues(StorageMeasureDetailslRsp rsp) {
        long mediaSize = 0;
        if (rsp.getMediaSize() != null) {
            for (Long size : rsp.getMediaSize().values()) {
                mediaSize += size;
            }
        }
        return new DetailsStorageValues(rsp.getLWatchfaceSize(), rsp.getLAppSize(), mediaSize,
                rsp.getLCacheSize(), rsp.getLMiscSize());
    }
}
