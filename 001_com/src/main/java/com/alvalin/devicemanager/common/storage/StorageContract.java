package com.alvalin.devicemanager.common.storage;

import com.alvalin.devicemanager.common.storage.model.DetailsStorageValues;
import com.alvalin.devicemanager.common.storage.model.StorageUsageInfo;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface StorageContract {

    /**
     * Storage screen view. populateUI gets a state type and its result; showDlg gets a status
     * code.
     */
    interface View2 extends BaseView<Presenter> {

        void setClearCachePreferenceEnabled(boolean enable);

        void setClearCachePreferenceStatus(boolean state);

        void onClearCacheCompleted(long size);

        void setTotalPreferenceCategoryLoading(boolean isLoading);

        void setTotalPreferenceCategoryValues(StorageUsageInfo usageInfo);

        void setDetailsPreferenceCategoryLoading(boolean isLoading);

        void setDetailsPreferenceCategoryValues(DetailsStorageValues detailsValues);

        void showDlg(int status);

        void populateUI(int type, Object obj);

        void dismissDlgs();
    }


    /**
     * attachView and detachView bracket one view's lifetime. release ends the presenter itself and
     * is a separate call.
     */
    interface Presenter extends BasePresenter {
        /**
         * attach show view
         * @param view
         */
        void attachView(View2 view);

        /**
         * detach show view
         * @param view
         */
        void detachView(View2 view);

        /**
         * Posts a refresh request to the work thread.
         */
        void refresh();

        void clearCache();

        /**
         * Stops listening to connection events and quits the work thread.
         */
        void release();

    }
}
