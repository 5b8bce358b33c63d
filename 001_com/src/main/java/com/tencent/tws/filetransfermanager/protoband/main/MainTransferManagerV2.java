/*
 * Keeps one shared object that picks a transfer pipe, either Wi-Fi or one of several BLE helper
 * classes, and routes TaskManager's work through it. switchType swaps the active helper and then
 * calls init, which routes the helper's connect events to TaskManager and registers this object as
 * TaskManager's file sender and listener target. TaskManager events come back through
 * mMultipleFileTransferStateListener and are forwarded to the single listener from
 * setConnectPipeListener and then to each registered listener. stopTransferWithPromise hands out a
 * Promise that is settled when code 1009 or 1010 comes back. Call switchType before connectPipe,
 * sendFile or getConnectState, because those use mTransferHelper without a null check.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import android.text.TextUtils;

import com.alvalin.future.Promise;
import com.tencent.tws.filetransfermanager.model.FileInfo;
import com.tencent.tws.framework.global.GlobalObj;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class MainTransferManagerV2 implements FileSender {
    private final static String TAG = "MainTransferManagerV2";
    public static final int TYPE_NONE = -1;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_BOHAI_BLE = 2;  // 渤海蓝牙
    public static final int TYPE_LANJING_OTA_BLE = 3; // 蓝鲸蓝牙 ota
    public static final int TYPE_LANJING_AGPS_BLE = 4; //蓝鲸agps
    public static final int TYPE_BOHAI_AGPS_BLE = 5; //渤海agps
    /**
     * Compared with the third dot-separated field of a ROM name in checkRomVersion.
     */
    private static final long OLD_BLE_PROTOCAL_VERSION = 180606; // 180606 之前 的使用老协议

    /**
     * Stays TYPE_NONE until switchType runs, and unInit sets it back to TYPE_NONE.
     */
    public int mPipeType = TYPE_NONE;
    private static MainTransferManagerV2 sWifiTransferManager = null;
    /**
     * The active helper; it is the same object as mBleTransferHelper or mWifiTransferHelper, or
     * null when the type is neither BLE nor Wi-Fi.
     */
    private ITransferHelper mTransferHelper;
    /**
     * Cached helpers outlive type switches, so switching back can reuse an existing instance
     * instead of building a new one.
     */
    private IBleTransferHelper mBleTransferHelper;
    private ITransferHelper mWifiTransferHelper;
    /**
     * Single listener replaced by setConnectPipeListener and cleared by reset and close; the list
     * below is kept across both.
     */
    private TransferStateListener mTransferStateListener;
    private List<TransferStateListener> mTransferStateListeners = new ArrayList<>();

    private boolean mIsBusy;
    private boolean mAutoTransfer = false;
    private List<Promise<Void>> mPromises = new ArrayList<>();
    /**
     * Pending promise from stopTransferWithPromise, settled in notifyStop when error code 1009 or
     * 1010 arrives.
     */
    private Promise<Void> mStopPromise;
    /**
     * Set by reset, close and stopTransferWithPromise and cleared by startTransfer; plain
     * stopTransfer leaves it unchanged.
     */
    private boolean mStopTransfer;
    private String macAddress;

    /**
     * Defaults to false and is remembered so that a BLE helper built later receives the same
     * value.
     */
    private boolean mBleNewProtocal; //true 新协议；

    private MainTransferManagerV2() {
    }

    public int getPipeType() {
        return mPipeType;
    }

    public boolean isBusy() {
        return mIsBusy;
    }

    public void setBusy(boolean isBusy) {
        this.mIsBusy = isBusy;
    }

    /**
     * Lazily creates the instance, checking for null again inside the class lock so that two
     * racing first calls build only one object.
     */
    public static MainTransferManagerV2 getInstance() {
        if (sWifiTransferManager == null) {
            synchronized (MainTransferManagerV2.class) {
                if (sWifiTransferManager == null) {
                    sWifiTransferManager = new MainTransferManagerV2();
                }
            }
        }
        return sWifiTransferManager;
    }

    public void switchType(int type) {
        QRomLog.d(TAG, "switchType:" + type);
        // On a type change the old helper's pipe listener is detached first, so its later events
        // no longer reach TaskManager; then TaskManager and the helper are both stopped and
        // listeners get code 1008.
        if (type != mPipeType) {
            if (mTransferHelper != null) {
                mTransferHelper.setConnectPipeListener(null);
                TaskManager.getInstance().stopTransfer();
                mTransferHelper.stopTransfer();
                //取消传输后通知
                notifyStopTransfer();
            }
        }

        // A new helper is also chosen when the type is unchanged but no helper is active. For
        // example, switchType(TYPE_NONE) takes the non-BLE branch: createPipeHelper(-1) returns
        // null, and mTransferHelper ends up null.
        if (type != mPipeType || mTransferHelper == null) {
            if (checkIsBleType(type)) {
                //确认是否需要重建
                if (needCreateBleHelperType(type)) {
                    mBleTransferHelper = createBlePipeHelper(type);
                }
                mTransferHelper = mBleTransferHelper; //可能是新建，也可能是之前就有一个
                // Pushes the remembered protocol flag into a newly built BLE helper.
                setBleNewProtocal(mBleNewProtocal); // 重复设置无所谓
            } else {
                if (mWifiTransferHelper == null) {
                    mWifiTransferHelper = createPipeHelper(type);
                }
                mTransferHelper = type == TYPE_WIFI ? mWifiTransferHelper : null;
            }
        }

        mPipeType = type;

        // Runs on every call, even when nothing changed, so TaskManager is re-initialised and
        // re-wired each time.
        init();
    }

    private boolean checkIsBleType(int type) {
        return (type == TYPE_BOHAI_BLE || type == TYPE_LANJING_OTA_BLE || type == TYPE_LANJING_AGPS_BLE || type == TYPE_BOHAI_AGPS_BLE);
    }

    /**
     * Returns true when there is no BLE helper or the cached one has the wrong class for the type,
     * and un-inits the old one before it is replaced. The Bohai class serves both TYPE_BOHAI_BLE
     * and TYPE_BOHAI_AGPS_BLE, so switching between those two reuses it. A helper of any other
     * class is kept (false).
     */
    private boolean needCreateBleHelperType(int type) {
        QRomLog.d(TAG, "needCreateBleHelperType " + type);
        boolean needCreateNewHelper = true;
        if (mBleTransferHelper == null) {
            QRomLog.d(TAG, "needCreateBleHelperType mBleTransferHelper == null");
        } else {
            if(mBleTransferHelper instanceof BohaiBleTransferHelperImp){
                needCreateNewHelper = (type != TYPE_BOHAI_BLE) && (type != TYPE_BOHAI_AGPS_BLE);
            } else if(mBleTransferHelper instanceof LanjingBleTransferHelperImp){
                needCreateNewHelper = type != TYPE_LANJING_OTA_BLE;
            } else if(mBleTransferHelper instanceof LanjingAGPSBleTransferHelperImp){
                needCreateNewHelper = type != TYPE_LANJING_AGPS_BLE;
            } else {
                needCreateNewHelper = false;
            }

            if (needCreateNewHelper) {
                mBleTransferHelper.unInit();
            }
        }
        return needCreateNewHelper;
    }

    /**
     * switchType only reaches this for the non-BLE slot; any type other than BLE or TYPE_WIFI
     * yields null.
     */
    private ITransferHelper createPipeHelper(int type) {
        QRomLog.d(TAG, "createPipeHelper:" + type);
        if (checkIsBleType(type)) {
           return createBlePipeHelper(type);
        } else if (type == TYPE_WIFI) {
            return new WifiTransferHelperImp();
        }
        return null;
    }

    /**
     * TYPE_BOHAI_AGPS_BLE and any unmatched type get the same Bohai class as TYPE_BOHAI_BLE.
     */
    private IBleTransferHelper createBlePipeHelper(int type) {
        QRomLog.d(TAG, "createBlePipeHelper:" + type);
        IBleTransferHelper transferHelper;
        if (type == TYPE_BOHAI_BLE) {
            transferHelper = new BohaiBleTransferHelperImp();
        } else if (type == TYPE_LANJING_OTA_BLE) {
            transferHelper = new LanjingBleTransferHelperImp();
        } else if (type == TYPE_LANJING_AGPS_BLE) {
            transferHelper = new LanjingAGPSBleTransferHelperImp();
        } else if (type == TYPE_BOHAI_AGPS_BLE) {
            transferHelper = new BohaiBleTransferHelperImp();
        } else {
            QRomLog.d(TAG, "createPipeHelper default");
            transferHelper = new BohaiBleTransferHelperImp();
        }
        return transferHelper;
    }

    public void init() {
        QRomLog.d(TAG, "init");

        // TaskManager is initialised before the helper is initialised with the app context and
        // told to report pipe events to TaskManager.
        TaskManager.getInstance().init();
        if (mTransferHelper != null) {
            mTransferHelper.init(GlobalObj.g_appContext);
            mTransferHelper.setConnectPipeListener(TaskManager.getInstance());
        }

        // After this, TaskManager calls back into sendFile and reports its events to the internal
        // listener below.
        TaskManager.getInstance().setFileSender(this);
        TaskManager.getInstance().setMultipleFileTransferStateListener(mMultipleFileTransferStateListener);
    }


    public void setAutoTransfer(boolean autoTransfer) {
        QRomLog.d(TAG, "setAutoTransfer:" + autoTransfer);
        mAutoTransfer = autoTransfer;
    }


    /**
     * With auto mode on, the onConnected callback starts the helper's transfer directly, so no
     * separate startTransfer call is needed; the file replaces the current one through setFile.
     */
    public void startTransferAuto(FileInfo transferFile) {
        setAutoTransfer(true);
        setTransferFile(transferFile);
        connectPipe();
    }

    public void connectPipe() {
        QRomLog.d(TAG, "connectPipe");
        // Marked busy before the connection attempt; only setBusy, reset or close clear it.
        mIsBusy = true;
        mTransferHelper.connectPipe();
    }

    /**
     * Goes through TaskManager, whereas auto mode calls the active helper's startTransfer directly
     * on connect.
     */
    public void startTransfer() {
        QRomLog.d(TAG, "startTransfer");
        mStopTransfer = false;

        TaskManager.getInstance().startTransfer();
    }

    public void setConnectPipeListener(TransferStateListener listener) {
        QRomLog.d(TAG, "setConnectPipeListener :" + listener);
        mTransferStateListener = listener;

    }

    public void registerTransferStateListener(TransferStateListener listener) {
        // The contains check keeps a listener from being added twice, so each event reaches it
        // once.
        if (!mTransferStateListeners.contains(listener)) {
            mTransferStateListeners.add(listener);
        }
    }

    public void unregisterTransferStateListener(TransferStateListener listener) {

        mTransferStateListeners.remove(listener);
    }

    public void setTransferFile(FileInfo transferFile) {
        QRomLog.d(TAG, "setTransferFile :" + transferFile);
        setFile(transferFile);
    }

    /**
     * Appends to TaskManager's list and returns TaskManager's value unchanged; fileinfo must not
     * be null because of the log call.
     */
    public long addFile(FileInfo fileinfo)
    {
        QRomLog.d(TAG, "fileinfo:"+fileinfo.toString());
        return TaskManager.getInstance().addFile(fileinfo);
    }

    public long setFile(FileInfo fileinfo)
    {
        return TaskManager.getInstance().setFile(fileinfo);
    }

    @Override
    public void sendFile(FileInfo file) {
        // Invoked by TaskManager as its FileSender and requires an active helper.
        mTransferHelper.sendFile(file);
    }

    /**
     * Clears the stop state and pending promise and resets only the active helper; the pipe type,
     * cached helpers and registered listeners stay in place.
     */
    public void reset() {
        QRomLog.d(TAG, "reset");
        mStopTransfer = true;
        mIsBusy = false;
        mStopPromise = null;
        mPromises.clear();

        TaskManager.getInstance().reset();

        mTransferStateListener = null;

        if (mTransferHelper != null) {
            mTransferHelper.reset();
        }
    }

    public void resetTaskQueue() {
        TaskManager.getInstance().resetTaskQueue();
    }

    public boolean isStopTransfer() {
        return mStopTransfer;
    }

    /**
     * Drops whichever stop promise is pending, so a later 1009 or 1010 settles nothing.
     */
    public void removeStopPromiss(Promise<Void> promise) {
        mStopPromise = null;
    }

    /**
     * Unlike reset, resets both cached helpers instead of only the active one, and still keeps
     * them and the pipe type for reuse by switchType.
     */
    public void close() {
        QRomLog.d(TAG, "close");
        mStopTransfer = true;
        mIsBusy = false;
        mStopPromise = null;
        mPromises.clear();
        mTransferStateListener = null;
        TaskManager.getInstance().reset();
        if (mWifiTransferHelper != null) {
            mWifiTransferHelper.reset();
        }
        if (mBleTransferHelper != null) {
            mBleTransferHelper.reset();
        }
    }

    public void unInit() {
        QRomLog.d(TAG, "unInit");
        // With the type back at TYPE_NONE, the next switchType always counts as a change, and its
        // stop branch is skipped because mTransferHelper is null by then.
        mPipeType = TYPE_NONE;
        TaskManager.getInstance().unInit();
        if (mTransferHelper != null) {
            mTransferHelper.unInit();
            mTransferHelper = null;
        }

        if(mBleTransferHelper != null){
            mBleTransferHelper.unInit();
            mBleTransferHelper = null;
        }

        if(mWifiTransferHelper != null){
            mWifiTransferHelper.unInit();
            mWifiTransferHelper = null;
        }

    }


    @Override
    public void stopTransfer() {
        TaskManager.getInstance().stopTransfer();
        if (mTransferHelper != null) {
            mTransferHelper.stopTransfer();
            //取消传输后通知
            notifyStopTransfer();
        }
    }

    /**
     * Order matches the other notify methods: the single listener first, then each registered
     * listener in registration order.
     */
    private void notifyStopTransfer()
    {
        // 1008: 传输已停止
        if (mTransferStateListener != null) {
            mTransferStateListener.onError(1008);
        }

        //通知所有监听者
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            mTransferStateListeners.get(i).onError(1008);
        }
    }

    /**
     * With an active helper the promise stays pending until the internal listener sees 1009, which
     * resolves it, or 1010, which rejects it; with no helper it resolves at once. A second call
     * replaces mStopPromise, so the earlier promise is no longer settled by these codes.
     */
    public Promise<Void> stopTransferWithPromise() {
        mStopTransfer = true;
        TaskManager.getInstance().stopTransfer();
        Promise<Void> promise = new Promise<>();
        if (mTransferHelper != null) {
            mTransferHelper.stopTransfer();
            //取消传输后通知
            notifyStopTransfer();
            mStopPromise = promise;
        } else {
            promise.resolve(null);
        }
        return promise;
    }

    /**
     * Needs an active helper, unlike isConnected, which returns false when there is none.
     */
    public int getConnectState() {

        return mTransferHelper.getConnectState();
    }

    /**
     * Receives TaskManager's callbacks (init registers it) and forwards each one to the listeners.
     */
    private MultipleFileTransferStateListener mMultipleFileTransferStateListener = new MultipleFileTransferStateListener() {

        @Override
        public void onFileStateChange(FileTaskData taskData) {
            notifyListenerFileStateChange(taskData);
        }

        @Override
        public void onConnected() {
            QRomLog.d(TAG, "onConnected :" + mAutoTransfer);
            notifyListenerConnected();

            // In auto mode the transfer starts right after listeners hear about the connection,
            // which is what completes startTransferAuto.
            if (mAutoTransfer) {
                mTransferHelper.startTransfer();
            }
        }

        @Override
        public void onDisconnected() {
            QRomLog.d(TAG, "onDisconnected ");
            notifyListenerDisconnected();
        }

        @Override
        public void onError(int errorCode) {
            QRomLog.d(TAG, "onError " + errorCode);
            // 1009: 停止成功，1010: 停止失败
            if (errorCode == 1009) {
                notifyStop(true);
            } else if (errorCode == 1010) {
                notifyStop(false);
            }
            notifyListenerError(errorCode);
        }

        @Override
        public void onUpgradeProgress(int type, long total, long progress) {
            notifyListenerUpgradeProgress(type, total, progress);
        }
        @Override
        public void onSuccess(Object result) {
            notifyListenerSuccess(result);
        }
    };

    private void notifyListenerError(int errorCode) {
        if (mTransferStateListener != null) {
            mTransferStateListener.onError(errorCode);
        }

        //通知所有监听者
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            mTransferStateListeners.get(i).onError(errorCode);
        }
    }

    private void notifyListenerSuccess(Object result) {
        if (mTransferStateListener != null) {
            mTransferStateListener.onSuccess(result);
        }

        //通知所有监听者
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            mTransferStateListeners.get(i).onSuccess(result);
        }
    }

    private void notifyListenerUpgradeProgress(int type, long total, long progress) {
        if (mTransferStateListener != null) {
            mTransferStateListener.onUpgradeProgress(type, total, progress);
        }

        //通知所有监听者
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            mTransferStateListeners.get(i).onUpgradeProgress(type, total, progress);
        }
    }

    private void notifyListenerDisconnected() {
        if (mTransferStateListener != null) {
            mTransferStateListener.onDisconnected();
        }

        //通知所有监听者
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            mTransferStateListeners.get(i).onDisconnected();
        }
    }

    private void notifyListenerConnected() {
        if (mTransferStateListener != null) {
            mTransferStateListener.onConnected();
        }

        //通知所有监听者
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            mTransferStateListeners.get(i).onConnected();
        }
    }

    private void notifyListenerFileStateChange(FileTaskData taskData) {
        // Per-file updates go only to listeners that extend MultipleFileTransferStateListener;
        // plain TransferStateListener objects are skipped.
        if (mTransferStateListener != null && mTransferStateListener instanceof MultipleFileTransferStateListener) {
            ((MultipleFileTransferStateListener) mTransferStateListener).onFileStateChange(taskData);
        }

        //通知所有监听者
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            if (mTransferStateListeners.get(i) instanceof MultipleFileTransferStateListener) {
                ((MultipleFileTransferStateListener) mTransferStateListeners.get(i)).onFileStateChange(taskData);
            }
        }

    }

    /**
     * Does nothing when no promise is pending; the field is not cleared here, only by reset,
     * close, removeStopPromiss or the next stop request.
     */
    private void notifyStop(boolean success) {
        if (success) {
            if (mStopPromise != null) {
                mStopPromise.resolve(null);
            }
        } else {
            if (mStopPromise != null) {
                mStopPromise.reject(new RuntimeException("stop fail"));
            }
        }
    }

    public String getMacAddress() {
        QRomLog.d(TAG, "getMacAddress: " + macAddress);
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        QRomLog.d(TAG, "setMacAddress: " + macAddress);
        this.macAddress = macAddress;
    }

    public void setIpAndPort(String ip, int port) {
        // Has effect only when the active helper implements IWifiTransferHelper, so call it after
        // switchType(TYPE_WIFI); otherwise the values are dropped.
        if (mTransferHelper instanceof IWifiTransferHelper) {
            ((IWifiTransferHelper) mTransferHelper).setIpAndPort(ip, port);
        }
    }

    @Override
    public boolean isConnected() {
        return mTransferHelper!= null?mTransferHelper.isConnected() : false;
    }

    public boolean isWifiType()
    {
        return mPipeType == TYPE_WIFI;
    }

    /**
     * Safe to call before any BLE helper exists, because switchType copies the stored flag into
     * the helper when it builds one.
     */
    public void setBleNewProtocal(boolean newProtocal) {
        mBleNewProtocal = newProtocal; //赋个值，记住状态，如果ble实例还没建立，待ble建立后，同步过来

        if(mBleTransferHelper != null){ //如果ble实例在，设置个状态
            mBleTransferHelper.setNewProtocal(newProtocal);
        }
    }

    /**
     * Chooses the protocol from the third dot-separated field of the ROM name. For example,
     * "a.b.180501" parses 180501, which is below 180606, so the old protocol is used; "a.b.180606"
     * gives the new one. An empty or null name, fewer than three fields, or a non-numeric field
     * caught by the catch falls through to the new protocol.
     */
    public void checkRomVersion(String romName){
        if(!TextUtils.isEmpty(romName)){
            try {
                String str[] = romName.split("\\.");
                if(str.length >= 3){
                    long version = Long.parseLong(str[2]);
                    if(version < OLD_BLE_PROTOCAL_VERSION){
                        setBleNewProtocal(false);
                        return;
                    }
                }

            } catch (Exception e){
                QRomLog.d(TAG, "解析失败 使用新协议升级 : " + romName);
            }
        }
        setBleNewProtocal(true);
    }

    public boolean isTransferring()
    {
        return TaskManager.getInstance().isTransferring();
    }

    public int getTaskSize()
    {
        return TaskManager.getInstance().getTaskSize();
    }

}
