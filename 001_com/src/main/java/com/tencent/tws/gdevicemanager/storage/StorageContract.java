package com.tencent.tws.gdevicemanager.storage;

import com.tencent.tws.gdevicemanager.storage.model.StorageDetailInfo;
import com.tencent.tws.gdevicemanager.storage.model.StorageTotalInfo;

/**
 * Contract between the watch storage screen and its presenter.
 */
public interface StorageContract {

    /**
     * onStateChanged gets a state (1 clearing, 3 measuring, 4 total, 5 details, 6 measured) and its
     * info; showStatusDialog 0 measuring, 1 clearing (watch disconnected), 2 disconnected toast.
     */
    interface StorageManageView {
        void setPresenter(StorageManagePresenter presenter);

        void showTotalInfo(StorageTotalInfo totalInfo);

        void showDetailInfo(StorageDetailInfo detailInfo);

        void onCacheCleared(long clearedSize);

        void setClearCacheLoading(boolean loading);

        void setClearCacheEnabled(boolean enabled);

        void onStateChanged(int state, Object param);

        void showStatusDialog(int type);

        void dismissDialogs();
    }

    interface StorageManagePresenter {
        void attachView(StorageManageView view);

        void detachView(StorageManageView view);

        void clearCache();

        void destroy();
    }
}
