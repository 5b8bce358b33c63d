/*
 * Sends request packets over short HTTP connections and long socket connections, picks the proxy
 * address for the current network type, assigns request ids and passes results to an
 * IQubeWupNotifyCallback. Callers first run one of the startup methods, which load the cached GUID
 * and proxy lists into mQubeWupInfo and start a timeout HandlerThread. Requests then go through
 * requestWup into a QubeWupEngine, and its tasks report back through the IWupTaskCallBack methods.
 * Each task arms a timeout message keyed by its request id: a success or error callback removes
 * it, and otherwise handleMessage force-closes the connection and a second thread delivers a -4
 * error one second later. Replies to the manager's own login and IP-list requests (model type
 * 1000) update the GUID and proxy lists, and all others go straight to the callback; a broadcast
 * receiver refreshes the IP list after network changes, and repeated -3/-5 server errors rotate to
 * the next proxy.
 */
package com.tencent.remote.wup;

import OPT.IPListRsp;
import OPT.JoinIPInfo;
import OPT.LoginRsp;
import OPT.UserInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.qq.jce.wup.UniPacket;
import com.tencent.remote.wup.http.QubeWupEngine;
import com.tencent.remote.wup.http.QubeWupLongLinkTask;
import com.tencent.remote.wup.http.QubeWupTask;
import com.tencent.remote.wup.http.QubeWupTaskData;
import com.tencent.remote.wup.model.QubeWupReqExtraData;
import com.tencent.remote.wup.model.QubeWupRspExtraData;
import com.tencent.remote.wup.utils.ApnStatInfo;
import com.tencent.remote.wup.utils.QubeWupConstants;
import com.tencent.remote.wup.utils.QubeWupFileLog;
import com.tencent.remote.wup.utils.QubeWupFileUtil;
import com.tencent.remote.wup.utils.QubeWupLog;
import com.tencent.remote.wup.utils.QubeWupStringUtil;
import com.tencent.remote.wup.utils.QubeWupUrlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * wup业务发送协议
 * 
 */
public class QubeWupBaseManager implements QubeWupTask.IWupTaskCallBack,  Handler.Callback {

    /**
     * Tag for log output, also used as the name of the timeout HandlerThread.
     */
    public static final String TAG = "QubeWupBaseManager";
    // Wup消息类型
    private static final int WUP_OPERTYPE_GET_GUID      = 1000; 	// 获取GUID
    /**
     * Operation type of the proxy IP-list request. Internal requests of both types carry 1000 as
     * their model type, which is how the response callbacks tell them apart from callers'
     * requests.
     */
    private static final int WUP_OPERTYPE_GET_IPLIST    = 1001; 	// 获取代理列表
    // 超时消息
    private static final int MSG_WUP_TIMEOUT_REQ    	= 121;  // 请求超时
    /**
     * Message kinds go in arg1 while msg.what holds the request id, so removeMessages(reqId) drops
     * every pending message for that id on a handler, whatever its kind.
     */
    private static final int MSG_WUP_TIMEOUT_CALLBACK   = 122;  // 强制回调超时
    /**
     * Kind of the delayed GUID re-check that is posted while external storage is unavailable; it
     * fires 5000 ms after posting.
     */
    private static final int MSG_WUP_CHECK_SDGUID_TIMEOUT = 123;  // 延时 获取 GUID
    /**
     * Used as msg.what for the storage re-check. Request ids from getRequestId start at 101 and
     * grow, so this negative value stays apart from them while they do not overflow.
     */
    private static final int FLG_MSG_WUP_CHECK_SDGUID = -123;  // 延时 获取 GUID 标识
    
    /**
     * When true, every request goes to the fixed test addresses instead of a proxy list; see
     * isNeedSendTest.
     */
    private static boolean mIsRemoteTest = QubeWupConstants.IS_SERVICE_TEST;
    /**
     * Default HTTP test address, restored when setWupTestAddress gets a value that does not
     * resolve to a valid URL.
     */
    private static String mTestWupAddress = "http://203.0.113.10:55555";
    /**
     * The socket test address is kept as host:port with no scheme, the same form that
     * getWupProxySocketAddress returns.
     */
    private static String mTestWupSocketAddress = "203.0.113.20:18002";
    /**
     * Static, so ids are unique across all manager instances in the process; getRequestId
     * pre-increments, which makes the first id 101.
     */
    protected static int mRequestId = 100;
    /**
     * Failure ids count down from here, so the first one returned is -101 and every failure id is
     * negative, apart from the positive success ids.
     */
    protected static int mRequestErrId = -100;
    
    /**
     * Set by initWupBasicInfo and cleared by release; the load, save and preference calls below
     * read it.
     */
    private Context mContext;
    // 网络状态监听
    private WupBroadcastReceiver mReceiver;
    /**
     * Created lazily by requestWup and shut down and cleared by release, so it is null before the
     * first request and after release.
     */
    protected QubeWupEngine mWupEngine = null;

    
    // 代理的索引
    protected int mProxyIndex = 0;
    /**
     * Monitor guarding the error-driven changes to mProxyIndex and mProxyErrCnt.
     */
    private final Integer mProxyIndexLock = Integer.valueOf(0);
    /**
     * Count of -3/-5 errors on HTTP requests since the last proxy switch; once it has reached 2,
     * the next error moves mProxyIndex on and resets it.
     */
    private Integer mProxyErrCnt = Integer.valueOf(0);
    
    // Socket 代理的索引
    protected int mSocketProxyIndex = 0;
    /**
     * Plays the same role as mProxyErrCnt for long-link socket requests, guarded by
     * mSocketProxyLock.
     */
    private int mSocketProxyErrCnt = 0;
    /**
     * Empty array used only as the monitor for socket index changes.
     */
    private byte[] mSocketProxyLock = new byte[0];
    

    // 超时self 线程管理
    private Handler mWupTimeoutHandler;
    /**
     * Thread whose looper runs mWupTimeoutHandler; it handles first-stage request timeouts and the
     * delayed GUID storage check.
     */
    private HandlerThread mTimeoutThread = null;
    // 监听wup 回调 是否超时
    private Handler mTimeoutCallbackHandler = null;
    /**
     * Second thread, started on the first force-close, on which the forced timeout error is
     * delivered one second later.
     */
    private HandlerThread mTimeoutCallbackThread = null;
    
    /**
     * In-memory GUID and per-network proxy lists, loaded from storage at startup and saved after
     * each change.
     */
    private QubeWupInfo mQubeWupInfo = new QubeWupInfo();
   
    // 请求回调 wup结果
    private IQubeWupNotifyCallback mWupCallback;
    /**
     * Shared environment settings, created on first use by getWupEtcInfo; an mWupEnv of 1 switches
     * every instance to the test addresses.
     */
    private static QubeWupEtcInfo mWupEtcInfo;
    
    /**
     * In-flight flags for the login and IP-list requests: set when such a request is sent with a
     * positive id and cleared by its response or error, so only one of each type is outstanding.
     */
    private boolean mIsLogining = false;
    private boolean mIsProxyUpdating = false;
    
    /**
     * Set true only by startup; the send-only startups clear it, and requestGuid then declines to
     * ask for a GUID.
     */
    private boolean mIsManagerGuid = true;
    /**
     * Number of extra storage re-checks scheduled by onRequestGuidForDelayCheckSD; capped at 2 and
     * not reset anywhere in this class.
     */
    private int mCheckSdGuidDelayCnt = 0;
    
    /**
     * Only stores the callback; no thread, receiver or cached data exists until a startup method
     * runs.
     */
    public QubeWupBaseManager(IQubeWupNotifyCallback callback) {
        super();
        mWupCallback = callback;
    }
    
    /**
     * Runs the same test-mode check used for address selection, including its trace log entry.
     */
    public static boolean isWupInTest() {
        return isNeedSendTest();
    }
    
    public static void setLogMode(boolean isDebugMode) {
        // Sets a static flag, so it changes logging for every manager in the process.
        QubeWupConstants.DEBUG_MODE = isDebugMode;
    }
    
    public static void setRemoteTest(boolean isRemoteTest) {
        // Static, so from the next request on it changes the address choice for all instances.
        mIsRemoteTest = isRemoteTest;
    }
    
    /**
     * Returns true and stores the resolved address when resolvValidUrl accepts the input;
     * otherwise it restores the default test address and returns false.
     */
    public static boolean setWupTestAddress(String testAdress) {
        boolean ret = false;
        // 解决合法 url地址
        String changeAdress =   QubeWupUrlUtil.resolvValidUrl(testAdress);
        if(QubeWupStringUtil.isEmpty(changeAdress)) {
            // 测试地址不合法，设置为默认测试环境
            mTestWupAddress = "http://203.0.113.10:55555";
        } else {
            mTestWupAddress = changeAdress;
            ret = true;
        }
        return ret;
    }
    
    public static boolean setWupSocketTestAddress(String testAdress) {
        boolean ret = false;
        // 解决合法 url地址
        String changeAdress =   QubeWupUrlUtil.resolvValidUrl(testAdress);
        if(QubeWupStringUtil.isEmpty(changeAdress)) {
            // 测试地址不合法，设置为默认测试环境
            mTestWupSocketAddress = "203.0.113.20:18002";
        } else {
            changeAdress = changeAdress.replace("http://", "");
            mTestWupSocketAddress = changeAdress;
            ret = true;
        }
        return ret;
    }
    
    /**
     * 启动wup管理器
     */
    public synchronized void startup(Context context) {
        // Full startup: enables GUID management, loads cached data, starts the timeout thread and
        // the network receiver, writes the GUID back if its file is missing, then requests a GUID
        // if the cached one is not valid.
        QubeWupLog.i(TAG, "starup");
        // Must be set before checkGuid runs, because requestGuid sends nothing while this flag is
        // false.
        mIsManagerGuid = true;
        startupForAutoIpList(context);
        syncWupInfo();
        checkGuid();
        QubeWupLog.i(TAG, "starup-> end");
    }
    
