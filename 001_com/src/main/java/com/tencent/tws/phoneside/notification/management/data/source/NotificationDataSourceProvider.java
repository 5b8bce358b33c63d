/*
 * Keeps one shared, sorted list of per-app notification switch records and serves it to a
 * DataCallback on the main thread. Database reads, icon requests, switch updates and sorting run
 * on a worker handler. Results are posted to a UI handler: message 1 carries the list and message
 * 2 carries a package-name pair for the ItemListener. Worker messages are 1 for reload, 2 for a
 * switch change and 3 for matching a package name. cachedNotifications and loading are shared
 * between the caller thread and the worker thread. The list starts as null and loading starts as
 * false until the first load.
 */
package com.tencent.tws.phoneside.notification.management.data.source;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.tencent.tws.base.info.ObtainWatchAppInfoManager;
import com.tencent.tws.handler.UIHandler;
import com.tencent.tws.handler.WorkHandler;
import com.alvalin.devicemanager.common.notification.management.data.NotificationDataSender;
import com.tencent.tws.phoneside.notification.management.util.SwitchStatusHelper;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.storage.NotifyDatabaseUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import qrom.component.log.QRomLog;

/**
 * 通知数据提供者（单例）
 *
 * 在工作线程读取、排序和更新通知开关数据，在主线程回调结果
 */
public class NotificationDataSourceProvider implements Handler.Callback,WorkHandler.Callback,NotificationDataSource{
    /**
     * The holder class is initialized on the first getInstance call, and class initialization in
     * the JVM runs once even under concurrent callers.
     */
    private static class SingletonHolder{
        private static NotificationDataSourceProvider instance = new NotificationDataSourceProvider();

    }

    public static NotificationDataSourceProvider getInstance(){
        return SingletonHolder.instance;
    }

    private static final String TAG = "NotificationDataSourceProvider";

    // 状态开关
    private boolean loading;

    // 数据
    private List<AppNotificationInfo> cachedNotifications;
    // 回调
    private DataCallback callback;
    /**
     * Receives one pair per matched item from postMatchedApp, delivered on the main thread.
     */
    private ItemListener listener;
    // 主线程handler
    private UIHandler<Handler.Callback> uiHandler;
    // 处理数据逻辑的工作handler
    WorkHandler<WorkHandler.Callback> workHandler;

    /**
     * Field initializers run before this body, so appInfoObserver is already built when it is
     * registered here.
     */
    private NotificationDataSourceProvider(){
        workHandler = WorkHandler.build("NotificationDataSourceProvider", this);
        uiHandler = new UIHandler<>(this);
        ObtainWatchAppInfoManager.getInstance().addObserver(appInfoObserver);
    }

    /**
     * 设置数据回调，数据加载完成后在主线程回调
     * @param callback
     */
    public void setDataCallback(DataCallback callback) {
        this.callback = callback;
    }

    public void setItemListener(ItemListener itemListener){
        this.listener = itemListener;
    }

    /**
     * Answers from the cache only when a load has finished and none is pending. Otherwise it
     * queues a database load. Either way the list is delivered to the callback set through
     * setDataCallback.
     */
    public void requestNotifications(DataCallback callback) {
        if (cachedNotifications != null && !loading) {
            uiHandler.obtainMessage(1, cachedNotifications).sendToTarget();
        } else {
            reload();
        }
    }

    /**
     * 重新请求数据
     */
    public void reload(){
        // Set before posting, so a request made while loading triggers another load instead of
        // returning the old cache.
        loading = true;
        workHandler.sendEmptyMessage(1);
    }

    public void requestSwitchChange(String packageName, boolean checked) {
        // 开关变更交给工作线程处理：更新缓存、保存到数据库并重新排序
        int switchStatus = SwitchStatusHelper.toSwitchStatus(checked);
        // arg1 carries the numeric switch status and obj carries the package name. arg2 is unused.
        workHandler.obtainMessage(2, switchStatus,0,packageName).sendToTarget();
    }

    @Override
    public void handleWorkMessage(Message msg) {
        switch (msg.what){
            case 1:
                loadFromDatabase();
                break;
            case 2:
                handleSwitchChange((String) msg.obj,msg.arg1);
                break;
            case 3:
                final String packageName = (String) msg.obj;
                postMatchedApp(packageName);
                break;
            default:
                break;
        }
    }

