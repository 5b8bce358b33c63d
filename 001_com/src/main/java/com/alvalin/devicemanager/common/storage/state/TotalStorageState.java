package com.alvalin.devicemanager.common.storage.state;

import com.alvalin.devicemanager.common.storage.presenter.StoragePresenterImpl;

/**
 * Start: measures as soon as the screen is shown.
 */
public class TotalStorageState extends StorageState {

    public TotalStorageState(StoragePresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onViewAttached() {
        measure();
    }
}
