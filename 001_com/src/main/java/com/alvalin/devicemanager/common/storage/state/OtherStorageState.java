package com.alvalin.devicemanager.common.storage.state;

import com.alvalin.devicemanager.common.storage.model.StorageUsageInfo;
import com.alvalin.devicemanager.common.storage.presenter.StoragePresenterImpl;

/**
 * Details shown: the totals finish the measuring.
 */
public class OtherStorageState extends StorageState {

    public OtherStorageState(StoragePresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onTotalMeasured(StorageUsageInfo usageInfo) {
        presenter.setStorageState(6, usageInfo);
    }

    @Override
    public void onDeviceDisconnected() {
        disconnected(0);
    }
}
