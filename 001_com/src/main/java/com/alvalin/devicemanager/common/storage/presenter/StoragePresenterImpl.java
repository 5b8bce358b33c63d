/*
 * Coordinates the storage screen for a connected device through a state object: storageState,
 * chosen by setStorageState via createState, receives every event and decides what to show. Calls
 * to StorageManager run in order on a private HandlerThread, and view updates are posted to a
 * main-looper handler that drops them while no view is attached. Measurement and clear-cache
 * responses from StorageManager and device connect or disconnect broadcasts are all forwarded to
 * the current state. Call attachView before expecting results, since it registers with
 * StorageManager; detachView and then release undo that, the broadcast receiver and the thread.
 */
package com.alvalin.devicemanager.common.storage.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.alvalin.devicemanager.common.storage.StorageContract;
import com.alvalin.devicemanager.common.storage.model.DetailsStorageValues;
import com.alvalin.devicemanager.common.storage.model.StorageUsageInfo;
import com.alvalin.devicemanager.common.storage.state.AppStorageState;
import com.alvalin.devicemanager.common.storage.state.CacheStorageState;
import com.alvalin.devicemanager.common.storage.state.DetailsStorageState;
import com.alvalin.devicemanager.common.storage.state.DocumentStorageState;
import com.alvalin.devicemanager.common.storage.state.MediaStorageState;
import com.alvalin.devicemanager.common.storage.state.OtherStorageState;
import com.alvalin.devicemanager.common.storage.state.StorageState;
import com.alvalin.devicemanager.common.storage.state.TotalStorageState;
import com.alvalin.devicemanager.common.storage.util.StorageRspConverter;
import com.alvalin.devicemanager.common.storage.manager.StorageManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.storage.StorageClearCacheRsp;
import com.tencent.tws.proto.storage.StorageMeasureDetailslRsp;
import com.tencent.tws.proto.storage.StorageMeasureTotalRsp;

import qrom.component.log.QRomLog;

public class StoragePresenterImpl implements StorageContract.Presenter, StorageManager.StorageListener {

    private static final String WORK_THREAD_PREFIX = "work_handlerThread_";
    // Message codes used by the worker handler
    private static final int MSG_WORK_REFRESH = 11;
    private static final int MSG_WORK_CLEAR = 12;
    private static final int MSG_WORK_CANCEL = 13;

    // Message codes used by the UI handler
    private static final int MSG_UI_TOTAL = 21;
    private static final int MSG_UI_DETAILS = 22;
    private static final int MSG_UI_CLEAR_RESULT = 23;
    private static final int MSG_UI_CLEAR_STATUS = 24;
    private static final int MSG_UI_CLEAR_ENABLED = 25;
    private static final int MSG_UI_POPULATE = 27;
    private static final int MSG_UI_SHOW_DLG = 28;
    private static final int MSG_UI_DISMISS_DLGS = 29;

    private static final String TAG = StoragePresenterImpl.class.getSimpleName();

    /**
     * Owns the looper of workHandler; started in initWorkThread and quit in release.
     */
    private HandlerThread workThread;
    private Handler workHandler;
    private Handler uiHandler;

    private SparseArray<StorageState> storageStates;
    /**
     * Current state; it starts as type 0, and every event, broadcast or user action is forwarded
     * to it.
     */
    private StorageState storageState;

    /**
     * Null while detached; every UiCallback method checks it through hasView.
     */
    private StorageContract.View2 view = null;

    private ConnectionReceiver connectionReceiver;

    /**
     * Runs on the main thread and turns each UI message into one view call. Returning false lets
     * Handler.handleMessage run as well, which does nothing for a plain Handler.
     */
    private class UiCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            QRomLog.d(TAG, "[UIThreadCallBack.handleMessage] msg=" + msg.what);

