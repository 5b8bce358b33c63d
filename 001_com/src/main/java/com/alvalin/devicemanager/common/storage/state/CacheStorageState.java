package com.alvalin.devicemanager.common.storage.state;

import com.alvalin.devicemanager.common.storage.presenter.StoragePresenterImpl;

/**
 * Measured: the cache can be cleared.
 */
public class CacheStorageState extends StorageState {

    public CacheStorageState(StoragePresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onClearCache() {
        if (isConnected()) {
            presenter.setStorageState(1, null);
            presenter.requestClearCache();
        } else {
            disconnected(1);
        }
    }
}
