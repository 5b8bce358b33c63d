/*
 * Turns the shared data source's app list into AppNotificationItem batches for a NotificationView.
 * The constructor registers a load callback and creates a main-thread handler and a worker
 * HandlerThread. start() triggers the load, and the callback posts the list to the worker. On the
 * worker the list is filtered and converted: setting keys are skipped, and a few fixed packages
 * get preset entries. Items go to the main thread in batches, and only the first batch tells the
 * view to clear. detach() unregisters the callback and stops the worker, after which late results
 * are dropped.
 */
package com.alvalin.devicemanager.bohai.notification.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.bohai.notification.model.AppNotificationItem;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationDataSource;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationDataSourceProvider;
import com.alvalin.devicemanager.lanjing.notification.ui.NotificationManagerPresenter;
import com.alvalin.devicemanager.lanjing.notification.ui.NotificationView;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.sharelib.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import qrom.component.log.QRomLog;

public class BohaiNotificationPresenter extends NotificationManagerPresenter implements Handler.Callback {
    /**
     * A message whose arg1 equals this value becomes clearFlag true in updateAddListData; it marks
     * the first batch of a load.
     */
    public static final int DEFAULT_FLAG = 1;
    private static final String TAG2 = "BohaiNotificationPresenter";
    /**
     * MSG_UPDATE_LIST is only sent to workHandler, while MSG_UPDATE_ADD_LIST_DATA is only sent to
     * mainHandler.
     */
    private static final int MSG_UPDATE_LIST = 12;
    private static final int MSG_UPDATE_LIST_DATA = 13; // 更新数据到ListView
    private static final int MSG_LIST_CHANGED = 14;
    private static final int MSG_UPDATE_ADD_LIST_DATA = 15; // 更新数据到ListView
    private Handler workHandler;
    private Handler mainHandler;
    private HandlerThread workThread;


    /**
     * Field initializers have already run after super(), so dataSourceListener exists when it is
     * registered. workHandler stays null until initHandlers, so a callback arriving between these
     * two lines is dropped.
     */
    public BohaiNotificationPresenter(Context context, NotificationView view) {
        super(context, view);

        NotificationDataSourceProvider.getInstance().setAppListCallback(dataSourceListener);
        initHandlers();
    }

    private void initHandlers() {
        // Both handlers use this object as their Callback, so handleMessage runs on whichever
        // thread owns the handler that sent the message.
        mainHandler = new Handler(Looper.getMainLooper(), this);
        workThread = new HandlerThread(getClass().getName());
        workThread.start();
        workHandler = new Handler(workThread.getLooper(), this);
    }

    /**
     * Sorts by ascending type, so the fixed entries typed 0, 1 and 2 come in the order wechat, qq,
     * sms; subtraction cannot overflow for types this small.
     */
    private Comparator<? super AppNotificationItem> comparator = new Comparator<AppNotificationItem>() {
        @Override
        public int compare(AppNotificationItem lhs, AppNotificationItem rhs) {
            return lhs.getType() - rhs.getType();
        }
    };

    private final NotificationDataSource.AppListCallback dataSourceListener = new NotificationDataSource.AppListCallback() {
        @Override
        public void onAppListLoaded(List<AppNotificationInfo> appNotificationInfos) {
            // workHandler is null after releaseHandlers, so a load that finishes after detach is
            // dropped instead of being posted to a stopped thread.
            if (workHandler != null) {
                Message msg = Message.obtain();
                msg.what = MSG_UPDATE_LIST;
                msg.obj = appNotificationInfos;
                workHandler.sendMessage(msg);
            }
        }
    };

    @Override
    public void start() {
        super.start();
        // The result comes back through dataSourceListener.onAppListLoaded, which hands it to the
        // worker thread.
        NotificationDataSourceProvider.getInstance().loadAppList(dataSourceListener);
    }

    // Runs on the worker thread and hands the items to the main thread in batches of 16
    private void handleNotificationList(List<AppNotificationInfo> appNotificationInfos) {

        final int size = appNotificationInfos.size();
        List<AppNotificationItem> itemArrayList = new ArrayList<AppNotificationItem>(16);
        int count = 0;
        int flag = DEFAULT_FLAG;
        for (int i = 0; i < size; i++) {
            AppNotificationInfo appNotificationInfo = appNotificationInfos.get(i);
            QRomLog.v(TAG2, "updateNotificationItemToUi app[" + i + "] = " + appNotificationInfo.toString());

            // These entries are setting keys carried in the same list as the apps, not apps, so
            // they never become rows.
            if (false == isSystemKey(appNotificationInfo)) {
                String packageName = null;
                if (NotificationUtils.isWatchMappedApp(appNotificationInfo)) {
                    packageName = appNotificationInfo.packageName;
                    if (!TextUtils.isEmpty(appNotificationInfo.mappingWatchAppPackageName)) {
                        packageName = appNotificationInfo.mappingWatchAppPackageName;
                    }
                }

                // Fixed packages are added inside addFixedPreference (or dropped, for the dialer),
                // and continue skips the counter. So a batch can exceed 16: with 15 plain apps,
                // then wechat, then one more plain app, the batch holds 17 items when count
                // reaches 16.
                if (!addFixedPreference(appNotificationInfo, itemArrayList)) {
                    AppNotificationItem item = createItem(appNotificationInfo);
                    itemArrayList.add(item);
                } else {
                    continue;
                }

                count = count + 1;
                // Example: 40 plain apps send batches at counts 16 and 32, with flag 1 and then 0,
                // and the remaining 8 are sent after the loop with flag 0.
                if (count % 16 == 0) {
                    if (mainHandler != null) {
                        Message msg = Message.obtain();
                        msg.what = MSG_UPDATE_ADD_LIST_DATA;
                        msg.obj = itemArrayList;
                        msg.arg1 = flag;
                        mainHandler.sendMessage(msg);
                        // flag is cleared only once a batch is actually sent; if mainHandler is
                        // null, the batch is discarded but the list is still replaced.
                        flag = 0;
                    }
                    itemArrayList = new ArrayList<AppNotificationItem>(16);
                }
            }
        }

        // An empty leftover is not sent, so an input with no plain or fixed apps sends nothing and
        // the view never gets a clearing batch.
        if (null != mainHandler &&
                (itemArrayList.size() > 0)) {
            Message msg = Message.obtain();
            msg.what = MSG_UPDATE_ADD_LIST_DATA;
            msg.obj = itemArrayList;
            msg.arg1 = flag;
            mainHandler.sendMessage(msg);
        }
    }

