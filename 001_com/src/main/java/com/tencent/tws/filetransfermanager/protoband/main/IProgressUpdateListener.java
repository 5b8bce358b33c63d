/*
 * Callbacks a transfer uses to report progress with byte counts, success, or a failure code.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

public interface IProgressUpdateListener {
    void onUpgradeProgress(int progress, long current, long total);

    void onSuccess(Object obj);

    void onFailed(int errorcode);
}
