/*
 * Declares the unpair screen's view, which shows dialogs and navigates, and its presenter, which
 * checks bonding, confirms the unpair and reports completion.
 */
package com.alvalin.devicemanager.common.settings;

import com.alvalin.devicemanager.common.storage.BasePresenter;

public class UnpairContract {

    public interface UnpairView {
        void showNoPairedWatchDialog();

        void showProgressDialog();

        void closeProgressDialog();

         boolean isDestroyed();

         void showNetErrorDialog();

         void gotoReadyPairActivity();

         void showLoginExpired();
    }

    public interface UnpairPresenter extends BasePresenter {
        void checkBondState();

        void onUnpairFinished();

        void confirmUnpair();

    }
}
