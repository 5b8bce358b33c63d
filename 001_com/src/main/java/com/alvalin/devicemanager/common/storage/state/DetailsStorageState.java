package com.alvalin.devicemanager.common.storage.state;

import com.alvalin.devicemanager.common.storage.presenter.StoragePresenterImpl;

/**
 * Watch disconnected: measures again once it is back; clearing shows the clearing dialog.
 */
public class DetailsStorageState extends StorageState {

    public DetailsStorageState(StoragePresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void onDeviceConnected() {
        presenter.notifyDismissDialogs();
        measure();
    }

    @Override
    public void onDeviceDisconnected() {
    }

    @Override
    public void onClearCache() {
        presenter.notifyShowDlg(1);
    }
}
