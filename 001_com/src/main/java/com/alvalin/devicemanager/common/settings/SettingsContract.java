/*
 * Pairs the settings screen's view and presenter interfaces. The presenter pushes the device name,
 * firmware version and upgrade state into the view and asks it to show the layout for the device
 * model. The view forwards unpair, OTA, logout and receiver lifecycle calls to the presenter.
 */
package com.alvalin.devicemanager.common.settings;

import com.alvalin.devicemanager.common.storage.BasePresenter;
import com.alvalin.devicemanager.common.storage.BaseView;

public class SettingsContract {
    public interface SettingsView extends BaseView<SettingsPresenter> {

        void updateDeviceName(String name);

        void showLanjingView();
        void showBohaiView();
        void showBandView();

        void updateVersion(String version);

        void goToOtaActivity();

        void showUnpairDialog(boolean isWatch);

        void updateUpgradeUI(String styleText, boolean isShow);

        boolean isDestroyed();
    }

    public interface SettingsPresenter extends BasePresenter {
        void refreshVersionInfo();

        void openOtaPage();

        void registerVersionReceiver();

        void unregisterVersionReceiver();

        void logout();

        void onUnpairClick();

    }
}
