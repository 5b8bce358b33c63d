/*
 * Pairs the guide presenter, driven by HomeLifecycle callbacks, with the view commands it issues:
 * switching panels, loading and progress, network error, toasts and security verification.
 */
package com.alvalin.devicemanager.lanjing.devicepassword.guide;

import com.alvalin.devicemanager.common.home.HomeLifecycle;
import com.alvalin.devicemanager.common.storage.BaseView;

public class DevicePasswordGuideContract {
    public interface DevicePasswordGuidePresenterContract extends HomeLifecycle {
    }

    public interface DevicePasswordGuideViewContract extends BaseView<DevicePasswordGuidePresenterContract>{

        void showProgress(String message);

        void showCreateView();

        void showNetError();

        void hideProgress();

        void showPasswordItems(boolean hasPassword);

        void showPasswordSetItems();

        void showPasswordUnsetItems();

        void showToast(String message);

        void startSecurityVerify();

        void showLoading();

        void hideLoading();

        /**
         * The presenter checks this before each view call made after an asynchronous result.
         */
        boolean isDestroy();
    }
}
