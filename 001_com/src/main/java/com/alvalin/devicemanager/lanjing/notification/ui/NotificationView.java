/*
 * Callbacks a NotificationManagerPresenter uses to drive its screen: opening the
 * notification-listener settings, and replacing or appending the list of per-app items.
 */
package com.alvalin.devicemanager.lanjing.notification.ui;

import com.alvalin.devicemanager.bohai.notification.model.AppNotificationItem;
import com.alvalin.devicemanager.common.storage.BaseView;

import java.util.List;

public interface NotificationView extends BaseView<NotificationManagerPresenter> {
    void startNotificationListenerSettings();
    void updateListData(List<AppNotificationItem> list);
    void updateAddListData(List<AppNotificationItem> list, boolean scrollToBottom);

}
