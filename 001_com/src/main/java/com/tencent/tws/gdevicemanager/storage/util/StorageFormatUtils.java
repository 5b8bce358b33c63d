package com.tencent.tws.gdevicemanager.storage.util;

import com.tencent.tws.proto.storage.StorageMeasureDetailslRsp;
import com.tencent.tws.util.FileUtils;

/**
 * Storage sizes as text.
 */
public class StorageFormatUtils {

    /**
     * Size in B, KB, MB or GB, e.g. "1.5MB".
     */
    public static String format(long size) {
        return FileUtils.formatSize(size);
    }

    /**
     * The sizes of a details answer, for the log.
     */
    public static String formatDetails(StorageMeasureDetailslRsp rsp) {
        return "app=" + format(rsp.getLAppSize()) + " watchface=" + format(rsp.getLWatchfaceSize())
                + " cache=" + format(rsp.getLCacheSize()) + " misc=" + format(rsp.getLMiscSize())
                + " media=" + rsp.getMediaSize();
    }
}
