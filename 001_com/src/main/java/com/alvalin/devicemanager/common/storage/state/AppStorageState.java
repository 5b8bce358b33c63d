package com.alvalin.devicemanager.common.storage.state;

import com.alvalin.devicemanager.common.storage.presenter.StoragePresenterImpl;

/**
 * Clearing the watch cache: reports the freed size, then measures again.
 */
public class AppStorageState extends StorageState {

    public AppStorageState(StoragePresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onClearCacheCompleted(long size) {
        presenter.notifyClearCacheCompleted(size);
        measure();
    }

    @Override
    public void onDeviceDisconnected() {
        disconnected(1);
    }
}
