/*
 * Acts as a single pipe helper for a watch-side Bluetooth link whose phone may run Android or iOS,
 * forwarding every call to one of two connection managers. initPipe reads the last platform type
 * saved in SharedPreferences and starts only the matching manager; when none is saved it starts
 * both and lets them race. The first server-accept callback wins: the other manager is told to
 * stop. The winner's connect result then fixes mTempPlatformType and writes it to Settings.System,
 * and the device_connected broadcast saves it to SharedPreferences. Observer handlers are cached
 * in three sets so they can be re-registered on a rebuilt manager.
 */
package com.tencent.tws.pipe;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.android.BluetoothPipeSlaveHelper;
import com.tencent.tws.pipe.ios.IosConnectProxy;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.HashSet;
import java.util.Set;

import qrom.component.log.QRomLog;

/**
 * ios和android的连接类的消息统一发送处理
 * 平台类型：0 未知，1 android，2 ios
 */
public class PipeSlaveHelper implements IPipeHelperInterface{

    private final String TAG = "PipeSlaveHelper";

    // IOS连接管理类
    private IosConnectProxy mIosConnMgr;
    // Android连接管理类
    private BluetoothPipeSlaveHelper mAndroidPipeSlaveHelper;

    // 临时platform type
    private int mTempPlatformType;

    // 本地缓存已注册的connection监听器
    private Set<Handler> mConnectHandlerSet = new HashSet<Handler>();

    // 本地缓存已注册的command监听器
    private Set<Handler> mCommandHandlerSet = new HashSet<Handler>();

    // 本地缓存已注册的big data监听器
    private Set<Handler> mDataHandlerSet = new HashSet<Handler>();

    /**
     * Lazily created singleton; volatile so the double-checked read in getInstance sees a fully
     * constructed object.
     */
    private static volatile PipeSlaveHelper instance = null;
    /**
     * Also taken by both server-accept callbacks, so only one of them can act on the shared
     * mTempPlatformType at a time.
     */
    private static Object lockObject = new Object(); //sync locker for control singleton instance
    /**
     * Created at the end of initPipe; handleBTStateChanged uses it, so initPipe must run before
     * Bluetooth state broadcasts are handled.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Timeout in milliseconds passed to acquire, so each Bluetooth on/off change keeps the CPU
     * awake for at most 2 seconds with no explicit release.
     */
    private static final int WACKLOCK_TIME = 2 * 1000;// 2 seconds

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both passed the outer check from creating two instances.
     */
    public static PipeSlaveHelper getInstance() {
        if (instance == null) {
            synchronized (lockObject) {
                if (instance == null) {
                    instance = new PipeSlaveHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Does no setup; managers, receiver and wake lock are only created by initPipe.
     */
    private PipeSlaveHelper() {
    }

    /**
     * 不同类型终端必须适配为统一接口
     * 平台类型未知时，两个管理类都需要调用
     *
     * 注：只要有注册调用，则记录注册的handler，在重连操作完成之后，会将本地缓存的注册过的所有handler，再注册到新建的连接对象中
     */
    @Override
    public boolean registerConnectionObserver(Handler handler) {
        // The handler is always cached, even when no manager exists yet, so reinitIosConnect or
        // reinitAndroidConnect can replay it later; called before initPipe, it only reaches the
        // cache.
        mConnectHandlerSet.add(handler);
        // Routes by the in-memory mTempPlatformType, not the saved preference, so during the
        // undecided phase the handler goes to both managers.
        if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID){
            if(mAndroidPipeSlaveHelper != null){
                mAndroidPipeSlaveHelper.registerConnectionObserver(handler);
            }
        }else if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS){
            if(mIosConnMgr != null){
                mIosConnMgr.registerConnectionObserver(handler);
            }
        }else{
            // In the undecided case the handler is passed on only if both managers exist; with one
            // missing it stays in the cache alone.
            if(mAndroidPipeSlaveHelper != null && mIosConnMgr != null){
                mAndroidPipeSlaveHelper.registerConnectionObserver(handler);
                mIosConnMgr.registerConnectionObserver(handler);
            }
        }
        // Returns true whatever happened, including when no manager received the handler.
        return true;
    }

    /**
     * Mirrors registerConnectionObserver: drops the handler from the cache first so a later reinit
     * does not re-register it, then removes it from the manager or managers chosen by
     * mTempPlatformType.
     */
    @Override
    public boolean unregisterConnectionObserver(Handler handler) {
        mConnectHandlerSet.remove(handler);
        if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID){
            if(mAndroidPipeSlaveHelper != null){
                mAndroidPipeSlaveHelper.unregisterConnectionObserver(handler);
            }
        }else if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS){
            if(mIosConnMgr != null){
                mIosConnMgr.unregisterConnectionObserver(handler);
            }
        }else{
            if(mAndroidPipeSlaveHelper != null && mIosConnMgr != null){
                mAndroidPipeSlaveHelper.unregisterConnectionObserver(handler);
                mIosConnMgr.unregisterConnectionObserver(handler);
            }
        }
        return true;
    }