    /**
     * Before the first load there is nothing to match. Every item whose a or e equals the
     * name gets its own message; first is always item.packageName, second the matched name.
     */
    private void postMatchedApp(String packageName) {
        // Example: for the name "w", an item with packageName "p" and mapping "w" posts Pair("p",
        // "w"). A packageName match is tested first, so that item's mapping is not also reported.
        final int count = cachedNotifications == null ? 0 : cachedNotifications.size();
        AppNotificationInfo item;
        for (int i = 0; i< count; i++){
            item = cachedNotifications.get(i);
            if (packageName.equals(item.packageName)) {
                uiHandler.obtainMessage(2, new Pair<String, String>(item.packageName, item.packageName)).sendToTarget();
            } else if (packageName.equals(item.mappingWatchAppPackageName)) {
                uiHandler.obtainMessage(2, new Pair<String, String>(item.packageName, item.mappingWatchAppPackageName)).sendToTarget();
            }
        }
    }

    /**
     * 从数据库读取通知数据
     * 由于handle子线程关系，这个方法请在工作线程调用
     */
    private void loadFromDatabase(){
        // Replaces the whole cache. Icons are requested and the list sorted before posting, so the
        // receiver gets the sorted order.
        cachedNotifications = NotifyDatabaseUtil.queryAll();
        collectMissingIcons(); // 获取图标（如果没有）
        sortCachedNotifications();

        uiHandler.obtainMessage(1, cachedNotifications).sendToTarget();
        // Cleared only after the result is posted. The message carries the cached list itself, and
        // handleMessage copies it.
        loading = false;
    }

    private void collectMissingIcons() {
        final int size = cachedNotifications.size();

        final List<String> needRequestPackages = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            // 请求该条目是否需要获取icon
            final AppNotificationInfo notifyAppItem = cachedNotifications.get(i);
            if (SwitchStatusHelper.needsIcon(notifyAppItem)){
                String packageName = notifyAppItem.packageName;
                // A mapped watch package takes the place of the phone package. Example:
                // packageName "p" with mapping "w" asks for the icon of "w".
                if(!TextUtils.isEmpty(notifyAppItem.mappingWatchAppPackageName)){
                    packageName = notifyAppItem.mappingWatchAppPackageName;
                }
                if(!SwitchStatusHelper.hasAppIcon(packageName)){
                    needRequestPackages.add(packageName);
                }
            }
        }

