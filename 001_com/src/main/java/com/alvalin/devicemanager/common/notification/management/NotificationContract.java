/*
 * Declares the two sides of the notification-management screen. NotificationContractView extends
 * BasePresenter and holds the actions, such as loading the app list and changing switches.
 * NotificationContractPresenter extends BaseView over it and holds the display calls, such as
 * captions, dialogs and the list. A fragment implementing the second interface is handed to a
 * NotificationPresenter.
 */
package com.alvalin.devicemanager.common.notification.management;

import android.app.Activity;
import android.os.Bundle;

import com.alvalin.devicemanager.common.storage.BasePresenter;
import com.alvalin.devicemanager.common.storage.BaseView;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;

import java.util.List;

public interface NotificationContract {

    interface NotificationContractView extends BasePresenter {

        void openAppStore(String packageName);

        void updateSwitchStatus(String key, boolean isChecked);

        void loadAppList(boolean pull);

        void refreshCaptions();

        void updateWechatStatus(boolean allowed);

        void updateQqStatus(boolean allowed);

        void openQqSetting();

        void updateMessageStatus(boolean allowed);

        void openMessageSetting();

        void quitWorkThread();

        void openWechatSetting();
    }

    /**
     * Implemented by a Fragment, so getHostActivity gives the presenter access to the hosting
     * activity.
     */
    interface NotificationContractPresenter extends BaseView<NotificationContractView> {
        /**
         * The detail screen is named by its class name, and its arguments come in a Bundle.
         */
        void openDetail(String clzName, Bundle args);

        void updateAppSetting(String key, String packageName);

        void setAllNotificationEnabled(boolean allEnabled);

        void showQqInstallDialog();

        void showWechatInstallDialog();

        void showWechatUpdateDialog();

        Activity getHostActivity();

        void showQqUpdateDialog();

        void onStart();

        /**
         * Captions are passed as Android resource ids, not as text.
         */
        void setWechatCaption(int resId);

        void setMessageCaption(int resId);

        void setQqCaption(int resId);

        void loadNotifications(List<AppNotificationInfo> list);

        void hideWechatRedPoint();
    }
}