            switch (msg.what) {

                case MSG_UI_TOTAL:
                    updateTotalPreference((StorageUsageInfo) msg.obj);
                    break;

                case MSG_UI_DETAILS:
                    updateDetailsPreference((DetailsStorageValues) msg.obj);
                    break;

                case MSG_UI_CLEAR_RESULT:
                    // obj is the Long boxed by notifyClearCacheCompleted; it goes through its
                    // string form back to a long, e.g. 4096L becomes "4096" and then 4096.
                    updateClearCacheResult(Long.valueOf(String.valueOf(msg.obj)));
                    break;

                case MSG_UI_CLEAR_STATUS:
                    // Any obj other than Boolean.TRUE or a string equal to "true" ignoring case
                    // reads as false.
                    updateClearStatus(Boolean.parseBoolean(msg.obj.toString()));
                    break;

                case MSG_UI_CLEAR_ENABLED:
                    updateClearEnabled(Boolean.parseBoolean(msg.obj.toString()));
                    break;

                case MSG_UI_POPULATE:
                    // arg1 is the state type passed to setStorageState, and obj is the result it
                    // came with.
                    populateUi(msg.arg1, msg.obj);
                    break;

                case MSG_UI_SHOW_DLG:
                    showDialog(msg.arg1);
                    break;

                case MSG_UI_DISMISS_DLGS:
                    dismissDialogs();
                    break;
            }
            return false;
        }

        private void updateTotalPreference(StorageUsageInfo usageInfo) {
            if (hasView()) {
                view.setTotalPreferenceCategoryValues(usageInfo);
            }
        }

        private void updateDetailsPreference(DetailsStorageValues values) {
            if (hasView()) {
                view.setDetailsPreferenceCategoryValues(values);
            }
        }

        private void updateClearCacheResult(long clearedSize) {
            if (hasView()) {
                view.onClearCacheCompleted(clearedSize);
            }
        }

        private void updateClearStatus(boolean clearing) {
            if (hasView()) {
                view.setClearCachePreferenceStatus(clearing);
            }
        }

        private void updateClearEnabled(boolean enable) {
            if (hasView()) {
                view.setClearCachePreferenceEnabled(enable);
            }
        }

        private void dismissDialogs() {
            if (hasView()) {
                view.dismissDlgs();
            }
        }

        private void populateUi(int type, Object arg) {
            if (hasView()) {
                view.populateUI(type, arg);
            }
        }

        private void showDialog(int status) {
            if (hasView()) {
                view.showDlg(status);
            }
        }
    }

    /**
     * Runs on workThread, so each StorageManager call stays off the main thread, and the calls run
     * one at a time in the order they were posted.
     */
    private class WorkCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            QRomLog.d(TAG, "[WorkThreadCallBack.handleMessage] msg=" + msg.what);

            switch (msg.what) {
                case MSG_WORK_REFRESH:
                    runRefresh();
                    break;

                case MSG_WORK_CLEAR:
                    runClear();
                    break;

                case MSG_WORK_CANCEL:
                    runCancel();
                    break;
            }
            return false;
        }

        private void runRefresh() {
            StorageManager.getInstance().refresh();
        }

        private void runClear() {
            StorageManager.getInstance().clearCache();
        }

        private void runCancel() {
            StorageManager.getInstance().cancel();
        }
    }

    /**
     * Stays registered until release and forwards connection changes to whichever state is current
     * when the broadcast arrives.
     */
    private class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "Action.Tws.device_active_disconnected")
                    || intent.getAction().equals(
                    "Action.Tws.device_passive_disconnected")) {
                storageState.onDeviceDisconnected();
            } else if (intent.getAction().equals(
                    "Action.Tws.device_connected")) {
                storageState.onDeviceConnected();
            }
        }
    }

    public StoragePresenterImpl() {
        // Everything, including the receiver and the worker thread, is set up here rather than in
        // start, which does nothing.
        initialize();
    }

    @Override
    public void clearCache() {
        // Left to the current state; requestClearCache is the call that posts the clear to the
        // work thread.
        storageState.onClearCache();
    }

    private void initialize() {
        // storageState is set before registerConnectionReceiver, so a broadcast never finds it
        // null; state constructors run before workHandler and uiHandler exist.
        initHooks();
        initStorageStates();
        initWorkThread();
        initUiHandler();
        registerConnectionReceiver();
    }

    private void initHooks() {
    }

    private void initStorageStates() {
        storageStates = new SparseArray<>();
        storageState = createState(0);
    }

    public StorageState createState(int type) {
        // Looks up storageStates first; on a miss it builds a new state for types 0–6, bound to
        // this presenter. Any other type with no entry gives null, so callers must pass 0–6.
        StorageState storageState = storageStates.get(type);
        if (storageState == null) {
            switch (type) {
                case 0:
                    storageState = new TotalStorageState(this);
                    break;
                case 1:
                    storageState = new AppStorageState(this);
                    break;
                case 2:
                    storageState = new DetailsStorageState(this);
                    break;
                case 3:
                    storageState = new MediaStorageState(this);
                    break;
                case 4:
                    storageState = new DocumentStorageState(this);
                    break;
                case 5:
                    storageState = new OtherStorageState(this);
                    break;
                case 6:
                    storageState = new CacheStorageState(this);
                    break;
            }
        }
        return storageState;
    }

    public void setStorageState(int state, Object result) {
        QRomLog.d(TAG, "[setStorageState] state=" + state);
        // The state switches before the populate message is queued, so events arriving meanwhile
        // already reach the new state; the UI learns of the change later, on the main thread.
        storageState = createState(state);
        Message.obtain(uiHandler, MSG_UI_POPULATE, state, 0, result).sendToTarget();
    }


    private void quitWorkThread() {
        if (workThread != null) {
            // quitSafely lets messages that are already due finish and then stops; later posts to
            // workHandler are dropped.
            workThread.quitSafely();
        }
    }

    private void initWorkThread() {
        // The thread must be started before getLooper, which hands back its looper once it is
        // running.
        workThread = new HandlerThread(WORK_THREAD_PREFIX + TAG);
        workThread.start();
        workHandler = new Handler(workThread.getLooper(), new WorkCallback());
    }

    private void initUiHandler() {
        uiHandler = new Handler(Looper.getMainLooper(), new UiCallback());
    }

    @Override
    public void onTotalMeasured(StorageMeasureTotalRsp totalRsp) {
        // Responses are converted to model values here, on the caller's thread, before the state
        // sees them.
        StorageUsageInfo state = StorageRspConverter.toUsageInfo(totalRsp);
        storageState.onTotalMeasured(state);
    }

    @Override
    public void onDetailsMeasured(StorageMeasureDetailslRsp detailslRsp) {
        DetailsStorageValues ds = StorageRspConverter.toDetailsValues(detailslRsp);
        storageState.onDetailsMeasured(ds);
    }

    @Override
    public void onClearCacheRsp(StorageClearCacheRsp clearCacheRsp) {
        storageState.onClearCacheCompleted(clearCacheRsp.getLClearCacheSize());
    }

    @Override
    public void attachView(StorageContract.View2 view) {
        // A null view is ignored, leaving any earlier view and registration in place.
        if (view != null) {
            this.view = view;
            // Registration with StorageManager comes before the state is told, so any request the
            // state makes in onViewAttached already has a registered listener.
            attachListeners();
            storageState.onViewAttached();
        }
    }

    @Override
    public void detachView(StorageContract.View2 view) {
        // The state is told first, while view is still set, and view is cleared last.
        storageState.onViewDetached();
        detachListeners();
        this.view = null;
    }

    @Override
    public void release() {
        // Does not detach the view or unregister from StorageManager; detachView does that.
        unregisterConnectionReceiver();
        quitWorkThread();
    }

    private boolean hasView() {
        return (view != null);
    }

    private void attachListeners() {
       registerWithManager();
    }

    private void registerWithManager() {
        StorageManager.getInstance().registerListener(this);
    }

    private void detachListeners() {
        // Drops queued UI updates so none reach the view after detach.
        uiHandler.removeCallbacksAndMessages(null);
        unregisterWithManager();
    }

    private void unregisterWithManager() {
        StorageManager.getInstance().unregisterListener(this);
    }


    private void registerConnectionReceiver() {
        connectionReceiver = new ConnectionReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction("Action.Tws.device_passive_disconnected");
        filter.addAction("Action.Tws.device_connected");
        GlobalObj.g_appContext.registerReceiver(connectionReceiver, filter);
    }

    private void unregisterConnectionReceiver() {
        if (connectionReceiver != null) {
            GlobalObj.g_appContext.unregisterReceiver(connectionReceiver);
        }
    }


    @Override
    public void start() {

    }

    @Override
    public void refresh() {
        // Only posts; StorageManager.refresh runs later on workThread, so this returns at once.
        workHandler.obtainMessage(MSG_WORK_REFRESH).sendToTarget();
    }

    public void requestClearCache() {
        workHandler.obtainMessage(MSG_WORK_CLEAR).sendToTarget();
    }

    /**
     * Callable from any thread; the update reaches the view on the main thread if one is attached
     * by then.
     */
    public void notifyTotalPreference(StorageUsageInfo info) {
        uiHandler.obtainMessage(MSG_UI_TOTAL, info).sendToTarget();
    }

    public void notifyDetailsPreference(DetailsStorageValues info) {
        uiHandler.obtainMessage(MSG_UI_DETAILS, info).sendToTarget();
    }

    public void notifyShowDlg(int status) {
        // status travels in arg1 and reaches showDlg unchanged.
        uiHandler.obtainMessage(MSG_UI_SHOW_DLG, status, 0).sendToTarget();
    }

    public void notifyDismissDialogs() {
        uiHandler.obtainMessage(MSG_UI_DISMISS_DLGS).sendToTarget();
    }

    public void notifyClearCacheCompleted(long size) {
        // size is autoboxed to a Long for obj and turned back into a long in UiCallback.
        uiHandler.obtainMessage(MSG_UI_CLEAR_RESULT, size).sendToTarget();
    }

    public void cancelWork() {
        // Cancel is queued behind any refresh or clear already posted, so it runs after them.
        workHandler.obtainMessage(MSG_WORK_CANCEL).sendToTarget();
    }
}