    /**
     * sdk使用 启动wup
     * @param context
     */
    public synchronized void startupForSend(Context context) {
        // SDK mode: loads data and watches the network as startup does, but skips the GUID check,
        // and requestGuid will not send.
        mIsManagerGuid = false;
        startupForAutoIpList(context);
    }
    
    /**
     * 仅仅启动wup基本能力，wup 代理ip列表不自动更新
     * @param context
     */
    public synchronized void startupForBasicSend(Context context) {
        // Basic mode: loads data and starts the timeout thread only; no receiver is registered, so
        // network changes do not trigger an IP-list refresh.
        mIsManagerGuid = false;
        initWupBasicInfo(context);
    }
    
    /**
     * 初始化wup基础信息 如果加载 wup代理信息， guid 信息
     * @param context
     */
    private void initWupBasicInfo(Context context) {
        // Every startup path runs this; it sets mContext, which the later load, save and
        // preference calls rely on.
        mContext = context;
        QubeWupLog.init(mContext);
        // 加载代理列表 和 guid
        mQubeWupInfo.load(mContext);
        QubeWupLog.d(TAG, "initWupBasicInfo -> mQubeWupInfo load finish : guid " + QubeWupStringUtil.toHexString(mQubeWupInfo.getGuidBytes()));
        // The timeout handler must exist before any task arms a timeout and before a storage
        // re-check is posted.
        initTimeoutHandler();
    }
    
    /**
     * 根据环境变化，是否自动需要更新IP列表
     * @param context
     */
    private void startupForAutoIpList(Context context) {
        initWupBasicInfo(context);
        // 网络监听
        QubeWupLog.d(TAG, "startupBaseWup -> -----WUP preLoad------");
        // Registered only once; repeated startup calls keep the existing receiver.
        if(mReceiver == null) {
            mReceiver = new WupBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // Registered on the stored context; release unregisters it through the same field.
            mContext.registerReceiver(mReceiver, filter);
        }
    }
    
    /**
     * sd卡变化，重新读取wup配置信息
     * @param context
     * @return
     */
    public static boolean reLoadWupEtcInfo(Context context) {
        // Loads into the shared instance, creating it first if needed, and returns the result of
        // the load.
        return getWupEtcInfo().load(context);
    }
    
    /**
     * 获取环境信息
     * @return
     */
    public static QubeWupEtcInfo getWupEtcInfo() {
        // Created on the first call and then shared by all instances.
        if(mWupEtcInfo == null) {
            mWupEtcInfo = new QubeWupEtcInfo();
        }
        return mWupEtcInfo;
    }
    
    /**
     * 同步guid
     * @param context
     * @param guid
     * @return
     */
    public boolean synOrgAppGuid(Context context, byte[] guid) {
        boolean ret = false;
        // A null or invalid GUID is rejected with false and nothing is written.
        if(guid != null && QubeWupInfo.isGuidValidate(guid)) {
            // Works on a separate QubeWupInfo, so the saved data changes while this manager's
            // in-memory mQubeWupInfo keeps its GUID until it is loaded again.
            QubeWupInfo info = new QubeWupInfo();
            // 调用loadWupInfo 是为了读取 本次uin
            info.load(context);
            info.setSGUID(guid, context);
            // Returns whether the save succeeded.
            ret =  info.saveWupInfo(context);
        }
        return ret;
    }
    
    /**
     * Needs a context from a startup call; it returns false before startup or after release.
     */
    public boolean reloadWupInfo() {
        if(mContext != null) {
            // Clears the in-memory data before loading it again from storage.
            mQubeWupInfo.reSet();
            // 加载代理列表 和 guid
            mQubeWupInfo.load(mContext);
            return true;
        }
        return false;
    }

    /**
     * 初始化Timeout管理
     */
    private synchronized void initTimeoutHandler() {
        // Synchronized and null-checked, so repeated startups and onWupTaskStartTimeOut share one
        // thread and one handler.
        if(mTimeoutThread == null) {
            // wup超时线程
            mTimeoutThread = new HandlerThread(TAG);
            mTimeoutThread.start();
        }
        if(mWupTimeoutHandler == null) {
            // HandlerThread.getLooper waits until the started thread has prepared its looper; it
            // returns null if the thread is no longer alive, and in that case no handler is
            // created.
            Looper looper = mTimeoutThread.getLooper();
            if(looper != null) {
                QubeWupLog.d(TAG, "-----initTimeoutHandler------");
                mWupTimeoutHandler = new Handler(looper, this);
            }

        }
    }
    
    /**
     * Null-checked, so a second release, or a basic startup without a receiver, does not
     * unregister twice.
     */
    private void unregisterWupReceiver() {
        if(mReceiver != null){
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
    
    /**
     * 清除资源
     */
    public synchronized void release() {
        // The teardown order matters: the GUID sync runs while mContext is still set, then cached
        // data is cleared, the engine is shut down, the timeout looper is stopped, and the context
        // is dropped last.
        QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, " release () 释放资源");
        // unregisterReceiver
        unregisterWupReceiver();
        // syncWupInfo reads mContext, so it must run before mContext is cleared below.
        syncWupInfo();
        // 清空缓存数据
        mQubeWupInfo.reSet();
        // 关闭所有请求
        if(mWupEngine != null) {
            // Because the field is cleared here, a later requestWup creates a new engine.
            mWupEngine.shutdownThreadPool();
            mWupEngine = null;
        }
        // 超时管理
        if(mTimeoutThread != null) {
            Looper l = mTimeoutThread.getLooper();
            if(l != null) {
                // Quitting the looper ends the timeout thread, and any timeout messages still
                // pending on it are discarded.
                l.quit();
            }
            mTimeoutThread = null;
        }
        if(mWupTimeoutHandler != null) {
            // Cleared so the next initTimeoutHandler builds a handler on the new thread it starts.
            mWupTimeoutHandler = null;
        }
        if(mContext != null) {
            mContext = null;
        }
    }
    
    /**
     * 获取当前有效的代理列表 适用Socket服务
     * 
     * @return
     */
    public List<String> getCurSocketProxyList() {
        // 根据代理类型获取模型对应的代理列表
        return mQubeWupInfo.getSocketProxyByType(ApnStatInfo.getCurApnProxyIndex());
    }
    
    /**
     * 设置代理服务器
     * 
     * @param index
     */
    private void setProxyServer(int index) {
        synchronized (mProxyIndexLock) {
            // Sets the position from which getWupProxyAddress starts scanning.
            mProxyIndex = index;
        }
    }
    
    private void setSocketProxyServer(int index) {
        synchronized (mSocketProxyLock) {
            // Sets the position from which getWupProxySocketAddress starts scanning.
            mSocketProxyIndex = index;
        }
    }
    
    /**
     * 获取当前网络对应的代理列表
     * 
     * @return 代理列表
     */
    public List<String> getCurApnProxyList() {
        // The current network's proxy index from ApnStatInfo selects which cached list is
        // returned; the result may be null or empty.
        int apnIndex = ApnStatInfo.getCurApnProxyIndex();
        return mQubeWupInfo.getProxyByType(apnIndex);
    }
    
    /**
     * Logs the current mode to the trace log on every call, so each address lookup leaves a trace
     * entry.
     */
    private static boolean isNeedSendTest() {
        QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "====getWupProxyAddress -> current servant Testmode = " + mIsRemoteTest + "  mWupEnv = " +  getWupEtcInfo().mWupEnv);
        
        // Test mode is on if the static flag was set or if the environment settings have mWupEnv
        // equal to 1.
        boolean isNeedSendTest = mIsRemoteTest || getWupEtcInfo().mWupEnv == 1;
        
        return isNeedSendTest;
    }
    
