/*
 * Pairs a device-list view with its presenter. The view receives connection states (connected,
 * connecting, disconnected, Bluetooth disabled), a header, a list of content items, and error,
 * reset and retry prompts. The presenter takes connection-status changes, plugin display items and
 * user actions such as enabling Bluetooth, retrying and refreshing.
 */
package com.alvalin.devicemanager.common.home;

import com.alvalin.devicemanager.common.fragments.adapter.ContentItem;
import com.alvalin.devicemanager.common.storage.BaseView;
import com.alvalin.devicemanager.common.view.PluginDisplayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the device list view and its presenter.
 */

public interface DeviceListContract {
    interface DeviceListView extends BaseView<DeviceListPresenter>{

        void updateConnected();

        void updateBtDisable();

        void showHeader(int background, int icon, String title, String desc);

        void showItems(List<ContentItem> items);

        void clearItems();

        void updateConnecting();

        void updateDisconnected();

        void showError();

        void showResetBTDialog();

        void showTryConnectTips();

        void onViewDestroyed();
    }

    /**
     * Extends HomeLifecycle, so an implementation returned from HomeFragment.createPresenter
     * receives the fragment's lifecycle calls.
     */
    interface DeviceListPresenter extends HomeLifecycle {
        void changeConnectStatus(int status);

        void addItem(PluginDisplayInfo item);

        void setItems(ArrayList<PluginDisplayInfo> items);

        void setSubtitle(String subTitle);

        void enableBluetooth();

        void refreshData();

        void retryConnect();

        void resetBluetooth();

        void onRefresh();

    }
}
