package com.tencent.tws.gdevicemanager.storage.presenter;

import com.alvalin.devicemanager.common.storage.model.DetailsStorageValues;
import com.alvalin.devicemanager.common.storage.model.StorageUsageInfo;
import com.alvalin.devicemanager.common.storage.presenter.StoragePresenterImpl;
import com.tencent.tws.gdevicemanager.storage.StorageContract;
import com.tencent.tws.gdevicemanager.storage.model.StorageDetailInfo;
import com.tencent.tws.gdevicemanager.storage.model.StorageTotalInfo;

/**
 * Drives the storage screen through the common storage presenter (StoragePresenterImpl, the same
 * watch commands and states), passing its view calls on with this screen's infos.
 */
public class StorageManagePresenterImpl implements StorageContract.StorageManagePresenter,
        com.alvalin.devicemanager.common.storage.StorageContract.View2 {

    private final StoragePresenterImpl presenter = new StoragePresenterImpl();
    private StorageContract.StorageManageView view;

    @Override
    public void attachView(StorageContract.StorageManageView view) {
        this.view = view;
        presenter.attachView(this);
    }

    @Override
    public void detachView(StorageContract.StorageManageView view) {
        presenter.detachView(this);
        this.view = null;
    }

    @Override
    public void clearCache() {
        presenter.clearCache();
    }

    @Override
    public void destroy() {
        presenter.release();
    }

    @Override
    public void setPresenter(com.alvalin.devicemanager.common.storage.StorageContract.Presenter presenter) {
    }

    @Override
    public void setClearCachePreferenceEnabled(boolean enable) {
        view.setClearCacheEnabled(enable);
    }

    @Override
    public void setClearCachePreferenceStatus(boolean state) {
        view.setClearCacheLoading(state);
    }

    @Override
    public void onClearCacheCompleted(long size) {
        view.onCacheCleared(size);
    }

    @Override
    public void setTotalPreferenceCategoryLoading(boolean isLoading) {
    }

    @Override
    public void setTotalPreferenceCategoryValues(StorageUsageInfo usageInfo) {
        view.showTotalInfo(toTotalInfo(usageInfo));
    }

    @Override
    public void setDetailsPreferenceCategoryLoading(boolean isLoading) {
    }

    @Override
    public void setDetailsPreferenceCategoryValues(DetailsStorageValues detailsValues) {
        view.showDetailInfo(toDetailInfo(detailsValues));
    }

    @Override
    public void showDlg(int status) {
        view.showStatusDialog(status);
    }

    /**
     * The states are the same numbers; their infos become this screen's.
     */
    @Override
    public void populateUI(int type, Object obj) {
        if (obj instanceof StorageUsageInfo) {
            obj = toTotalInfo((StorageUsageInfo) obj);
        } else if (obj instanceof DetailsStorageValues) {
            obj = toDetailInfo((DetailsStorageValues) obj);
        }
        view.onStateChanged(type, obj);
    }

    @Override
    public void dismissDlgs() {
        view.dismissDialogs();
    }

    private static StorageTotalInfo toTotalInfo(StorageUsageInfo info) {
        return new StorageTotalInfo(info.getUsedSize(), info.getTotalSize());
    }

    private static StorageDetailInfo toDetailInfo(DetailsStorageValues values) {
        return new StorageDetailInfo(values.getWatchfaceSize(), values.getAppSize(), values.getMusicSize(),
                values.getCacheSize(), values.getExtraCacheSize());
    }
}