    private AppNotificationItem createItem(AppNotificationInfo appNotificationInfo) {
        AppNotificationItem item = new AppNotificationItem();
        item.setPackageName(appNotificationInfo.packageName);
        item.setLabel(appNotificationInfo.label);
        // Enabled state comes from the info's own grant status, unlike fixed entries, which read
        // NotificationSettingManager.
        item.setEnabled(appNotificationInfo.isGranted());
        item.setIcon(NotificationUtils.getAppIconOrDefault(context, appNotificationInfo.packageName));
        return item;
    }

    private boolean isSystemKey(AppNotificationInfo item) {
        return "system_notification_permission".equals(item.packageName) || "notification_switch".equals(item.packageName)
                || "notification_switch_when_using_phone".equals(item.packageName);
    }

    private boolean addFixedPreference(AppNotificationInfo appNotificationInfo, List<AppNotificationItem> notificationItems) {
        AppNotificationItem item = null;
        boolean ret = false;
        String key = appNotificationInfo.packageName;
        QRomLog.d(TAG2, "createFixedPreference key = " + key + ", allow = " + NotificationUtils.intToBoolean(appNotificationInfo.switchStatus));
        Drawable icon = null;

        // Each fixed package takes its enabled state from a NotificationSettingManager getter, a
        // fixed type for ordering and a bundled icon instead of the installed app icon.
        if ("com.tencent.mm".equals(key) ) {
            ret = true;
            item = new AppNotificationItem();
            item.setPackageName(appNotificationInfo.packageName);
            item.setLabel(appNotificationInfo.label);
            item.setEnabled(NotificationSettingManager.getInstance().isSmsNotifyEnabled());
            item.setType(0);
            icon = context.getResources().getDrawable(R.drawable.ic_wechat);

        }

        if ("com.tencent.mobileqq".equals(key) ) {
            ret = true;
            item = new AppNotificationItem();
            item.setPackageName(appNotificationInfo.packageName);
            item.setLabel(appNotificationInfo.label);
            item.setEnabled(NotificationSettingManager.getInstance().isPhoneNotifyEnabled());
            item.setType(1);
            icon = context.getResources().getDrawable(com.tencent.tws.gdevicemanager.R.drawable.ic_noti_qq);
        }

        if ("com.tencent.mms".equals(key)) {
            ret = true;
            item = new AppNotificationItem();
            item.setPackageName(appNotificationInfo.packageName);
            item.setLabel(appNotificationInfo.label);
            item.setEnabled(NotificationSettingManager.getInstance().isMissedCallNotifyEnabled());
            item.setType(2);
            icon = context.getResources().getDrawable(com.tencent.tws.gdevicemanager.R.drawable.ic_message);
        }

        // The dialer returns true without an item, so it is left out of the list altogether.
        if ("com.tencent.dialer".equals(key)) {
            ret = true;

        }

        // ret true with a null item happens only for the dialer; ret false means the caller builds
        // a plain item.
        if (ret) {
            if (item != null) {
                item.setIcon(icon);
                notificationItems.add(item);
            }
        }
        return ret;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_LIST:
                handleNotificationList((List<AppNotificationInfo>) msg.obj);
                break;
            case MSG_UPDATE_LIST_DATA:
                if (view != null) {
                    view.updateListData((List<AppNotificationItem>) msg.obj);
                }
                break;
            case MSG_UPDATE_ADD_LIST_DATA:
                if (view != null) {
                    view.updateAddListData((List<AppNotificationItem>) msg.obj, msg.arg1 == DEFAULT_FLAG);
                }
                break;
            default:
                break;
        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // for these plain Handlers.
        return false;
    }

    public void onOtherAppChecked(AppNotificationItem item, boolean isChecked) {
        QRomLog.d(TAG2, "handleOtherAppClick  " + item.getPackageName() + " isChecked " + isChecked);
        // The in-memory item is updated so the row keeps its state, and then the change is stored
        // through the provider.
        item.setEnabled(isChecked);
        NotificationDataSourceProvider.getInstance().setAppNotificationEnabled(item.getPackageName(), isChecked);

    }

    @Override
    public void detach() {
        super.detach();

        // Unregistering stops the provider from calling back into this presenter after detach.
        NotificationDataSourceProvider.getInstance().setAppListCallback(null);
        releaseHandlers();
    }

    private void releaseHandlers(){
        // Pending messages are removed before the thread quits, so no queued batch reaches the
        // view. Nulling the handlers then makes the null checks in dataSourceListener and
        // handleNotificationList skip any later sends.
        mainHandler.removeCallbacksAndMessages(null);
        workHandler.removeCallbacksAndMessages(null);
        workThread.quit();
        workHandler = null;
        mainHandler = null;
    }


}