    /**
     * Same pattern as registerConnectionObserver, using the command handler cache.
     */
    @Override
    public boolean registerMsgCommandObserver(Handler handler) {
        mCommandHandlerSet.add(handler);
        if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID){
            if(mAndroidPipeSlaveHelper != null){
                mAndroidPipeSlaveHelper.registerMsgCommandObserver(handler);
            }
        }else if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS){
            if(mIosConnMgr != null){
                mIosConnMgr.registerMsgCommandObserver(handler);
            }
        }else{
            if(mAndroidPipeSlaveHelper != null && mIosConnMgr != null){
                mAndroidPipeSlaveHelper.registerMsgCommandObserver(handler);
                mIosConnMgr.registerMsgCommandObserver(handler);
            }
        }
        return true;
    }

    /**
     * Same pattern as unregisterConnectionObserver, using the command handler cache.
     */
    @Override
    public boolean unRegisterMsgCommandObserver(Handler handler) {
        mCommandHandlerSet.remove(handler);
        if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID){
            if(mAndroidPipeSlaveHelper != null){
                mAndroidPipeSlaveHelper.unRegisterMsgCommandObserver(handler);
            }
        }else if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS){
            if(mIosConnMgr != null){
                mIosConnMgr.unRegisterMsgCommandObserver(handler);
            }
        }else{
            if(mAndroidPipeSlaveHelper != null && mIosConnMgr != null){
                mAndroidPipeSlaveHelper.unRegisterMsgCommandObserver(handler);
                mIosConnMgr.unRegisterMsgCommandObserver(handler);
            }
        }
        return true;
    }

    /**
     * Same pattern as registerConnectionObserver, using the big-data handler cache.
     */
    @Override
    public boolean registerMsgBigDataObserver(Handler handler) {
        mDataHandlerSet.add(handler);
        if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID){
            if(mAndroidPipeSlaveHelper != null){
                mAndroidPipeSlaveHelper.registerMsgBigDataObserver(handler);
            }
        }else if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS){
            if(mIosConnMgr != null){
                mIosConnMgr.registerMsgBigDataObserver(handler);
            }
        }else{
            if(mAndroidPipeSlaveHelper != null && mIosConnMgr != null){
                mAndroidPipeSlaveHelper.registerMsgBigDataObserver(handler);
                mIosConnMgr.registerMsgBigDataObserver(handler);
            }
        }
        return true;
    }

    /**
     * Same pattern as unregisterConnectionObserver, using the big-data handler cache.
     */
    @Override
    public boolean unRegisterMsgBigDataObserver(Handler handler) {
        mDataHandlerSet.remove(handler);
        if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID){
            if(mAndroidPipeSlaveHelper != null){
                mAndroidPipeSlaveHelper.unRegisterMsgBigDataObserver(handler);
            }
        }else if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS){
            if(mIosConnMgr != null){
                mIosConnMgr.unRegisterMsgBigDataObserver(handler);
            }
        }else{
            if(mAndroidPipeSlaveHelper != null && mIosConnMgr != null){
                mAndroidPipeSlaveHelper.unRegisterMsgBigDataObserver(handler);
                mIosConnMgr.unRegisterMsgBigDataObserver(handler);
            }
        }
        return true;
    }

    /**
     * Must run before send, connect or state calls; those dereference a manager chosen by
     * mTempPlatformType, which is only set here or in a connect-result handler.
     */
    @Override
    public void initPipe() {

        // 从SP中获取上一次连接的终端类型
        mTempPlatformType = SharedPreferencesUtils.getPlatformType(GlobalObj.g_appContext, BluetoothConstantUtils.PLATFORM_NULL);
        QRomLog.d(TAG, "initPipe, mTempPlatformType = " + mTempPlatformType);

        // With a saved type only one manager is created and no accept or result callbacks are set,
        // because the platform is already known; only the undecided branch arms the race
        // callbacks.
        if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID){
            // 如果上一次连接终端类型为Android 则主动连接Android
            mAndroidPipeSlaveHelper = BluetoothPipeSlaveHelper.getInstance();
            mAndroidPipeSlaveHelper.initPipe();
        } else if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS){
            // 如果上一次连接终端类型为IOS 则主动连接IOS
            mIosConnMgr = IosConnectProxy.getInstance();
            mIosConnMgr.initPipe();
        } else{
            // 如果上一次连接终端类型为UNKNOWN 则都调用
            mAndroidPipeSlaveHelper = BluetoothPipeSlaveHelper.getInstance();
            mAndroidPipeSlaveHelper.initPipe();
            // Android callbacks are set before the iOS manager exists; the accept callback is only
            // invoked later, and it terminates the iOS manager.
            setAndroidServerAcceptCallback();
            setAndroidConnectResultCallback();

            mIosConnMgr = IosConnectProxy.getInstance();
            mIosConnMgr.initPipe();
            setIosServerAcceptCallback();
            setIosConnectResultCallback();
        }

        // 注册蓝牙广播监听和wakelock初始化
        registerBluetoothBroadcast();
        // A partial wake lock keeps the CPU running while the screen may be off; it is created
        // once per initPipe call.
        PowerManager manager = (PowerManager) GlobalObj.g_appContext.getSystemService(Context.POWER_SERVICE);
        mWakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PipeSlaveHelper");
    }

    /**
     * Uses the app context, so the receiver stays registered until unregistered there; calling
     * initPipe twice registers it twice.
     */
    private void registerBluetoothBroadcast(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_connected");
        filter.addAction("Action.Tws.device_passive_disconnected");
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        GlobalObj.g_appContext.registerReceiver(btReceiver, filter);
    }

    // 监听设备连接断开和蓝牙开关广播
    private BroadcastReceiver btReceiver = new BroadcastReceiver() {
        // Compares actions with equals on intent.getAction(), so an intent without an action would
        // throw; each matching action goes to exactly one handler.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("Action.Tws.device_connected")){
                handleDevConnected();
            }else if(intent.getAction().equals("Action.Tws.device_passive_disconnected")){
                handleDevDisconnected();
            }else if(intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
                handleBTStateChanged(intent);
            }
        }
    };

    /**
     * Reads the saved type from SharedPreferences rather than mTempPlatformType, so until
     * device_connected has saved a type, both managers that still exist get the state change.
     */
    private void handleBTStateChanged(Intent intent){
        // 接受到蓝牙开关变化广播，acquire WACKLOCK_TIME的wakelock
        mWakeLock.acquire(WACKLOCK_TIME);
        // PLATFORM_NULL is the default, so an empty preference counts as undecided.
        int platformType = SharedPreferencesUtils.getPlatformType(GlobalObj.g_appContext, BluetoothConstantUtils.PLATFORM_NULL);
        QRomLog.d(TAG, "handleBTStateChanged, bt state changed : " + intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) + " , platformType = " + platformType);
        if(platformType == BluetoothConstantUtils.PLATFORM_ANDROID){
            if(mAndroidPipeSlaveHelper != null){
                mAndroidPipeSlaveHelper.handleBTStateChanged(intent);
            }
        }else if(platformType == BluetoothConstantUtils.PLATFORM_IOS){
            if(mIosConnMgr != null){
                mIosConnMgr.handleBTStateChanged(intent);
            }
        }else{
            // Each manager is null-checked on its own here, because after a connect result one of
            // them may have been set to null.
            if(mAndroidPipeSlaveHelper != null){
                mAndroidPipeSlaveHelper.handleBTStateChanged(intent);
            }
            if(mIosConnMgr != null){
                mIosConnMgr.handleBTStateChanged(intent);
            }
        }
    }

    /**
     * Acts only while no type is saved: a link that dropped before device_connected saved a type
     * means the choice failed, so the other platform is tried again.
     */
    private void handleDevDisconnected(){
        QRomLog.i(TAG, "handleDevDisconnected");
        // Once a type is saved, reconnecting is left to the chosen manager.
        if(SharedPreferencesUtils.getPlatformType(GlobalObj.g_appContext, BluetoothConstantUtils.PLATFORM_NULL) != BluetoothConstantUtils.PLATFORM_NULL){
            QRomLog.i(TAG, "handleDevDisconnected, SharedPreference had saved platform type, not need to reinit again, so ignore!");
        }else{
            // Example: Android had won (mTempPlatformType is ANDROID) but nothing was saved, so
            // the settings value is cleared to 0 and the iOS manager is rebuilt; any other value,
            // including undecided, rebuilds the Android manager instead.
            if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID) {
                QRomLog.d(TAG, "handleDevDisconnected, SharedPreference not save platform type, mTempPlatformType is android, so reinitIosConnect and clear DM_PLATFORM_TYPE in Settings.System");
                Settings.System.putInt(GlobalObj.g_appContext.getContentResolver(), "phone_platform_type", 0);
                reinitIosConnect();
            }else {
                QRomLog.d(TAG, "handleDevDisconnected, SharedPreference not save platform type, mTempPlatformType is ios, so reinitAndroidConnect and clear DM_PLATFORM_TYPE in Settings.System");
                Settings.System.putInt(GlobalObj.g_appContext.getContentResolver(), "phone_platform_type", 0);
                reinitAndroidConnect();
            }
        }
    }

    /**
     * 广播设备已被接受，携带接受连接的平台类型
     * @param platformType 1 为android，2 为ios
     */
    private void broadDeviceAccepted(int platformType){
        QRomLog.i(TAG, "broadDeviceAccepted = Action.Tws.device_accepted, platform type = " + platformType);
        Intent intent = new Intent();
        intent.setAction("Action.Tws.device_accepted");
        intent.putExtra("key_platform_type", platformType);
        // Goes through the app context with no receiver permission, so any receiver registered for
        // this action gets the platform type extra.
        GlobalObj.g_appContext.sendBroadcast(intent);
    }

    /**
     * 设置ios连接等待server accept回调，收到回调之后，认为对端选择了ios连接，直接终结android连接过程
     */
    private void setIosServerAcceptCallback(){
        // Holding lockObject and checking mTempPlatformType means only the first accept, while
        // still undecided, stops the other manager; a late accept from the loser finds the lock
        // taken or the type set and does nothing.
        mIosConnMgr.setOnServerAcceptSucCallback(new IServerAcceptSucCallback() {

            @Override
            public void onServerAcceptSuc() {
                synchronized(lockObject){
                    QRomLog.d(TAG, "setIosServerAcceptCallback, onServerAcceptSucCallback mTempPlatformType = " + mTempPlatformType);
                    // Sends type 2 first, then stops the Android manager; mTempPlatformType itself
                    // is only set later by handleIosConnectResult.
                    if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_NULL){
                        broadDeviceAccepted(2);
                        terminateAndroidConnect();
                    }
                }
            }
        });
    }

    /**
     * 设置android连接等待server accept回调，收到回调之后，认为对端选择了android连接，直接终结ios连接过程
     */
    private void setAndroidServerAcceptCallback(){
        // Same race as setIosServerAcceptCallback seen from the Android side: an Android accept
        // while undecided sends type 1 and stops the iOS manager.
        mAndroidPipeSlaveHelper.setOnServerAcceptSucCallback(new IServerAcceptSucCallback() {

            @Override
            public void onServerAcceptSuc() {
                synchronized(lockObject){
                    QRomLog.d(TAG, "setAndroidServerAcceptCallback, onServerAcceptSucCallback mTempPlatformType = " + mTempPlatformType);
                    // An accept after a connect result has set mTempPlatformType is ignored, so a
                    // decided platform is not torn down here.
                    if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_NULL){
                        broadDeviceAccepted(1);
                        terminateIosConnect();
                    }
                }
            }
        });
    }

    /*********************************** 处理客户端连接回调 **********************************/

    /**
     * 连接结果回调
     */
    public interface IConnectResultCallback{
        /**
         * result true means the manager accepted the phone; false sends control to the matching
         * reinit of the other platform.
         */
        public void onConnectResult(boolean result);
    }

    /**
     * 设置ios连接结果监听回调，这里最终决定了ios接受或者拒绝连接的结果
     */
    private void setIosConnectResultCallback(){
        // Only wiring; the decision logic is in handleIosConnectResult.
        mIosConnMgr.setOnConnectResultCallback(new IConnectResultCallback() {

            @Override
            public void onConnectResult(boolean result) {
                handleIosConnectResult(result);
            }
        });
    }

    /**
     * 设置android连接结果监听回调，这里最终决定了android接受或者拒绝连接的结果
     */
    private void setAndroidConnectResultCallback(){
        // Only wiring; the decision logic is in handleAndroidConnectResult.
        mAndroidPipeSlaveHelper.setOnConnectResultCallback(new IConnectResultCallback() {

            @Override
            public void onConnectResult(boolean result) {
                handleAndroidConnectResult(result);
            }
        });
    }

    /**
     * Passing null detaches the listener so no further results reach handleAndroidConnectResult;
     * it needs a non-null mAndroidPipeSlaveHelper.
     */
    private void clearAndroidConnectResultCallback(){
        mAndroidPipeSlaveHelper.setOnConnectResultCallback(null);
    }

    /**
     * Needs a non-null mIosConnMgr, so it must not run after handleAndroidConnectResult has
     * dropped the iOS manager.
     */
    private void clearIosConnectResultCallback(){
        mIosConnMgr.setOnConnectResultCallback(null);
    }

    /**
     * 收到设备连接广播，未保存平台类型时保存当前平台类型
     */
    private void handleDevConnected(){
        // Makes the choice permanent: after the connect-result handler has set mTempPlatformType,
        // the first device_connected broadcast saves it so the next initPipe starts only that
        // manager.
        QRomLog.i(TAG, "handleDevConnected, mTempPlatformType = " + mTempPlatformType);
        if(SharedPreferencesUtils.getPlatformType(GlobalObj.g_appContext, BluetoothConstantUtils.PLATFORM_NULL) != BluetoothConstantUtils.PLATFORM_NULL){
            QRomLog.i(TAG, "handleDevConnected, SharedPreference had saved platform type, not need to save again, so ignore!");
        }else{
            // Example: Android accepted, result true set ANDROID, then device_connected arrives,
            // so the Android callbacks are detached and 1 is saved; if the type is still undecided
            // nothing is saved.
            if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID) {
                clearAndroidConnectResultCallback();
                clearAndroidServerAcceptCallback();
                SharedPreferencesUtils.setPlatformType(GlobalObj.g_appContext, 1);
            }else if(mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS){
                clearIosConnectResultCallback();
                clearIosServerAcceptCallback();
                SharedPreferencesUtils.setPlatformType(GlobalObj.g_appContext, 2);
            }
        }
    }

    /**
     * On success, fixes the platform in memory and in Settings.System and drops the iOS manager
     * reference; on failure, clears the settings value and rebuilds the iOS manager so the phone
     * can try that path.
     */
    private void handleAndroidConnectResult(boolean result){
        QRomLog.d(TAG, "handleAndroidConnectResult, result is : " + result);
        // After this, routing calls go only to the Android manager, because mTempPlatformType is
        // no longer undecided.
        if (result) {
            mTempPlatformType = BluetoothConstantUtils.PLATFORM_ANDROID;
            // 将平台类型写入系统设置
            Settings.System.putInt(GlobalObj.g_appContext.getContentResolver(), "phone_platform_type", mTempPlatformType);
            // android连接接受了，丢弃ios连接管理对象
            mIosConnMgr = null;
        } else {
            // The value 0 matches the unknown platform type in the class description.
            Settings.System.putInt(GlobalObj.g_appContext.getContentResolver(), "phone_platform_type", 0);
            reinitIosConnect();
        }
    }

    /**
     * Builds a fresh iOS path: starts its pipe, replays every cached handler of all three kinds,
     * and re-arms both callbacks so the race logic applies to it again.
     */
    private void reinitIosConnect(){
        QRomLog.d(TAG, "reinitIosConnect");
        mIosConnMgr = IosConnectProxy.getInstance();
        mIosConnMgr.initPipe();;
        // Replaying from the caches is what keeps observers registered before the reinit working
        // on the new manager.
        for (Handler handler : mConnectHandlerSet) {
            mIosConnMgr.registerConnectionObserver(handler);
        }
        for (Handler handler : mCommandHandlerSet) {
            mIosConnMgr.registerMsgCommandObserver(handler);
        }
        for (Handler handler : mDataHandlerSet) {
            mIosConnMgr.registerMsgBigDataObserver(handler);
        }
        // 设置server accept回调监听
        setIosServerAcceptCallback();
        setIosConnectResultCallback();
    }

    /**
     * Mirror of handleAndroidConnectResult: success fixes iOS and drops the Android manager
     * reference; failure clears the setting and rebuilds the Android path.
     */
    private void handleIosConnectResult(boolean result){
        QRomLog.d(TAG, "handleIosConnectResult, result is : " + result);
        if (result) {
            mTempPlatformType = BluetoothConstantUtils.PLATFORM_IOS;
            // 将平台类型写入系统设置
            Settings.System.putInt(GlobalObj.g_appContext.getContentResolver(), "phone_platform_type", mTempPlatformType);
            // ios连接接受了，丢弃android连接管理对象
            mAndroidPipeSlaveHelper = null;
        } else {
            // Example: iOS rejected, so the setting goes to 0 and reinitAndroidConnect starts
            // Android with every cached handler.
            Settings.System.putInt(GlobalObj.g_appContext.getContentResolver(), "phone_platform_type", 0);
            reinitAndroidConnect();
        }
    }

    /**
     * Android counterpart of reinitIosConnect: start the pipe, replay all three handler caches,
     * then set the result and accept callbacks.
     */
    private void reinitAndroidConnect(){
        QRomLog.d(TAG, "reinitAndroidConnect");
        mAndroidPipeSlaveHelper = BluetoothPipeSlaveHelper.getInstance();
        mAndroidPipeSlaveHelper.initPipe();
        for (Handler handler : mConnectHandlerSet) {
            mAndroidPipeSlaveHelper.registerConnectionObserver(handler);
        }
        for (Handler handler : mCommandHandlerSet) {
            mAndroidPipeSlaveHelper.registerMsgCommandObserver(handler);
        }
        for (Handler handler : mDataHandlerSet) {
            mAndroidPipeSlaveHelper.registerMsgBigDataObserver(handler);
        }
        // 设置server accept回调监听
        setAndroidConnectResultCallback();
        // Its accept callback only acts while mTempPlatformType is undecided, so after a decided
        // platform fails it does not terminate the iOS manager.
        setAndroidServerAcceptCallback();
    }
    /*********************************** 处理客户端连接回调 **********************************/

    private void clearIosServerAcceptCallback(){
        // Detaches the accept listener so a late iOS accept can no longer reach the race logic.
        mIosConnMgr.setOnServerAcceptSucCallback(null);;
    }

    /**
     * Undoes what reinitIosConnect or initPipe set up: unregisters every cached handler, detaches
     * both callbacks, then asks the manager to stop its pending connection steps; the handler
     * caches themselves are kept.
     */
    private void terminateIosConnect(){
        QRomLog.d(TAG, "terminateIosConnect");
        // 注销已注册了handler
        for (Handler handler : mConnectHandlerSet) {
            mIosConnMgr.unregisterConnectionObserver(handler);
        }
        for (Handler handler : mCommandHandlerSet) {
            mIosConnMgr.unRegisterMsgCommandObserver(handler);
        }
        for (Handler handler : mDataHandlerSet) {
            mIosConnMgr.unRegisterMsgBigDataObserver(handler);
        }
        // 清除回调监听
        clearIosConnectResultCallback();
        clearIosServerAcceptCallback();
        // Runs last, after the callbacks are detached, so stopping the connection cannot fire them
        // back into this class.
        mIosConnMgr.terminateConnectStepsBaseOnServerAccept();
    }

    /**
     * Needs a non-null mAndroidPipeSlaveHelper, like the other Android clear and terminate steps.
     */
    private void clearAndroidServerAcceptCallback(){
        mAndroidPipeSlaveHelper.setOnServerAcceptSucCallback(null);
    }

    /**
     * Android counterpart of terminateIosConnect: unregister all cached handlers, detach both
     * callbacks, then stop the pending connection steps.
     */
    private void terminateAndroidConnect(){
        QRomLog.d(TAG, "terminateAndroidConnect");
        // 注销已注册了handler
        for (Handler handler : mConnectHandlerSet) {
            mAndroidPipeSlaveHelper.unregisterConnectionObserver(handler);
        }
        for (Handler handler : mCommandHandlerSet) {
            mAndroidPipeSlaveHelper.unRegisterMsgCommandObserver(handler);
        }
        for (Handler handler : mDataHandlerSet) {
            mAndroidPipeSlaveHelper.unRegisterMsgBigDataObserver(handler);
        }
        // 清除回调监听
        clearAndroidServerAcceptCallback();
        clearAndroidConnectResultCallback();
        // Runs only after the listeners are detached, so this stop cannot call back into the race
        // logic.
        mAndroidPipeSlaveHelper.terminateConnectStepsBaseOnServerAccept();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        // Returns null while the platform is undecided, even if one manager already holds a link.
        QRomLog.d(TAG, "getConnectedDevice, mTempPlatformType = " + mTempPlatformType);
        if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID) {
            return mAndroidPipeSlaveHelper.getConnectedDevice();
        } else if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS) {
            return mIosConnMgr.getConnectedDevice();
        } else {
            return null;
        }
    }

    @Override
    public int connectDevice(BluetoothDevice device) {
        // STATE_INVALID is returned unchanged while undecided; no manager is asked.
        int ret = BluetoothConstantUtils.STATE_INVALID;
        if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID) {
            ret = mAndroidPipeSlaveHelper.connectDevice(device);
        } else if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS) {
            ret = mIosConnMgr.connectDevice(device);
        }
        return ret;
    }

    @Override
    public void sendCommand(byte[] data, Handler handler, long itemid) {
        QRomLog.d(TAG, "sendCommand, mTempPlatformType = " + mTempPlatformType);
        // While the platform is undecided the data is dropped without error, since neither branch
        // matches.
        if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID) {
            mAndroidPipeSlaveHelper.sendCommand(data, handler, itemid);
        } else if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS) {
            mIosConnMgr.sendCommand(data, handler, itemid);
        }
    }

    @Override
    public void sendData(byte[] data, Handler handler, long itemid) {
        QRomLog.d(TAG, "sendData, mTempPlatformType = " + mTempPlatformType);
        // Same routing as sendCommand; data sent while undecided is dropped.
        if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID) {
            mAndroidPipeSlaveHelper.sendData(data, handler, itemid);
        } else if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS) {
            mIosConnMgr.sendData(data, handler, itemid);
        }
    }

    @Override
    public int getPipeState() {
        // Reports STATE_INVALID until a connect result has picked a platform.
        int ret = BluetoothConstantUtils.STATE_INVALID;
        if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID) {
            ret = mAndroidPipeSlaveHelper.getPipeState();
        } else if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS) {
            ret = mIosConnMgr.getPipeState();
        }
        return ret;
    }

    @Override
    public int closeConnection() {
        // Closes only the decided platform's link; while undecided nothing is closed and
        // STATE_INVALID is returned.
        int ret = BluetoothConstantUtils.STATE_INVALID;
        if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_ANDROID) {
            ret = mAndroidPipeSlaveHelper.closeConnection();
        } else if (mTempPlatformType == BluetoothConstantUtils.PLATFORM_IOS) {
            ret = mIosConnMgr.closeConnection();
        }
        return ret;
    }

    /**
     * Reads the saved preference, not mTempPlatformType, so between a connect result and
     * device_connected it can still return PLATFORM_NULL.
     */
    public int getPlatformType() {
        return SharedPreferencesUtils.getPlatformType(GlobalObj.g_appContext, BluetoothConstantUtils.PLATFORM_NULL);
    }

    @Override
    public void destory() {
        // Only closes the connection; the broadcast receiver, handler caches and callbacks stay in
        // place.
        closeConnection();
    }

    /**
     * Called by a manager when the phone has been accepted on its server side, which is what
     * decides the platform race.
     */
    public interface IServerAcceptSucCallback {
        public void onServerAcceptSuc();
    }
}
