package com.alvalin.devicemanager.common.storage.state;

import com.alvalin.devicemanager.common.storage.model.DetailsStorageValues;
import com.alvalin.devicemanager.common.storage.presenter.StoragePresenterImpl;

/**
 * Totals shown: the details finish the measuring.
 */
public class DocumentStorageState extends StorageState {

    public DocumentStorageState(StoragePresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onDetailsMeasured(DetailsStorageValues detailsValues) {
        presenter.setStorageState(6, detailsValues);
    }

    @Override
    public void onDeviceDisconnected() {
        disconnected(0);
    }
}
