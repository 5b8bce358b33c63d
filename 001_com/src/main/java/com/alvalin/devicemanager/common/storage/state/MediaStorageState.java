package com.alvalin.devicemanager.common.storage.state;

import com.alvalin.devicemanager.common.storage.model.DetailsStorageValues;
import com.alvalin.devicemanager.common.storage.model.StorageUsageInfo;
import com.alvalin.devicemanager.common.storage.presenter.StoragePresenterImpl;

/**
 * Measuring: waits for the totals and the details, in either order.
 */
public class MediaStorageState extends StorageState {

    public MediaStorageState(StoragePresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onTotalMeasured(StorageUsageInfo usageInfo) {
        presenter.setStorageState(4, usageInfo);
    }

    @Override
    public void onDetailsMeasured(DetailsStorageValues detailsValues) {
        presenter.setStorageState(5, detailsValues);
    }

    @Override
    public void onDeviceDisconnected() {
        disconnected(0);
    }
}