        // An empty list only logs inside requestAppIcons, and no request is sent.
        requestAppIcons(needRequestPackages);
    }

    /**
     * 在工作线程中更新开关状态
     * @param packageName
     * @param switchStatus
     */
    private void handleSwitchChange(String packageName, int switchStatus) {
        if (cachedNotifications == null || cachedNotifications.isEmpty()) {
            QRomLog.w(TAG, "handleChangeSwitch packageName = " + packageName + ", switchStatus, mCachedDatas is NULL or EMPTY.");
            return;
        }

        QRomLog.v(TAG, "handleChangeSwitch packageName = " + packageName + ", switchStatus = " + switchStatus);

        for (int i = 0, size = cachedNotifications.size(); i < size; i++) {
            final AppNotificationInfo item = cachedNotifications.get(i);
            // 这里只按照packageName去比较
            if (item.packageName.equals(packageName)) {
                QRomLog.v(TAG, "handleChangeSwitch app.mSwitchStatus = " + item.switchStatus + ", switchStatus = " + switchStatus);
                // If the status is unchanged, the database write, the watch message and the
                // re-sort are all skipped. The break stops at the first item with that package.
                if (item.switchStatus != switchStatus) {
                    item.switchStatus = switchStatus;

                    //更新数据库中的开关状态
                    NotifyDatabaseUtil.updateSwitch(packageName, switchStatus);
                    //通知开关状态变更
                    NotificationDataSender.sendSwitchChangeToWatch(packageName, switchStatus);

                    // The CHECK order depends on switchStatus, so the list is re-sorted in place.
                    // The new order is not posted here; it reaches the UI on the next
                    // requestNotifications.
                    sortCachedNotifications();
                }
                break;
            }
        }
    }

    /**
     * 主线程消息处理
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                if (callback != null) {
                    List<AppNotificationInfo> datas = (List<AppNotificationInfo>) msg.obj;
                    // The ArrayList copy keeps the callback's list separate from the cache that
                    // the worker thread keeps re-sorting.
                    callback.onNotificationsLoaded(new ArrayList<>(datas));
                }
                break;
            case 2:
                dispatchPair(msg.obj);
                break;
            default:
                break;
        }
        // Returns true for every code, marking the message handled.
        return true;
    }

    private void dispatchPair(Object obj) {
        // Type parameters are erased, so only the Pair type itself can be checked before the cast.
        if (obj instanceof Pair<?, ?>) {
            @SuppressWarnings("unchecked")
            Pair<String, String> pair = (Pair<String, String>) obj;
            if (listener != null) {
                listener.onItemChanged(pair.first, pair.second);
            }
        }
    }

    private void sortCachedNotifications() {
        if (cachedNotifications == null) {
            QRomLog.w(TAG, "sort mCachedDatas is NULl");
            return;
        }
        long time = System.currentTimeMillis();
        // The comparator is built anew on each sort, from CHECK, TYPE and A_Z in that order.
        Collections.sort(cachedNotifications, NotificationComparator.getAllComparator());
        QRomLog.v(TAG, "sort: " + (System.currentTimeMillis() - time));
    }

    /**
     * 向手表请求应用信息（图标）
     */
    public void requestAppIcons(List<String> packageNameList) {
        if (packageNameList == null || packageNameList.isEmpty()) {
            QRomLog.w(TAG, "requestAppsIcon packageNameList is NULL or EMPTY");
            return;
        }

        for (int i = 0; i < packageNameList.size(); i++) {
            QRomLog.v(TAG, "requestAppsIcon packageName = " + packageNameList.get(i));
        }

        // appInfoObserver receives the replies. It is the same observer registered with the
        // manager in the constructor.
        ObtainWatchAppInfoManager.getInstance().requestAppInfoByPackageName(packageNameList,
                1, appInfoObserver);
    }

    /**
     * Passing this lets the observer reach this provider.
     */
    private ObtainWatchAppInfoManager.AppInfoObserver appInfoObserver = new NotificationAppInfoObserver(this);

    public interface ItemListener{
        /**
         * packageName is always the item's phone package, and itemPackageName is whichever name
         * matched.
         */
        public void onItemChanged(String packageName, String itemPackageName);
    }

    enum NotificationComparator implements Comparator<AppNotificationInfo> {
        A_Z {
            @Override
            public int compare(AppNotificationInfo object1, AppNotificationInfo object2) {
                CharSequence title1 = object1.label;
                CharSequence title2 = object2.label;
                // A new Collator for Locale.CHINA is fetched on every comparison, and labels are
                // ordered by that locale's collation rules.
                int result = Collator.getInstance(Locale.CHINA).compare(title1, title2);
                QRomLog.v(TAG, "A_Z compare title1: " + title1 + ", title2: " + title2 + ", ret: " + result);
                return result;
            }
        },
        //按类型排序：11、13 类型排在 12 类型之前
        TYPE {
            @Override
            public int compare(AppNotificationInfo lhs, AppNotificationInfo rhs) {
                int left = lhs.appPlatformType;
                int right = rhs.appPlatformType;

                int ret = 0;
                // Example: 11 against 12 gives -1, and 12 against 13 gives 1. 11 against 13, or
                // any pair involving other types, gives 0.
                if ((left == 11 || left == 13) && right == 12) {
                    ret = -1;
                }
                if ((right == 11 || right == 13) && left == 12) {
                    ret = 1;
                }
                QRomLog.v(TAG, "TYPE compare lhs: " + lhs.toString() + ", rhs: " + rhs.toString() + ", ret: " + ret);
                return ret;
            }
        },
        CHECK {
            @Override
            public int compare(AppNotificationInfo lhs, AppNotificationInfo rhs) {
                boolean close1 = SwitchStatusHelper.isSwitchClosed(lhs.switchStatus);
                boolean close2 = SwitchStatusHelper.isSwitchClosed(rhs.switchStatus);
                int ret = 0;
                // Example: lhs closed and rhs open gives -1, so closed switches sort ahead of open
                // ones. Two closed or two open switches give 0.
                if (close1 != close2) {
                    if (close1) {
                        ret = -1;
                    } else {
                        ret = 1;
                    }
                }
                QRomLog.v(TAG, "CHECK compare lhs: " + lhs.toString() + ", rhs: " + rhs.toString() + ", ret: " + ret);
                return ret;
            }
        };

        private static Comparator<AppNotificationInfo> getComparator(NotificationComparator... types) {
            // Wraps the given constants, in the given order, into one comparator.
            return new CompositeComparator(types);
        }

        private static Comparator<AppNotificationInfo> getAllComparator() {
            return getComparator(CHECK, TYPE, A_Z);
        }
    }
}