    /**
     * 获取代理服务器地址
     * 
     * @return 代理服务器地址
     */
    public String getWupProxyAddress() {
        // In test mode the proxy list and index are ignored and the stored HTTP test address is
        // returned.
        String ret = "";
        // 是否测试环境
        if(isNeedSendTest()) {
            ret = mTestWupAddress;
        } else {
            List<String> proxyList = getCurApnProxyList();
            // 没有代理列表或者代理索引错误
            if (proxyList == null || proxyList.size() == 0 || mProxyIndex >= proxyList.size()) {
                // 清空无效的代理列表
                if(proxyList != null && !proxyList.isEmpty()){
                    // The exhausted list is cleared and saved, so the next
                    // onSendNetChangeIpListUpdate sees an empty list and requests a new one.
                    proxyList.clear();
                    mQubeWupInfo.saveWupInfo(mContext);
                }
                // Falls back to the built-in default proxy when no cached entry can be used.
                ret = QubeWupConstants.REMOTE_WUP_PROXY;
                
            } else {
                QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "====getWupProxyAddress -> proxyList.size() " + proxyList.size());
                
                // Scans from the current index for the first entry that resolvValidUrl accepts;
                // for list [a, b, c] with index 1 and b rejected, it returns c's URL and moves the
                // index to 2.
                for (int i = mProxyIndex; i < proxyList.size(); i++) {
                    final String socketProxy = proxyList.get(i);
                    if (socketProxy != null) {
                        final String testUrl =  QubeWupUrlUtil.resolvValidUrl(socketProxy);
                        if (testUrl != null) {
                            if (i != mProxyIndex) {
                                // Moves the index so the next call starts at the entry that
                                // worked.
                                setProxyServer(i);
                            }
                            return testUrl;
                        }
                    }
                }
                // No entry from the index onward resolves, so the default is used and both the
                // index and the list are left unchanged.
                ret = QubeWupConstants.REMOTE_WUP_PROXY;
            }
        }
        return ret;
    }
    
    /**
     * 判断所有信息的缓存的信息类型个数，不包括主干信息
     * @return
     */
    public boolean isGetAllApnProxyList() {
        // getRequestDataByWupInfoType passes the inverse of this as ball to the IP-list request,
        // so ball is true while 9 or fewer types are cached.
        return mQubeWupInfo.getProxyListTypeCnt() > 9;
    }

    /**
     * 生成一个请求Id
     * 
     * @return 请求Id
     */
    private int getRequestId() {
        // Pre-increment on a static counter: the first call returns 101 and the next 102; its only
        // caller is the synchronized requestWup.
        return ++mRequestId;
    }
    
    /**
     * 获取请求错误返回id
     * @return
     */
    private int getRequestErrId() {
        // Returns -101, then -102, and so on, so each failure gets its own negative id.
        return --mRequestErrId;
    }
    
    /**
     * <ul>
     * <li><b>取消请求</b></li>
     * </ul>
     * 
     * @param reqId
     */
    public QubeWupTask cancelTask(int reqId) {
        // Returns null when no engine exists yet; otherwise it returns whatever the engine's
        // cancelTask gives for the id.
        QubeWupTask cancleTask = null;
        if(mWupEngine != null){
            cancleTask = mWupEngine.cancelTask(reqId);
        }
        return cancleTask;
    }
    
    /**
     * Time of the last accepted network change. It is set at construction, so changes in the first
     * 2000 ms are ignored unless the Wi-Fi BSSID changed.
     */
    private long mLastNetChangReqTime = System.currentTimeMillis();
    /**
     * Updated by the receiver on screen on and off; while it is false, onConnectivityChanged does
     * nothing.
     */
    private boolean mScreenOn = true ;
    
    /**
     * Throttles refreshes: only a connected network can pass, and a disconnect returns false
     * without touching the timestamp.
     */
    private boolean isNetStateChangeOk(){
        boolean result = false;
        if(ApnStatInfo.isNetConnected()){
            long currentTime = System.currentTimeMillis();
            long deltaTime = currentTime - mLastNetChangReqTime;
            // Accepts a change more than 2000 ms after the last accepted one, or after the clock
            // moved back by more than 2000 ms; a change 1500 ms later is dropped, and one 2500 ms
            // later is accepted.
            if (deltaTime > 2000 || (deltaTime < 0 && deltaTime < -2000)) {
                result = true;
            }
            if(result){
                // The timestamp moves only when a change is accepted, so a burst of changes is
                // measured from the last accepted one.
                mLastNetChangReqTime = System.currentTimeMillis();
            }
            QubeWupLog.d(TAG,"isNetStateChangeOk -> "+result);
        }
        return result;
    }
    
    /**
     * Returns true when on Wi-Fi and the stored BSSID is missing or differs from the current one.
     */
    private boolean isWifiBSSIDInfoChanged(){
        boolean result = false;
        // Non-Wi-Fi networks always report no change, which leaves the decision to the time
        // throttle.
        if(ApnStatInfo.getApnType() != ApnStatInfo.TYPE_WIFI){
            //只对 wifi 情况下进行该项操作
            QubeWupLog.w(TAG,"isWifiBSSIDInfoChanged -> net is not wifi");
            QubeWupFileLog.saveFileLog(TAG," isWifiBSSIDInfoChanged -> net is not wifi");
        }else{
            String curBssid = ApnStatInfo.getWifiBSSID(mContext);
            String lastBssid = QubeWupSharedpreferences.getLastWifiBssidInfo(mContext);
            QubeWupLog.d(TAG,"isWifiBSSIDInfoChanged ->curBssid = "+curBssid+"  last bssid = "+lastBssid);
            QubeWupFileLog.saveFileLog(TAG,"isWifiBSSIDInfoChanged ->curBssid = "+curBssid+"  last bssid = "+lastBssid);
            // A missing stored BSSID counts as a change. The stored value is written only after an
            // IP list is saved on Wi-Fi, so joining a new access point forces a refresh.
            if(QubeWupStringUtil.isEmpty(lastBssid) || !lastBssid.equals(curBssid)){
                result = true;
            }
        }
        return result;
    }
    
    
    /**
     * 网络发生变化，生成获取ip地址列表
     * 
     * @param newApn 新的网络类型
     * @param oldApn 旧的网络类型
     * @return 始终返回false
     */
    public synchronized boolean onConnectivityChanged(int newApn, int oldApn) {
        // Screen-off changes are dropped without a refresh or a notification; turning the screen
        // back on does not replay them.
        if(!mScreenOn){
            QubeWupLog.w(TAG, "onConnectivityChanged: screen off ! cancel ");
            return false;
        }
        // Evaluated first; when it is true, the short-circuit skips isNetStateChangeOk, so its
        // timestamp does not move, and the refresh is forced even for a fresh cached list.
        boolean changedOk = isWifiBSSIDInfoChanged();
        QubeWupLog.i(TAG, "onConnectivityChanged: isWifiBSSIDInfoChanged = "+changedOk);
        if(changedOk || isNetStateChangeOk()){
            QubeWupLog.w(TAG, "onConnectivityChanged: net is connected");
            onSendNetChangeIpListUpdate(newApn, oldApn,changedOk);
        }else{
            QubeWupLog.w(TAG, "onConnectivityChanged: net change time is not ok");
        }
        // The callback hears of every network type change, even when the refresh was throttled.
        if(newApn != oldApn){
        	//如果发生的网络切换，通知下上层
            mWupCallback.sendWupDataChangeMsg(1, getCurApnProxyList());
        }
        // The result is always false, so callers cannot tell from it whether a refresh was sent.
        return false;
    }
    
    /**
     * 发送一条新的短连接请求。
     *
     * @param params 存有请求的参数 和其它的字段
     * @return 连接Id
     */
    public synchronized int requestWup(QubeWupTaskData params) {
        // Short HTTP request; the two-argument form assigns the id and chooses the address.
        return requestWup(false, params);
    }

    /**
     * 处理一条新的请求。
     *
     * @param isLongLink 是否需要发送至长连接
     * @param params 存有请求的参数 和其它的字段
     * @return 连接Id
     */
    public synchronized int requestWup(boolean isLongLink, QubeWupTaskData params) {
        // Returns the new positive id once the task is handed to the engine, or a fresh negative
        // id for null params or any exception.
        int reqId = -1;
        try{
            if (null != params) {
                // The id is written into params before the task is built, because the task
                // callbacks and timeout messages identify the request by params.mReqId.
                reqId = getRequestId();
                params.mReqId = reqId;
                // Each request carries the GUID that is current when it is sent.
                params.vGuid = getGUIDBytes();
                // Always true; see isEncryptRequest.
                params.mIsEncrpt = isEncryptRequest(params.mReqServiceName);
                final String proxyAddress;

                // 实例化wup请求任务
                QubeWupTask task;

                // Long links use the host:port socket address with a QubeWupLongLinkTask, while
                // short requests use the HTTP URL and also take mContext.
                if (isLongLink) {
                    proxyAddress = getWupProxySocketAddress();
                    task = new QubeWupLongLinkTask(params, this, proxyAddress);
                } else {
                    proxyAddress = getWupProxyAddress();
                    task = new QubeWupTask(mContext, params, this, proxyAddress);
                }
                // Created on first use, and again after release has cleared it.
                if (mWupEngine == null) {
                    mWupEngine = new QubeWupEngine();
                }
                mWupEngine.sendTask(task);
            } else {
                reqId = getRequestErrId();
            }
        }catch (Exception e) {
            // A failure after getRequestId has still used up that id; the caller receives a new
            // negative id instead.
            reqId = getRequestErrId();
            e.printStackTrace();
            QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "requestWup -> Exception：msg =  " + e.getMessage());
        }
        return reqId;
    }

    /**
     * 通过长连接发送一条新的请求。
     * <p>
     * 本接口会为reqData生成新的reqId作为返回值，并通过回调onReceivedData或onReceivedError返回结果。
     *
     * @param fromModelType 请求来自于哪个模块
     * @param cmdType 该请求的类型
     * @param reqData 存有请求的UniPacket
     * @param userObject 未使用
     * @param reqExtraData 请求自定义参数
     * @return 连接Id
     */
    public synchronized int requestWupLongLink(int fromModelType, int cmdType, UniPacket reqData, long userObject, QubeWupReqExtraData reqExtraData) {
        // Overload with a retry count of 0.
        return requestWupLongLink(fromModelType, cmdType, reqData, userObject, 0/*retryTime*/, reqExtraData);
    }
    
    public synchronized int requestWupLongLink(int fromModelType, int cmdType, UniPacket reqData, long userObject) {
        // Overload with no extra data, passing null as reqExtraData.
        return requestWupLongLink(fromModelType, cmdType, reqData, userObject, null);
    }

    /**
     * 通过长连接发送一条新的请求。
     * <p>
     * 本接口会为reqData生成新的reqId作为返回值，并通过回调onReceivedData或onReceivedError返回结果。
     *
     * @param fromModelType 请求来自于哪个模块
     * @param cmdType 该请求的类型
     * @param reqData 存有请求的UniPacket
     * @param userObject 未使用
     * @param retryTime 重传的次数
     * @return 连接Id
     */
    public synchronized int requestWupLongLink(int fromModelType, int cmdType, UniPacket reqData, long userObject, int retryTime) {
        return requestWupLongLink(fromModelType, cmdType, reqData, userObject, retryTime, null);
    }
    /**
     * A null packet returns -1 rather than an id from getRequestErrId, unlike requestWupNoRetry.
     */
    public synchronized int requestWupLongLink(int fromModelType, int cmdType, UniPacket reqData, long userObject, int retryTime, QubeWupReqExtraData reqExtraData) {
        int reqId = -1;
        if (reqData != null) {
            QubeWupTaskData params = new QubeWupTaskData();
            params.mOperType = cmdType;
            params.mFromModelType = fromModelType;
            // The servant name comes from the packet, whereas the byte-array overload below sends
            // an empty name.
            params.mReqServiceName = reqData.getServantName();
            params.mRetryTime = retryTime;
            params.setWupReqExtraData(reqExtraData);
            try {
                // Encoding happens here so the task carries only bytes; if encoding throws, -1 is
                // returned and nothing is sent.
                params.mData = reqData.encode();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }

            // Always sent as a long-link request.
            reqId = requestWup(true, params);
        }
        return reqId;
    }
    
    /**
     * Raw bytes carry no servant name, so the callbacks for this request report an empty one; a
     * null array returns -1.
     */
    public synchronized int requestWupLongLink(int fromModelType, int cmdType, byte[] reqData, long userObject, int retryTime, QubeWupReqExtraData reqExtraData) {
        int reqId = -1;
        if (reqData != null) {
            QubeWupTaskData params = new QubeWupTaskData();
            params.mOperType = cmdType;
            params.mFromModelType = fromModelType;
            params.mReqServiceName = "";
            params.mRetryTime = retryTime;
            params.setWupReqExtraData(reqExtraData);
            params.mData = reqData;

            reqId = requestWup(true, params);
        }
        return reqId;
    }

    /**
     * The servant name is ignored, and every request is marked for encryption.
     */
    private boolean isEncryptRequest(String servantName) {
        // 是否需要加密 目前始终加密
        return true;
    }
    
    /**
     * Receives transport failures, forced timeouts and empty replies; a null data only logs.
     */
    public void onReceivedError(QubeWupTaskData data, int errorCode, String description) {
        if (data == null) {
            QubeWupLog.d(TAG, "onReceivedError   -> res data is empty");
            QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "onReceivedError   -> res data is empty");
        } else {
            QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "onReceivedError reqID = "
                    + data.mReqId + "  modelType = " + data.mFromModelType + " operType = " + data.mOperType + "   errorCode: " + errorCode
                    + "  description: " + description
                    + " mProxyIndex =" + mProxyIndex);
            
            // Model type 1000 marks the manager's own login and IP-list requests, and their
            // in-flight flag is cleared here so they can be sent again.
            if (data.mFromModelType == WUP_OPERTYPE_GET_GUID) {
                setCmdTypeRequestState(data.mOperType, false);
                // Only a failed login reaches the callback, as onLoginRsp with null bytes; a
                // failed IP-list request is not reported.
                if (data.mOperType == WUP_OPERTYPE_GET_GUID) {
                    if (mWupCallback != null) {
                        mWupCallback.onLoginRsp(data.mReqId, null, data.mReqExtraData);
                    }
                }
            } else {
                // Callers' requests get the full error, together with their request and response
                // extra data and the servant name.
                if (mWupCallback != null) {
                    mWupCallback.onReceiveError(data.mFromModelType, data.mReqId, data.mOperType, data.getWupReqExtraData(), data.mRspExtraData, data.mReqServiceName, errorCode, description);
                }
            }
        }
    }

    /**
     * Reached from onWupReceivedAllDataEnd only after the engine accepted the finish and the
     * returned bytes are non-null.
     */
    public void onReceivedAllData(QubeWupTaskData data, byte[] returnBytes) {
        if (data == null) {
            QubeWupLog.d(TAG, "onReceivedAllData   -> res data is empty");
            QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "onReceivedAllData   -> res data is empty ");
        } else {
            QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "onReceivedAllData reqID = "
                    + data.mReqId + " modelType = " + data.mFromModelType + " operType = " + data.mOperType);
            // 系统接口响应处理
            if (data.mFromModelType == WUP_OPERTYPE_GET_GUID) {
                // Internal replies are parsed here; any other operation type under model 1000 is
                // ignored, though its flag is still cleared just below.
                if (data.mOperType == WUP_OPERTYPE_GET_GUID) {
                    onProcessLoginRsp(data.mReqId, returnBytes, data.mReqExtraData);
                } else if (data.mOperType == WUP_OPERTYPE_GET_IPLIST) {
                    onProcessIpList(returnBytes);
                }
                // 更新 类型请求状态
                setCmdTypeRequestState(data.mOperType, false);
            } else {
                // 非系统接口 透传wup返回数据 给业务方
                if (mWupCallback != null) {
                    // Replies to callers' requests are passed through unparsed.
                    mWupCallback.onReceiveAllData(data.mFromModelType, data.mReqId, data.mOperType, data.getWupReqExtraData(), data.mRspExtraData, data.mReqServiceName, returnBytes);
                }
            }
        }
    }

    /**
     * Handles both outcomes of a login reply; the callback receives onLoginRsp whether or not a
     * GUID was found.
     */
    private void onProcessLoginRsp(int reqId, byte[] rspByte, QubeWupReqExtraData extraData) {
        QubeWupFileLog.saveFileLog(TAG, "  ====onProcessLoginRsp -- parase guid");
        // Decodes the stLoginRsp entry; a null result skips the GUID update, but onLoginRsp below
        // still receives the raw bytes.
        LoginRsp loginRsp = (LoginRsp) QubeWupDataBuidler.parseWupResponseByFlg(rspByte, "stLoginRsp");
        if (loginRsp != null) {
            // An empty GUID in the reply leaves the current GUID in place.
            if (loginRsp.vGUID == null || loginRsp.vGUID.length == 0) {
                QubeWupLog.w(TAG, "onWupResponseForNotiyCommand -> REMOTE_MODEL_TYPE_NOTIFY rsp : guid is empty... ");
                QubeWupFileLog.saveFileLog(TAG, "  onProcessLoginRsp  guid返回为空 ");
            } else {
                // 设置guid
                mQubeWupInfo.setSGUID(loginRsp.vGUID, mContext);
                // 保存wup信息
                mQubeWupInfo.saveWupInfo(mContext);
                // Notified only after the new GUID has been saved, and it receives the GUID as
                // read back from mQubeWupInfo.
                if (mWupCallback != null) {
                    // 将新的GUID同步给上层
                    mWupCallback.synUserInfo(mQubeWupInfo.getGuidBytes());
                }
                QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, " ====onProcessLoginRsp  保存guid  " + QubeWupStringUtil.toHexString(loginRsp.vGUID));
            }
        }
        // Called after any parse outcome, so a login that returns data always yields one
        // onLoginRsp with the raw reply.
        if (mWupCallback != null) {
            // 回调 登录结果
            mWupCallback.onLoginRsp(reqId, rspByte, extraData);
        }
        QubeWupLog.d(TAG, "onProcessLoginRsp -> login finish");
    }
    
    /**
     * 处理代理列表
     * 
     * @param rspByte
     *            wup返回数据
     */
    private void onProcessIpList(byte[] rspByte) {
        // 解析返回IP列表数据
        QubeWupFileLog.saveFileLog(TAG, "  onProcessIpList  ");
        QubeWupLog.d(TAG, "onProcessIpList ");
        // Decodes stIPListRsp; a null result or an empty vJoinIPInfo returns early and leaves the
        // cached lists and the last-fetch time unchanged.
        IPListRsp ipListRsp = (IPListRsp) QubeWupDataBuidler.parseWupResponseByFlg(rspByte, "stIPListRsp");
        if (ipListRsp == null) {
            QubeWupFileLog.saveFileLog(TAG, "  onProcessIpList 返回数据为空 ");
            QubeWupLog.d(TAG, "WupBaseManager   :  onProcessIpList 返回数据为空");
            return;
        }
        ArrayList<JoinIPInfo> ipInfoList = ipListRsp.vJoinIPInfo;
        if (ipInfoList == null || ipInfoList.isEmpty()) {
            QubeWupFileLog.saveFileLog(TAG, "  onProcessIpList -》 ipInfoList为空");
            QubeWupLog.d(TAG, "WupBaseManager   :  onProcessIpList -》 ipInfoList为空");
            return;
        }

        // Updates the in-memory lists by type before they are all saved at once.
        refresProxyList(ipInfoList);

        QubeWupFileLog.saveFileLog(TAG, "  onProcessIpList 保存ip信息 ");
        // 保存本地缓存数据
        if (mQubeWupInfo.saveWupInfo(mContext)) {
            if (mContext != null) {
                QubeWupSharedpreferences.setLastIPListTime(mContext, System.currentTimeMillis());
                if(ApnStatInfo.getApnType() == ApnStatInfo.TYPE_WIFI){
                    // The stored BSSID is the value that isWifiBSSIDInfoChanged compares against
                    // on the next change.
                    QubeWupSharedpreferences.setLastWifiBssidInfo(mContext, ApnStatInfo.getWifiBSSID(mContext));
                }
            }
            if (mWupCallback != null) {
                // Sends type 1 with the current network's list, the same message that is sent on a
                // network type change.
                mWupCallback.sendWupDataChangeMsg(1, getCurApnProxyList());
            }
        }

    }
    
    /**
     * Skips null entries; eIPType 1 goes to the HTTP lists and 7 to the socket lists, matching the
     * two types that getRequestDataByWupInfoType requests, and other types are ignored.
     */
    private void refresProxyList(ArrayList<JoinIPInfo> ipInfoList){
        for (JoinIPInfo ipInfo : ipInfoList) {
            if (ipInfo == null) {
                continue;
            }
            switch (ipInfo.eIPType) {
                case 1:
                    refresProxyList(ipInfo);
                    break;
                case 7:
                    refreshSocketProxyList(ipInfo);
                default:
                    break;
            }
        }
    }
    /**
     * 获取当前有效的Socket代理地址
     * 
     * @return
     */
    public String getWupProxySocketAddress() {
        // 是否测试环境
        String ret = "";
        // In test mode it returns the socket test address; otherwise it mirrors
        // getWupProxyAddress, except that an exhausted list is not cleared.
        if(isNeedSendTest()) {
            ret = mTestWupSocketAddress;
        } else {
            QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "====getWupProxyAddress ->  index = " + mSocketProxyIndex);
            List<String> proxyList = getCurSocketProxyList();
            // 没有代理列表或者代理索引错误
            if (proxyList == null || proxyList.size() == 0 || mSocketProxyIndex >= proxyList.size()) {
                ret = QubeWupConstants.REMOTE_WUP_SOCKET_PROXY;
            } else {
                QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "====getWupProxyAddress -> proxyList.size() " + proxyList.size());
                // Empty entries and entries rejected by resolvValidUrl are skipped, and the first
                // usable one becomes the new index.
                for (int i = mSocketProxyIndex; i < proxyList.size(); i++) {
                    String socketProxy = proxyList.get(i);
                    if(!QubeWupStringUtil.isEmpty(socketProxy)){
                        String testUrl = QubeWupUrlUtil.resolvValidUrl(socketProxy);
                        if(!QubeWupStringUtil.isEmpty(testUrl)){
                            if (i != mSocketProxyIndex) {
                                setSocketProxyServer(i);
                            }
                            return testUrl.replace("http://", "");
                        }
                    }
                }
                
                ret = QubeWupConstants.REMOTE_WUP_SOCKET_PROXY;
            }
        }
        return ret;
    }
    
    /**
     * 加载保存的代理列表数据
     * @param ipInfo
     */
    private void refresProxyList(JoinIPInfo ipInfo) {
        // 保存解析数据
        int apnTypeIndex = QubeWupDataBuidler.getUserApnProxyIndex(ipInfo.eApnType);
        // Replaces the HTTP list for the network type derived from eApnType, and the HTTP index
        // then restarts at 0 for the new entries.
        mQubeWupInfo.refreshProxyListByType(apnTypeIndex, ipInfo.vIPList);
        // 设置当前proxy起始位置为0
        setProxyServer(0);
    } 
    
    /**
     * 加载保存的socket代理列表数据
     * @param ipInfo
     */
    private void refreshSocketProxyList(JoinIPInfo ipInfo) {
        // 保存解析数据
        int apnTypeIndex = QubeWupDataBuidler.getUserApnProxyIndex(ipInfo.eApnType);
        // Replaces the socket list for the network type derived from eApnType; mSocketProxyIndex
        // is not changed here.
        mQubeWupInfo.refreshSocketProxyListByType(apnTypeIndex, ipInfo.vIPList);
    }

    /**
     * 发送网络切换命令， 主动获取ip地址列表
     * @param newApn 新的网络类型
     * @param oldApn 当前网络类型
     * @return true 请求ip列表网络请求
     */
   public boolean onSendNetChangeIpListUpdate(int newApn, int oldApn, boolean needFource) {
       // Returns true only when an IP-list request went out with a positive id; it returns false
       // when the network index is invalid, the cache is fresh, or a request is already in flight.
       boolean ret = false;
       QubeWupFileLog.saveFileLog(TAG, "  onConnectivityChanged ");
       // 网络切换 重置代理列表索引
       if (newApn != oldApn) {
           // A new network type restarts HTTP proxy rotation from the first entry.
           setProxyServer(0);
       }
       // Before any list check, checkGuid below requests a GUID if the current one is invalid, or
       // writes the valid one back to storage.
       final long currentTime = System.currentTimeMillis();
       long lastIpListTime = 0; // 上次获取ip成功的时间
       boolean isIpTimeOut = false; // ip请求是否超时
       // 检查guid 是否有效
       checkGuid();
       
       int curApnProxyIndex = ApnStatInfo.getCurApnProxyIndex();
       // A negative index means there is no usable network, and nothing is requested.
       if(curApnProxyIndex <0){
           // 网络无效
           QubeWupLog.w(TAG, "onConnectivityChanged: proxyIndex iserr or mIsProxyUpdating");
       }else{
           QubeWupLog.w(TAG, "onConnectivityChanged: newApn = " + newApn  + "  apn proxy index = "+curApnProxyIndex);
           // Without a context the last fetch time stays 0, so the cached list counts as expired.
           if (mContext != null) {
               lastIpListTime = QubeWupSharedpreferences.getLastIPListTime(mContext);
           }
           // Expired if the clock moved back or at least 1800000 ms (30 minutes) have passed; a
           // list fetched 40 minutes ago is fetched again, while one fetched 10 minutes ago is
           // kept if it is non-empty.
           long deltaTime = currentTime - lastIpListTime;
           if (deltaTime < 0) {
               isIpTimeOut = true;
           } else if (deltaTime >= 1800000L) {
                // 存在超时限制
               isIpTimeOut = true;
           } 
           
           List<String> proxyList = getCurApnProxyList();
           QubeWupLog.i(TAG, "onConnectivityChanged -> isIpTimeOut = " + isIpTimeOut + "  apnType = "+newApn);
           // The force flag, set when the Wi-Fi BSSID changed, refetches even a fresh, non-empty
           // list.
           if (isIpTimeOut || proxyList == null || proxyList.isEmpty() || needFource) {
               QubeWupFileLog.saveFileLog(TAG, "  onConnectivityChanged 数据为空，或超时 重新获取ip isIpTimeOut = "+isIpTimeOut);
               int ipListReqid = requestIpList();
               // requestIpList returns -1 while an earlier IP-list request is in flight, which
               // gives false here.
               if(ipListReqid > 0){
                   ret = true;
               }
           } else {
               QubeWupLog.i(TAG, "onConnectivityChanged -> proxylist is alread cache");
           }
       }
       return ret;
   }
    

    
    /**
     * 请求 ip列表
     * @return 成功返回一个reqId;
     */
    public int requestIpList() {
        // Goes through the in-flight guard, so a second call before the first one answers returns
        // -1.
        return requestWupInfoByType(WUP_OPERTYPE_GET_IPLIST, null, null);
    }
    
    /**
     * 从服务器端请求Wup数据
     *
     * @param operType 表示不同请求类型
     */
    private int  requestWupInfoByType(int operType, UserInfo loginInfo, QubeWupReqExtraData extraData) {
        // 判断该类型是否正在请求
        int reqId = -1;
        // Duplicate guard: a login or IP-list request that is already in flight is not sent again,
        // and -1 is returned.
        if (!isNeedSendRequest(operType)) {
            QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "requestWupInfoByType ->  该类型正在请求--取消 operType = " + operType);
        } else {
            QubeWupTaskData requestData  = getRequestDataByWupInfoType(operType, loginInfo);
            if(requestData != null){
                // 发送该请求
                reqId = requestWup(requestData);
                // The flag is set only for a positive id, so a failure id leaves it clear and a
                // retry can be sent at once.
                if (reqId > 0) {
                    // 设置该类型状态为正在请求
                    setCmdTypeRequestState(operType, true);
                }
            }else {
                QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "requestWupInfoByType -> 请求数据为空 operType ="+operType);
            }
        }
        return reqId;
    }
    
    /**
     * 根据operType获取请求数据
     * @param operType
     * @return
     */
    private QubeWupTaskData getRequestDataByWupInfoType(int operType, UserInfo loginInfo) {
        // Builds the packet for one internal operation and wraps it as task data with model type
        // 1000; it returns null for unknown types, encode failures and empty encodings.
        QubeWupLog.d(TAG, "getRequestDataByWupInfoType -> operType = " + operType);
        QubeWupTaskData requestData = null;
        byte[] data = null;
        String servantName = null;
        UniPacket requestPack = null;
        switch (operType) {
        case WUP_OPERTYPE_GET_IPLIST:
            // Asks for both list kinds that refresProxyList handles: 1 and 7.
            ArrayList<Integer> ipTypeList = new ArrayList<Integer>();
            ipTypeList.add(1);
            ipTypeList.add(7);
            
            // The current network's index supplies both the network type and the network name sent
            // with the request.
            int index = ApnStatInfo.getCurApnProxyIndex();
            boolean ball = !isGetAllApnProxyList();
            QubeWupLog.i(TAG, " apnidex = "+index+"  wup anp type = "+QubeWupDataBuidler.getApnType(index)+ " ball = "+ball);
            
            requestPack = QubeWupDataBuidler.createIpListReqData(mQubeWupInfo.getGuidBytes(), ipTypeList, QubeWupDataBuidler.getApnType(index), QubeWupDataBuidler.getApnName(index), ball);
            break;
        case WUP_OPERTYPE_GET_GUID:
            // loginInfo must not be null for the login type; its vGUID is overwritten with the
            // current GUID before encoding, so the caller's object is changed.
            loginInfo.vGUID = getGUIDBytes();
            requestPack = QubeWupDataBuidler.createLoginReqData(loginInfo);
            break;
        default:
            break;
        }

        if (requestPack != null) {
            try {
                // An encode exception is logged and leaves data null, so null is returned and
                // requestWupInfoByType sends nothing.
                data = requestPack.encode();
                servantName = requestPack.getServantName();
            } catch (Exception e) {
                QubeWupLog.d("QubeWupBaseManager", "packet encode exception, operType = " + operType);
                QubeWupLog.e("QubeWupBaseManager", e);
                e.printStackTrace();
            }
        }
        // 数据有效 封装
        if (data != null && data.length != 0) {
            requestData = new QubeWupTaskData();
            // Model type 1000 routes the reply to onProcessLoginRsp or onProcessIpList instead of
            // to the callback.
            requestData.mFromModelType = WUP_OPERTYPE_GET_GUID;
            requestData.mOperType = operType;
            requestData.mData = data;
            requestData.mReqServiceName = servantName;
            // requestWup sets vGuid again from the same in-memory GUID.
            requestData.vGuid = mQubeWupInfo.getGuidBytes();
        } 
        return requestData;
    }
    
    /**
     * Rotation rule: the first two -3/-5 errors only count, and the third moves mProxyIndex on and
     * resets the count; the count goes 0 to 1 to 2, then the index goes from 0 to 1 with the count
     * back at 0.
     */
    private void onWupServiceRspCodeErr(int modelType, int operteType) {
        
        QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG,
                " onWupServiceRspCodeErr -- " + modelType + " : " + operteType);
        synchronized (mProxyIndexLock) {
            // Errors while offline or without a context are ignored, so losing the network does
            // not rotate proxies.
            if(mContext == null || !QubeWupUrlUtil.isNetWorkConnected(mContext)){
                return;
            }
            if (mProxyErrCnt.intValue() >= 2) {
                QubeWupFileLog.saveFileLog(TAG, "  onWupServiceRspCodeErr -- 更换ip 计数清空");
                // The index may run past the end of the list; getWupProxyAddress then clears the
                // list and falls back to the default.
                mProxyIndex++;
                QubeWupLog.w(TAG, "onWupServiceRspCodeErr mProxyIndex = " + mProxyIndex);
                mProxyErrCnt = 0;
            } else {
                QubeWupFileLog.saveFileLog(TAG, "  onWupServiceRspCodeErr --错误次数+1");
                mProxyErrCnt++;
            }
        }
    }
    
    /**
     * Applies the same three-error rotation to mSocketProxyIndex for long-link errors.
     */
    private void onWupSocketServiceRspCodeErr(int modelType, int operteType) {
        
        QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG,
                " onWupServiceRspCodeErr -- " + modelType + " : " + operteType);
        synchronized (mSocketProxyLock) {
            if(mContext == null || !QubeWupUrlUtil.isNetWorkConnected(mContext)){
                return;
            }
            if (mSocketProxyErrCnt >= 2) {
                QubeWupFileLog.saveFileLog(TAG, "  onWupSocketServiceRspCodeErr -- 更换ip 计数清空");
                // Once the index is past the end, getWupProxySocketAddress uses the default socket
                // address.
                mSocketProxyIndex++;
                QubeWupLog.w(TAG, "onWupSocketServiceRspCodeErr mProxyIndex = " + mSocketProxyIndex);
                mSocketProxyErrCnt = 0;
            } else {
                QubeWupFileLog.saveFileLog(TAG, "  onWupSocketServiceRspCodeErr --错误次数+1");
                mSocketProxyErrCnt++;
            }
        }
    }
    
    /**
     * wup  请求 handle超时消息管理
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Shared by both timeout threads: msg.what carries the request id, or -123 for the storage
        // check, and arg1 carries the message kind; the method returns false in every case.
        int reqId = msg.what;
        QubeWupLog.d(TAG, "====handleMessage   " + reqId);
        switch (msg.arg1) {
        case MSG_WUP_TIMEOUT_CALLBACK:
            // 取消掉当前请求，回调
            QubeWupTask cancelTask = cancelTask(reqId);
            QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "WupTimeoutThread -> timeout handleMessage -- 强制回调 timeout err reqID =  " + reqId + "   cancelTask = " + cancelTask);
            if(cancelTask != null) {
                // A cancelFlg of true delivers the error even if onFinishTask returns false for
                // this id.
                onWupTaskReceivedError(cancelTask.isIsLongLink(), cancelTask.getWupTaskData(), -4, "network is timeout", true);
            }
            break;
        case MSG_WUP_TIMEOUT_REQ:
            // 尝试关闭当前请求的连接，关闭后再延时强制回调超时
            QubeWupLog.d(TAG, "WupTimeoutThread -> timeout handleMessage -- cancel reqID =  " + reqId);
            // Stage one: stage two is scheduled only if the engine reports that it closed the
            // connection; otherwise nothing more happens for this timeout.
            if (mWupEngine != null && mWupEngine.foceCloseConnect(reqId)) {
                QubeWupLog.w(TAG, "WupTimeoutThread -> timeout handleMessage -- foceCloseConnect reqID =  " + reqId);
                QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "WupTimeoutThread -> timeout handleMessage -- foceCloseConnect reqID =  " + reqId);
                // 设置一个定时器，回调http连接关闭结果
                initWupTimeoutCallBackThread();
                // Posts stage two 1000 ms later on the callback thread, which the line above
                // starts on first use.
                onWupRequestTimeout(reqId);
            }
            break;
        case MSG_WUP_CHECK_SDGUID_TIMEOUT:
        	// Retries the GUID request after a wait for storage; see onRequestGuidForDelayCheckSD.
        	onRequestGuidForDelayCheckSD();
        default:
            break;
        }
        return false;
    }
    
    /**
     * 处理wup请求错误信息
     * 
     * @param isLongLink 是否长连接请求
     * @param taskData 请求数据
     * @param errorCode 错误码
     * @param description 错误描述
     * @param cancelFlg 是否取消请求
     */
    public void onWupTaskReceivedError(boolean isLongLink, QubeWupTaskData taskData, int errorCode,
            String description, boolean cancelFlg) {
        // taskData must not be null. The error reaches the caller when the engine's onFinishTask
        // returns true for the id or when cancelFlg forces it; with no engine, only a forced error
        // is reported.
        boolean isCancel = false;
        if(mWupEngine != null){
            isCancel = mWupEngine.onFinishTask(taskData.mReqId);
        }
        if (isCancel || cancelFlg) {
            onReceivedError(taskData, errorCode, description);
        }
        // 服务器端返回错误
        if ((errorCode == -3 || errorCode == -5)) {
            if(!isLongLink){
                onWupServiceRspCodeErr(taskData.mFromModelType, taskData.mOperType);
            } else {
                onWupSocketServiceRspCodeErr(taskData.mFromModelType, taskData.mOperType);
            }
           
        }
    }
    
    /**
     * 发送一条新的短连接请求，超时时间为0。
     * <p>
     * 会生成新的reqId作为返回值，并通过回调onReceivedData或onReceivedError返回结果。
     *
     * @param fromModelType 请求来自于哪个模块
     * @param cmdType 该请求的类型
     * @param reqData 存有请求的UniPacket
     * @return 连接Id
     */
    public int requestWupNoRetry(int fromModelType, int cmdType, UniPacket reqData) {
        // Uses a timeout of 0, so a timeout armed through onWupTaskStartTimeOut fires after 0 +
        // 2000 ms.
        return requestWupNoRetry(fromModelType, cmdType, reqData, 0);
    }

    /**
     * 发送一条新的短连接请求。
     * <p>
     * 会生成新的reqId作为返回值，并通过回调onReceivedData或onReceivedError返回结果。
     *
     * @param fromModelType 请求来自于哪个模块
     * @param cmdType 该请求的类型
     * @param reqPacket 请求数据
     * @param timeout 超时时间（毫秒）
     * @return 连接Id
     */
    public int requestWupNoRetry(int fromModelType, int cmdType, byte[] reqPacket, long timeout) {
        // No extra data and an empty servant name.
        return requestWupNoRetry(fromModelType, cmdType, reqPacket, null, "", timeout);
    }
    
    /**
     * 发送一条新的短连接请求，带有自定义参数。
     * <p>
     * 会生成新的reqId作为返回值，并通过回调onReceivedData或onReceivedError返回结果。
     * 
     * @param fromModelType 请求来自于哪个模块
     * @param cmdType 该请求的类型
     * @param reqPacket 请求数据
     * @param reqExtraData 请求自定义参数
     * @param servantName 请求服务名称
     * @param timeout 超时时间（毫秒）
     * @return 连接Id
     */
    public synchronized int requestWupNoRetry(int fromModelType, int cmdType, byte[] reqPacket, QubeWupReqExtraData reqExtraData,
            String servantName, long timeout) {
        int reqId = -1;
        // A null packet gets a negative failure id, and no task is created.
        if (reqPacket == null) {
            QubeWupLog.w(TAG, "requestWupNoRetry -> reqPacketBytes is empty");
            reqId = getRequestErrId();
        } else {
            QubeWupTaskData reqParams = new QubeWupTaskData();
            reqParams.mFromModelType = fromModelType;
            reqParams.mOperType = cmdType;
            reqParams.mData = reqPacket;
            // mTimeout feeds the timeout message, which onWupTaskStartTimeOut posts mTimeout +
            // 2000 ms later; a timeout of 5000 gives 7000 ms.
            reqParams.mTimeout = timeout;
            reqParams.mReqServiceName = servantName;
            reqParams.mReqExtraData = reqExtraData;
            // Always sent as a short HTTP request.
            reqId = requestWup(false, reqParams);
        }
        return reqId;
    }

    /**
     * 发送一条新的短连接请求。
     * <p>
     * 会生成新的reqId作为返回值，并通过回调onReceivedData或onReceivedError返回结果。
     *
     * @param fromModelType 请求来自于哪个模块
     * @param cmdType 该请求的类型
     * @param reqData 存有请求的UniPacket
     * @param timeout 超时时间（毫秒）
     * @return 连接Id
     */
    public int requestWupNoRetry(int fromModelType, int cmdType, UniPacket reqData, long timeout) {
        // Overload with no extra data.
        return requestWupNoRetry(fromModelType, cmdType, reqData, null, timeout);
    }
    
    /**
     * 发送一条新的短连接请求， servant 取自UniPacket
     * <p>
     * 会生成新的reqId作为返回值，并通过回调onReceivedData或onReceivedError返回结果。
     *
     * @param fromModelType 请求来自于哪个模块
     * @param cmdType 该请求的类型
     * @param reqData 存有请求的UniPacket
     * @param reqExtraData 请求自定义参数
     * @param timeout 超时时间（毫秒）
     * @return 连接Id
     */
    public synchronized int requestWupNoRetry(int fromModelType, int cmdType, UniPacket reqData, QubeWupReqExtraData reqExtraData, long timeout) {
        int reqId = -1;
        if (reqData == null) {
            QubeWupLog.w(TAG, "requestWupNoRetry -> param is empty");
            reqId = getRequestErrId();
        } else {
            byte[] reqPackageBytes = null;
            try {
                reqPackageBytes = reqData.encode();
            } catch (Exception e) {
                e.printStackTrace();
                // An encode failure returns a negative failure id, whereas the long-link packet
                // overload returns -1.
                return getRequestErrId();
            }
            // The servant name is read from the packet.
            reqId = requestWupNoRetry(fromModelType, cmdType, reqPackageBytes, reqExtraData, reqData.getServantName(), timeout);
        }
        return reqId;
    }

    /**
     * 通过已存在的长连接任务发送数据
     *
     * @param reqId 长连接任务的请求id
     * @param reqData 存有请求的UniPacket
     * @param timeout 超时时间（毫秒）
     * @param extraData 请求自定义参数
     * @return 成功返回reqId，否则返回错误码
     */
    public int sendDataToWupLongLink(int reqId, UniPacket reqData, long timeout, QubeWupReqExtraData extraData) {
        // Overload with zero retries.
        return sendDataToWupLongLink(reqId , reqData,  timeout,  0, extraData);
    }
    
    /**
     * 通过已存在的长连接任务发送数据
     *
     * @param reqId 长连接任务的请求id
     * @param reqData 存有请求的UniPacket
     * @param timeout 超时时间（毫秒）
     * @param retryCount 重传的次数
     * @param extraData 请求自定义参数
     * @return 成功返回reqId，否则返回错误码
     */
    public int sendDataToWupLongLink(int reqId, UniPacket reqData, long timeout, int retryCount, QubeWupReqExtraData extraData) {
        
        QubeWupLog.i(TAG, "sendDataToWupLongLink for reqExtraData");
        int requestId = -1;
        // QubeWupDataBuidler turns the packet into bytes; null or empty output returns -1, the
        // same value used for a missing long-link task.
        byte[] reqPackageBytes = QubeWupDataBuidler.parseWupUnipackage2Bytes(reqData);
        if(reqPackageBytes == null || reqPackageBytes.length ==0){
            QubeWupFileLog.saveFileLog(TAG, "sendDataToWupLongLink -> parseWupUnipackage2Bytes: data == null");
        }else{
            requestId = sendDataToWupLongLink(reqId, reqPackageBytes, timeout, retryCount, extraData);
        }
        
        return requestId;
    }
    
    /**
     * Fresh task data carrying the existing long link's id; it is handed to that task rather than
     * queued as a new request.
     */
    public int sendDataToWupLongLink(int reqId, byte[] reqPacket, long timeout, int retryCount, QubeWupReqExtraData extraData) {
        
        QubeWupLog.i(TAG, "sendDataToWupLongLink bytes for reqExtraData");
        int requestId = -1;
        if(reqPacket != null){
            final QubeWupTaskData params = new QubeWupTaskData();
            params.mData = reqPacket;
            params.mTimeout = timeout;
            params.mReqId = reqId;
            params.mRetryTime = retryCount;
            params.setWupReqExtraData(extraData);
            requestId = sendDataToWupLongLink(reqId, params);
        }
       
        return requestId;
    }
    
    /**
     * 通过已存在的长连接任务发送数据
     *
     * @param reqId 长连接任务的请求id
     * @param reqData 存有请求的UniPacket
     * @return 成功返回reqId，否则返回错误码
     */
    public int sendDataToWupLongLink(int reqId, UniPacket reqData) {
        QubeWupLog.i(TAG, "sendDataToWupLongLink");
        // Uses a timeout of -1 and no retries or extra data.
        return sendDataToWupLongLink(reqId, reqData, -1L, 0, null);
    }

    /**
     * 通过已存在的长连接任务发送数据
     *
     * @param reqId 长连接任务的请求id
     * @param params 请求数据
     * @return 成功返回reqId，0 数据无效，-1 长连接任务不存在，-2 发送失败
     */
    private int sendDataToWupLongLink(int reqId, QubeWupTaskData params) {
        // Result codes: reqId on success, 0 for invalid data or a non-positive id, -1 if the
        // engine has no task for the id or the task is not a long link, and -2 if the task refuses
        // the data.
        int requestId = 0;
        if (params != null && params.mData != null && reqId > 0) {
            QubeWupTask qubeWupTask = null;
            if(mWupEngine != null){
                qubeWupTask = mWupEngine.queryWupTask(reqId);
            }
            QubeWupLog.i(TAG, "sendDataToWupLongLink qubeWupTask = " + qubeWupTask);
            // Only an existing long-link task can carry more data, so short tasks and unknown ids
            // give -1.
            if(qubeWupTask == null || !qubeWupTask.isIsLongLink()) {
                requestId = -1;
            } else {
                if (qubeWupTask.sendData(params)) {
                    requestId = reqId;
                } else {
                    // 长链接发送失败
                    requestId = -2;
                }
            }
        }
        // 0 代表数据无效
        return requestId;
    }

    /**
     * Removes every pending message whose what equals the id on the request-timeout handler,
     * whatever its arg1; messages already posted to the callback handler are not touched.
     */
    private void removeWupTimeoutRequest(int requestId) {
        QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "removeWupTimeoutRequest reqId = " + requestId);
        if (mWupTimeoutHandler != null) {
            Message msg = mWupTimeoutHandler.obtainMessage(requestId);
            msg.arg1 = MSG_WUP_TIMEOUT_REQ;
            mWupTimeoutHandler.removeMessages(requestId);
        }
    }
    
    /**
     * Arms stage one of the timeout: a message keyed by the request id is posted mTimeout + 2000
     * ms later, so 10000 gives 12000 ms; initTimeoutHandler recreates the thread if release
     * stopped it.
     */
    @Override
    public void onWupTaskStartTimeOut(boolean isLongLink, QubeWupTaskData params) {
        initTimeoutHandler();
        Message msg = mWupTimeoutHandler.obtainMessage(params.mReqId);
        msg.arg1 = MSG_WUP_TIMEOUT_REQ;
        QubeWupLog.i(TAG, "add wup timeout reqId=" + params.mReqId + "  mFromModelType = "+params.mFromModelType+"  operType= "+params.mOperType +" mTimeout = "+params.mTimeout);
        mWupTimeoutHandler.sendMessageDelayed(msg, (params.mTimeout + 2000));
    }
    
    /**
     * Task-reported errors cancel the pending timeout first, then go through the common error path
     * without forcing, so delivery depends on onFinishTask.
     */
    @Override
    public void onWupTaskReceivedError(boolean isLongLink, QubeWupTaskData params,
            int errorCode, String description) {
        // 取消超时消息 回调请求错误消息
        removeWupTimeoutRequest(params.mReqId);
        onWupTaskReceivedError(isLongLink, params, errorCode, description, false);
    }
    
    /**
     * Success path: cancels the timeout, then reports only if onFinishTask returns true; null data
     * is reported as error -2 instead.
     */
    @Override
    public void onWupReceivedAllDataEnd(boolean isLongLink, QubeWupTaskData params, byte[] returnData) {
        // 取消超时消息
        removeWupTimeoutRequest(params.mReqId);
        boolean canBeHandle = false;
        if(mWupEngine != null){
            canBeHandle = mWupEngine.onFinishTask(params.mReqId);
        }
        if (canBeHandle) {
            if(returnData != null){
                onReceivedAllData(params, returnData);
            } else {
                // -2 is not a rotation code, and this path bypasses the rotation check, so empty
                // replies never move a proxy index.
                onReceivedError(params, -2, " data is empty");
            }
        }
    }

    /**
     * 初始化超时回调线程 ，此线程中强制回调超时请求
     */
    private void initWupTimeoutCallBackThread() {
        // Created once, on the first force-close, and then reused for later timeouts.
        if (mTimeoutCallbackHandler == null) {
            QubeWupLog.i(TAG, "initWupTimeoutCallBackThread");
            mTimeoutCallbackThread = new HandlerThread("WupTimeoutCallback");
            mTimeoutCallbackThread.start();
            mTimeoutCallbackHandler = new Handler(mTimeoutCallbackThread.getLooper(), this);
        }
    }

    /**
     * 对于已经超时的请求，1秒后取消该请求并强制回调超时错误
     * 
     * @param reqId
     */
    private void onWupRequestTimeout(int reqId) {
        // Does nothing if the callback thread was never started; handleMessage starts it just
        // before calling this.
        if (mTimeoutCallbackHandler != null) {
            QubeWupLog.i(TAG, "onWupRequestTimeout -> reqId = " + reqId);
            Message msg = mTimeoutCallbackHandler.obtainMessage(reqId);
            msg.arg1 = MSG_WUP_TIMEOUT_CALLBACK;
            mTimeoutCallbackHandler.sendMessageDelayed(msg, 1000);
        }
    }

    public String getGUIDStr() {
        return mQubeWupInfo.getGuidStr();
    }

    public byte[] getGUIDBytes() {
        return mQubeWupInfo.getGuidBytes();
    }
    
    /**
     * Writes the in-memory data to the user file only when the GUID is valid and the file is
     * missing, then passes the GUID to saveGuidToLocalByCacheFileErr in either case.
     */
    private void syncWupInfo() {
        String guid = getGUIDStr();
        if (QubeWupInfo.isGuidValidate(guid)) {
            // guid 合法 判断文件是否存在
            File wupFile = QubeWupFileUtil.getUserFileWup(mContext);
            // A null file falls into the branch that saves nothing, the same as an existing file.
            if (wupFile != null && !wupFile.exists()) {
                QubeWupFileLog.saveFileLog(TAG, "  syncWupInfo 将内存数据写入缓存");
                mQubeWupInfo.saveWupInfo(mContext);
            } else {
                QubeWupFileLog.saveFileLog(TAG, "  syncWupInfo 用户信息文件存在，不重复保存");
            }
            mQubeWupInfo.saveGuidToLocalByCacheFileErr(mQubeWupInfo.getGuidBytes(), mContext);
        } else {
            QubeWupFileLog.saveFileLog(TAG, "  syncWupInfo guid不合法，不重复保存");
        }
    }

    /**
     * An invalid GUID triggers a request that uses the callback's default UserInfo, while a valid
     * one is written back through syncWupInfo.
     */
    private void checkGuid() {
        QubeWupLog.i(TAG, "checkGuid");
        QubeWupFileLog.saveFileLog(TAG, "checkGuid  = 强制检查guid");
        if (!isGuidValidate()) {
            QubeWupFileLog.saveFileLog(TAG, "  checkGuid  = 发送获取guid命令");
            if (mWupCallback != null) {
                requestGuid(mWupCallback.getUserInfo());
            }
        } else {
            QubeWupFileLog.saveFileLog(TAG, "checkGuid  = 强制检查guid  -> guid合法判断是否保存当前内存信息");
            syncWupInfo();
        }
    }

    /**
     * 获取新的guid
     * @param userInfo 传入GUID时需要顺带传入的用户信息
     * @return
     */
    public int requestGuid(final UserInfo userInfo) {
        // The public form always applies the external storage check.
        return requestGuid(userInfo, true);
    }

    /**
     * Sends nothing and returns 0 unless this manager manages the GUID, which only startup
     * enables, and the current GUID is invalid.
     */
    private int requestGuid(final UserInfo userInfo, boolean triggerSdCardCheck) {
        int reqId = 0;
        if (!mIsManagerGuid || isGuidValidate()) {
            QubeWupLog.i(TAG, "requestGuid -> no send wup : mIsManagerGuid = " + mIsManagerGuid);
        } else {
            // With storage unavailable the request is deferred: any pending check is removed and
            // one new check is posted for 5000 ms, so repeated calls keep a single pending check.
            if(triggerSdCardCheck && !QubeWupFileUtil.isExternalStorageAvailable()){
            	removeCheckSdGuidMsg();
                sendCheckSdGuidMsg();
                QubeWupLog.i(TAG, "====requestGuid -> sd卡未准备好，延时请求 ");
            } else {
                QubeWupFileLog.saveTraceLog(QubeWupLog.TRACE_MODULE_WUP, TAG, "requestGuid");
                // May return -1 when a login is already in flight.
                reqId = requestWupInfoByType(WUP_OPERTYPE_GET_GUID, userInfo, null);
            }
        }
        return reqId;
    }
    
    /**
     * Needs mWupTimeoutHandler, so a startup method must have run first.
     */
    private void sendCheckSdGuidMsg() {
        Message msg = mWupTimeoutHandler.obtainMessage(FLG_MSG_WUP_CHECK_SDGUID);
        msg.arg1 = MSG_WUP_CHECK_SDGUID_TIMEOUT;
        mWupTimeoutHandler.sendMessageDelayed(msg, 5000L);
    }
    
    /**
     * Removes by what, -123, which drops any pending storage check.
     */
    private void removeCheckSdGuidMsg() {
        mWupTimeoutHandler.removeMessages(FLG_MSG_WUP_CHECK_SDGUID);
    }
    
    private void onRequestGuidForDelayCheckSD() {
        QubeWupLog.i(TAG, "====onRequestGuidForDelayCheckSD -> start");
        // 重新读取guid  看看发生变化了没
        mQubeWupInfo.reSet();
        mQubeWupInfo.load(mContext);
        // A GUID found on reload ends the cycle with no request.
        if(isGuidValidate()){
            QubeWupLog.i(TAG, "onRequestGuidForDelayCheckSD -> no send request guid wup");
        } else {
            if (mWupCallback != null) {
                QubeWupLog.i(TAG, "onRequestGuidForDelayCheckSD -> requestGuid ");
                // At most two more checks are scheduled, and only while storage is still
                // unavailable; if storage stays down, the first check schedules a second (count
                // 1), the second schedules a third (count 2), and the third schedules none, while
                // each one still sends a request.
                if(mCheckSdGuidDelayCnt < 2){
                    if(!QubeWupFileUtil.isExternalStorageAvailable()){
                        removeCheckSdGuidMsg();
                        sendCheckSdGuidMsg();
                        mCheckSdGuidDelayCnt++;
                    }
                }
                // Sent with the storage check turned off, so this call does not post another check
                // itself.
                requestGuid(mWupCallback.getUserInfo(), false);
            }
        }
    }

    /**
     * 执行登录流程。
     * <p>
     * 如果GUID无效且sd卡不可用，会延时检查后再请求GUID。
     *
     * @param userInfo 需要顺带传入的用户信息
     * @return 如果未发出登录请求则返回0，否则返回请求结果id
     */
    public int doLogin(UserInfo userInfo, QubeWupReqExtraData extraData) {
        // Unlike requestGuid, this sends even when the GUID is valid or GUID management is off;
        // only an invalid GUID with storage unavailable defers it, and the deferred check later
        // goes through requestGuid, which sends only after a full startup.
        int reqId = 0;
        if (!isGuidValidate() && !QubeWupFileUtil.isExternalStorageAvailable()) {
            sendCheckSdGuidMsg();
            QubeWupLog.i(TAG, "doLogin -> sd卡未准备好，延时请求 ");
        } else {
            reqId = requestWupInfoByType(WUP_OPERTYPE_GET_GUID,userInfo, extraData);
        }
        return reqId;
    }
    
    /**
     * 判断是否需要发送该命令类型的请求
     * 
     * @param cmdType 命令类型
     * @return true 允许，false 不允许
     */
    private boolean isNeedSendRequest(int cmdType) {
        // Blocks a login while another is in flight and an IP-list request while another is in
        // flight; every other type is allowed.
        return !((mIsLogining && cmdType == WUP_OPERTYPE_GET_GUID) || (mIsProxyUpdating && cmdType == WUP_OPERTYPE_GET_IPLIST));
    }
    
    /**
     * 标识该条命令正在请求中
     * 
     * @param cmdType
     * @param isSending true 开始，false 结束
     */
    private void setCmdTypeRequestState(int cmdType, boolean isSending) {
        // Unknown types change nothing.
        QubeWupLog.w(TAG, "setCmdTypeRequestState -> cmdType - state " + cmdType + " - " + isSending);
        switch (cmdType) {
        case WUP_OPERTYPE_GET_GUID:
            mIsLogining = isSending;
            break;
        case WUP_OPERTYPE_GET_IPLIST:
            mIsProxyUpdating = isSending;
            break;
        default:
            break;
        }
    }
    
    /**
     * guid 合法判断
     * 
     * @return
     */
    public boolean isGuidValidate() {
        // Checks the string form of the in-memory GUID.
        return QubeWupInfo.isGuidValidate(getGUIDStr());
    }
    
    public void openTraceLog(long runTime) {
        QubeWupLog.openTraceLog(runTime);
    }
    
    public void closeTraceLog() {
        QubeWupLog.closeTraceLog();
    }

    /**
     * 回调调用者
     *
     */
    public interface IQubeWupNotifyCallback {
        /**
         * 登录请求返回
         *
         * @param reqId 请求id
         * @param value 服务器返回的结果
         * @param extraData 请求自定义参数
         */
        public void onLoginRsp(int reqId, byte[] value, QubeWupReqExtraData extraData);

        /**
         * 请求出现错误
         *
         * @param modelType 请求来自于哪个模块
         * @param reqId 请求返回的id
         * @param operType 请求类型
         * @param reqExtraData 请求自定义参数
         * @param repExtraData 返回自定义参数
         * @param servantName 请求服务名称
         * @param errorCode 错误代码
         * @param description 错误描述
         */
        public void onReceiveError(int modelType, int reqId, int operType, QubeWupReqExtraData reqExtraData, QubeWupRspExtraData repExtraData, String servantName, int errorCode, String description);

        /**
         * 收到服务器返回数据
         *
         * @param modelType 请求来自于哪个模块
         * @param reqId 请求id
         * @param operType 请求类型
         * @param reqExtraData 请求自定义参数
         * @param repExtraData 返回自定义参数
         * @param servantName 请求服务名称
         * @param data 服务器返回数据
         */
        public void onReceiveAllData(int modelType, int reqId, int operType, QubeWupReqExtraData reqExtraData, QubeWupRspExtraData repExtraData, String servantName, byte[] data);
        
        /**
         * 同步userinfo
         * @param guid
         */
        public void synUserInfo(final byte[] guid);
        /**
         * 获取默认用户信息 供首次拉取guid 获取
         * @return
         */
        public UserInfo getUserInfo();
        /**
         * wup异常捕获， 供上层埋点统计
         * @param type
         * @param e
         */
        public void onWupErrCatched(int type, Throwable e, String desInfo);
        
        /**
         * Called with type 1 and the current network's HTTP proxy list, both after an IP list is
         * saved and on a network type change.
         */
        public void sendWupDataChangeMsg(int type, List<String> proxyList);
    }
    
    /**
     * 网络监听
     * 
     */
    class WupBroadcastReceiver extends BroadcastReceiver {

        /**
         * Receivers registered without a Handler run on the main thread, so the synchronized
         * onConnectivityChanged runs there.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            // A null intent leaves the action empty, which matches none of the branches.
            String action = "";

            if (intent != null) {
                action = intent.getAction();
            }

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

                // Read before and after ApnStatInfo.init, so the two calls give the previous type
                // and the refreshed type.
                int oldApn = ApnStatInfo.getApnType();
                ApnStatInfo.init(mContext);
                int newApn = ApnStatInfo.getApnType();
               
                // Exceptions are caught so they do not escape the receiver; they are reported to
                // the callback as type 0.
                try {
                    onConnectivityChanged(newApn, oldApn);
                } catch (Exception e) {
                    QubeWupLog.w(TAG, e);
                    if(mWupCallback != null){
                        mWupCallback.onWupErrCatched(0, e, "CONNECTIVITY_ACTION -> onConnectivityChanged exception : mContext = "+mContext);
                    }
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // Screen state only gates onConnectivityChanged; no refresh runs when the screen
                // turns back on.
                mScreenOn = true;
            }else if(Intent.ACTION_SCREEN_OFF.equals(action)){
                mScreenOn = false;
            }
        }

    }
}
