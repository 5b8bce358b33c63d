package com.tencent.tws.phoneside.ota;

import qrom.component.download.QRomDownloadData;

/**
 * The phone side's downloads (ROM and app packages).
 */
public interface DownloadManager {

    /** Told each state change of a download (the task's data: status, sizes, id, task type). */
    interface DownloadStatusListener {
        void onDownloadStatusChanged(QRomDownloadData data);
    }
}
