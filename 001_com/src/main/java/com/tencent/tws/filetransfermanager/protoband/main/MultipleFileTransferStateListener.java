/*
 * Base class for listeners that also want per-file task updates: subclasses must implement
 * onFileStateChange, and the other callbacks do nothing unless overridden.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

public abstract class MultipleFileTransferStateListener implements TransferStateListener {

    public abstract void onFileStateChange(FileTaskData taskData);

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onUpgradeProgress(int type, long total, long progress) {

    }

    @Override
    public void onSuccess(Object object) { }

}
