package com.alvalin.devicemanager.common.storage.state;

import com.alvalin.devicemanager.common.storage.model.DetailsStorageValues;
import com.alvalin.devicemanager.common.storage.model.StorageUsageInfo;
import com.alvalin.devicemanager.common.storage.presenter.StoragePresenterImpl;
import com.tencent.tws.framework.common.DevMgr;

/**
 * One step of the storage screen. The presenter's state types: 0 start, 1 clearing, 2 watch
 * disconnected, 3 measuring, 4 total known, 5 details known, 6 measured; the view shows 1 and 3 to 6.
 * Events a state does not take are ignored; losing the watch cancels the requests and shows the
 * disconnected toast.
 */
public abstract class StorageState {

    protected final StoragePresenterImpl presenter;

    public StorageState(StoragePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onViewAttached() {
    }

    public void onViewDetached() {
        presenter.cancelWork();
    }

    public void onDeviceConnected() {
    }

    public void onDeviceDisconnected() {
        disconnected(2);
    }

    public void onClearCache() {
    }

    public void onTotalMeasured(StorageUsageInfo usageInfo) {
    }

    public void onDetailsMeasured(DetailsStorageValues detailsValues) {
    }

    public void onClearCacheCompleted(long size) {
    }

    protected boolean isConnected() {
        return DevMgr.getInstance().connectedDev() != null;
    }

    /**
     * Asks the watch for totals and details; without a watch shows the measuring dialog.
     */
    protected void measure() {
        if (isConnected()) {
            presenter.setStorageState(3, null);
            presenter.refresh();
        } else {
            disconnected(0);
        }
    }

    /**
     * Drops the requests under way, goes to the disconnected state and shows dialog (or toast) dlg.
     */
    protected void disconnected(int dlg) {
        presenter.cancelWork();
        presenter.setStorageState(2, null);
        presenter.notifyShowDlg(dlg);
    }
}
