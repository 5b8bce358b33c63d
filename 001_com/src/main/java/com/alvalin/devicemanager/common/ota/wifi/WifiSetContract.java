/*
 * MVP contract between the Wi-Fi password screen and its presenters. WifiSetContractView lists the
 * calls a presenter makes to update the screen, and the view receives its presenter through
 * setPresenter. WifiSetContractPresenter lists the calls the screen makes into it.
 */
package com.alvalin.devicemanager.common.ota.wifi;

import com.alvalin.devicemanager.common.storage.BasePresenter;
import com.alvalin.devicemanager.common.storage.BaseView;

public class WifiSetContract {
    public interface WifiSetContractView extends BaseView<WifiSetContractPresenter> {
        void updateWifiName(String name);
        void updateWifiPassword(String password);
        void showDeviceDisconnected();
        void showWifiDisable();
        void showWifiChange(String wifiName);
        void onConnectFail();
        void onConnectSuccess(String wifiName, int port);
        /**
         * Has the same signature as Activity.isDestroyed, so an activity satisfies it without
         * extra code.
         */
        boolean isDestroyed();
        void showToast(String message);
        void showProgress();
        void hideProgress();
        void showPasswordError();
        void show5GWifiView();
        void showNormalView();
        void resetView();
    }

    public interface WifiSetContractPresenter extends BasePresenter {
        /**
         * WifiSetActivity calls registerListeners right after start(), and calls release from onDestroy.
         */
        void registerListeners();
        void release();
        /**
         * Receives the raw text of the password field, which may be empty.
         */
        void connectWithPassword(String password);
    }
}
