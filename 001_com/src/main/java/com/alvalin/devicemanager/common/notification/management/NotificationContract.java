package com.alvalin.devicemanager.common.notification.management;

import android.app.Activity;
import android.os.Bundle;

import com.alvalin.devicemanager.common.storage.BasePresenter;
import com.alvalin.devicemanager.common.storage.BaseView;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;

import java.util.List;

/**
 * Groups the view and presenter interfaces for the notification screen.
 * NotificationManagerActivity wraps a fragment implementing NotificationContractPresenter in a
 * NotificationPresenter.
 */
public interface NotificationContract {

    interface NotificationContractView extends BasePresenter {

        void showAccountName(String packageName);

        void showAppItem(String key, boolean isSetSkeleton);

        void setAllEnabled(boolean isSetSkeleton);

        void showLoading();

        void setListenerEnabled(boolean isSetSkeleton);

        void setSwitchEnabled(boolean isSetSkeleton);

        void showEmptyView();

        void setEmptyViewVisible(boolean isSand);

        void showNetworkError();

        void refreshList();

        void openWechatSetting();
    }

    /**
     * Implemented by a Fragment, so getHostActivity gives the presenter access to the hosting
     * activity.
     */
    interface NotificationContractPresenter extends BaseView<NotificationContractView> {
        void openDetail(String appName, Bundle bundle);

        void updateAppSetting(String newSetting, String packageName);

        void setAllNotificationEnabled(boolean allEnabled);

        void showQqInstallDialog();

        void showWechatInstallDialog();

        void showWechatUpdateDialog();

        Activity getHostActivity();

        void showQqUpdateDialog();

        void onStart();

        void setWechatCaption(int resId);

        void setMessageCaption(int resId);

        void setQqCaption(int resId);

        void loadNotifications(List<AppNotificationInfo> list);

        void hideWechatRedPoint();
    }
}
