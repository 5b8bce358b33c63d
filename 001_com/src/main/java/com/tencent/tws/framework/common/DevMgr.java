/*
 * Tracks a single paired Bluetooth device through its connection lifecycle. Notifications from the
 * pipe layer arrive on a worker thread, and an int status moves between unconnected, shaking
 * hands, connected and handshake failed. Intents are broadcast on connect, disconnect, connect
 * failure, and when a watch is found bound to another phone. A pipe "device connected" message
 * either marks the device connected at once or starts a handshake through the IShakeHandsLogic,
 * which reports back via onShakeHandSuc or onShakeHandFail. The last device's address and name are
 * kept in SharedPreferences and reloaded lazily. init must run first, and setShakeHandsLogic must
 * be called before messages arrive because several handlers use the logic without a null check.
 */
package com.tencent.tws.framework.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.PipeHelperFactory;
import com.tencent.tws.pipe.android.ConnectLostPack;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.BluetoothController;
import com.tencent.tws.pipe.ios.IosTimeoutMgr;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.pipe.utils.StatusCode;
import com.tencent.tws.util.SharedPreferencesUtils;

import qrom.component.log.QRomLog;

/**
 * 提供管理已配连设备的功能，维护着一个当前已经成功配对连接的一个设备
 */
public class DevMgr implements Handler.Callback, IShakeHandResultCallBack
{
    /**
     * Resolves at runtime to the simple class name and tags every log line.
     */
    private final String TAG = this.getClass().getSimpleName();

    /*** a background thread to handle connection process ***/
    private HandlerThread m_oWorkerThread;
    /**
     * Thread name for the HandlerThread that init creates.
     */
    private final String WORKER_THREAD = "DevMgrWorkerThread";


    /*** The handler used to handle notification from pipe. ***/
    private Handler m_oHandler;

    /** current connected ble device **/
    private Device m_oConnectedDev = null;

    /*** last time connected bluetooth device ***/
    private Device m_oLastConnectedDev = null;
    /***
     *  record the device is shaking hand
     *   when shaking hand successfully or failed,
     *    we will pass again, and check with this device
     *     ensure the device is really to be connected... **/
    private Device m_oShakeHandDev = null;

    ////////////////////////////////////////////////////////////////////// last connected device information used **************/////////////
    private final String LAST_CON_DEV = "LastConDev";
    /**
     * Preference key for the stored address; loadLastConnectedDev treats an empty stored value as
     * no stored device.
     */
    private final String ADDRESS = "Address";
    /**
     * Preference key for the stored name; recordLastConnectedDev writes the BleInfoManager server
     * name under it, not the device's own name.
     */
    private final String DEVICE_NAME = "devic_name";
    private final String ADDRESS_VALUE = "";


    /**
     * Created lazily by getInstance.
     */
    private static DevMgr g_instance = null;
    /**
     * Monitor that guards the creation of g_instance.
     */
    private static Object g_lock = new Object();



    /** ***************************************** the status of current connect process ************************************/

    /*** the current status of the connect process.  ***/
    public final int STATUS_UNCONNECTED = 0;
    /*** the inner status define,  *****/
    public static final int STATUS_SHAKEHANDING = 1;
    /**
     * Reached either directly in shakeHands for non-watch paths or through onShakeHandSuc.
     */
    public static final int STATUS_CONNECTED = 2;
    /**
     * Set by onShakeHandFail; cantShakeHand still lets a new handshake start from this state, but
     * asyncConnectDev refuses to connect a watch while it holds.
     */
    public static final int STATUS_SHAKEHANDFAIL = 3;

    /** the current connection status define. **/
    private int m_nStatus = STATUS_UNCONNECTED;

    /** the logic to handle shaking hand process after ble pipe connected. **/
    private IShakeHandsLogic m_oShakeHandsLogic = null;


    /**
     * Private so the single instance can only come from getInstance.
     */
    private DevMgr()
    {



    }

    /** get the single instance of the class **/
    public static DevMgr getInstance()
    {
        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // inner check stops two racing threads from each creating one.
        if(g_instance == null)
        {
            synchronized(g_lock)
            {
                if(g_instance == null)
                {
                    g_instance = new DevMgr();
                }
            }
        }

        return g_instance;
    }

    /*** get the connected device, may be null if not connected ***/
    public Device connectedDev()
    {
        // Set by notifyCon and cleared to null by every lost, fail and another-phone path.
        return m_oConnectedDev;
    }

    /*** get the last connected device, may be null if never connected ***/
    public Device lastConnectedDev() {
        // Reloads from preferences while null, so each call re-reads storage for as long as no
        // address is stored.
        if(m_oLastConnectedDev == null){
            QRomLog.d(TAG,"lastConnectedDev m_oLastConnectedDev == null re init");
            loadLastConnectedDev();
        }
        return m_oLastConnectedDev;
    }

    /*** init must be called before use. ***/
    private boolean mIsInit = false;
    /**
     * Returns early on repeated calls, so init can be called from several places. The thread must
     * start before the Handler is built because the Handler needs its looper.
     */
    public void init()
    {
        QRomLog.d(TAG, "DevMgr init mIsInit = "+mIsInit);
        if(mIsInit){
            return;
        }
        // start a work thread to handle all job asynced
        m_oWorkerThread = new HandlerThread(WORKER_THREAD);
        m_oWorkerThread.start();
        // Binding to the worker looper with this as callback means handleMessage runs on the
        // worker thread, not the caller's.
        m_oHandler = new Handler(m_oWorkerThread.getLooper(),this);
        // register connection status observer to receive the messages each connect action in pipe may cause.
        PipeHelperFactory.getInstance().registerConnectionObserver(m_oHandler);
        loadLastConnectedDev();
        setStatus(STATUS_UNCONNECTED);
        mIsInit = true;
    }

    /**
     * A no-op unless init ran. It resets mIsInit so a later init builds a fresh worker thread.
     */
    public void unInit()
    {
        QRomLog.d(TAG, "DevMgr unInit mIsInit = "+mIsInit);
        if(!mIsInit){
            return;
        }
        // unRegister the connection status observer
        PipeHelperFactory.getInstance().unregisterConnectionObserver(m_oHandler);
        // stop the worker thread
        if(m_oWorkerThread != null)
        {
            m_oWorkerThread.quit();
            m_oWorkerThread = null;
        }

        mIsInit = false;
    }

    public HandlerThread getConnectStatusHandlerThread()
    {
        // The assert only fires with JVM assertions enabled; otherwise this returns null before
        // init or after unInit.
        assert(m_oWorkerThread != null);
        return m_oWorkerThread;
    }

    /**
     * Registers this object as the result callback, so the handshake outcome comes back through
     * onShakeHandSuc and onShakeHandFail.
     */
    public void setShakeHandsLogic(IShakeHandsLogic oLogic)
    {
        m_oShakeHandsLogic = oLogic;
        oLogic.setShakeHandResultCallBack(this);
    }


    public void clearLastConnectedDev()
    {
        removeLastConnectedDev();
    }


    /*** connect a device asynced, *******/
    public int asyncConnectDev(Device oDev)
    {
        // Same monitor as the synchronized setNowTimeoutWaiterId, so connect, disconnect and
        // unbind requests run one at a time.
        synchronized(this)
        {
            // Return codes follow the convertPipeStatusToConnectStatus scale: 1 connecting, 2
            // connected, 3 disconnecting, 5 none, 6 any other pipe state.
            if (m_nStatus == STATUS_CONNECTED)
            {
                QRomLog.i(TAG, "asyncConnectDev, status is "+STATUS_CONNECTED+"belong to connected, no need to connect again");
                return 2;
            }
            // for ios connect timeout handler
            if (getDeviceType() == BluetoothConstantUtils.DEVICE_WATCH) {
                // Watch only. While a handshake is running or has failed, this reports connecting.
                // Otherwise the previous timeout waiter is cancelled before a new 40 s one is
                // armed, so only the newest stays active.
                if (m_nStatus == STATUS_SHAKEHANDFAIL || m_nStatus == STATUS_SHAKEHANDING) {
                    QRomLog.i(TAG, "asyncConnectDev, status is " + m_nStatus + ", belong to connecting, no need to connect again");
                    return 1;
                } else {
                    setTimeoutWaiterInactive();
                    setConnectTimeOut();
                }
            }

            // With assertions off, a Device that is not a BluetoothDeviceWraper fails at the cast
            // below with ClassCastException.
            assert(oDev instanceof BluetoothDeviceWraper);
            BluetoothDeviceWraper oWraper = (BluetoothDeviceWraper) oDev;
            Log.e(TAG, "======asyncConnectDev========type==" + getDeviceType());

            // For example, a pipe answer of STATE_CONNECTING becomes 1, and STATE_CONNECTED
            // becomes 1 or 2 depending on whether the handshake has finished.
            return convertPipeStatusToConnectStatus(PipeHelperFactory.getInstance().connectDevice(
                    (BluetoothDevice) oWraper.deviceObj()));
        }
    }


    /*** DisConnect the current connected device, safe operation, will do nothing if the device is not the connected **/
    public int asyncDisconnectDev()
    {
        synchronized(this)
        {
            // The status is left alone here; the pipe's later CONNECT_LOST message resets it on
            // the worker thread.
            return convertPipeStatusToConnectStatus(PipeHelperFactory.getInstance().closeConnection());
        }
    }

    /*** Unbind the current device, ensure this device will not be used after the call (whether successfully or failed, always success now) ***/
    public int asyncUnbindDev()
    {
        synchronized(this)
        {
            // The closeConnection result is ignored; status and stored device are reset
            // synchronously on the caller's thread.
            PipeHelperFactory.getInstance().closeConnection();
            setStatus(STATUS_UNCONNECTED);
            clearLastConnectedDev();
            // The returned code is whatever pipe status 0 maps to, regardless of what
            // closeConnection did.
            int nRet =convertPipeStatusToConnectStatus(0);
            // A what of 8 selects the active-disconnect broadcast, and 12 is the same reason code
            // the two-argument broadCastDisCon uses by default.
            handleConLost4Band(8, 12);
            return nRet;
        }
    }



    @Override
    public boolean handleMessage(Message msg)
    {
        // Reports true only for the message kinds handled below; all others fall to default.
        boolean bRet = false;

        QRomLog.e(TAG,"handleMessage ::::::::::: "+ msg.what );
        switch(msg.what)
        {

            case MessageConstant.MESSAGE_DEVICE_CONNECTED:
            {
                // msg.obj is used as the BluetoothDevice to shake hands with when a handshake is
                // needed.
                shakeHands(msg);
                bRet = true;
                break;
            }
            case MessageConstant.MESSAGE_CONNECT_LOST:
            {
                // Every lost link is counted before dispatching by device type.
                TrafficStatisticsManager.getInstance().addDisconnectCount();
                if(getDeviceType() == BluetoothConstantUtils.DEVICE_WATCH){
                    // The watch path reads the disconnect kind from the ConnectLostPack. The band
                    // path passes msg.what and uses arg1 as the broadcast reason.
                    handleConLost4Watch((ConnectLostPack)msg.obj);
                }else{
                    // handleConLost4Band always resets status and the handshake logic, but it
                    // broadcasts only when the what it is given is 4 or 8.
                    handleConLost4Band(msg.what ,msg.arg1);
                }
                bRet = true;
                // Cancels the connect timeout so it cannot fire after the link is already gone.
                setTimeoutWaiterInactive();
                break;
            }
            case MessageConstant.MESSAGE_CONNECT_FAILURE:
                // handleConFail reads the address from msg.obj without a null check.
                handleConFail((ConnectLostPack)msg.obj);
                bRet = true;
                setTimeoutWaiterInactive();
                break;
            case MessageConstant.MESSAGE_CONNECT_ABORT:
                // Abort goes through the band path whatever the device type, with arg1 as the
                // reason.
                handleConLost4Band(msg.what, msg.arg1);
                bRet = true;
                break;
                
            case MessageConstant.MESSAGE_WATCH_IS_CONNECTED_WITH_ANOTHER_PHONE:
                // The watch answered that it is bound elsewhere; this ends the attempt and cancels
                // its timeout.
                handleWatchIsConnectedWithAnotherPhone(msg);
                setTimeoutWaiterInactive();
                bRet = true;
                break;
            default:
            {
                break;
            }

        }

        return bRet;
    }

    /**
     * Maps pipe connection states onto this manager's return codes; unknown pipe states give 6.
     */
    private int convertPipeStatusToConnectStatus(int nPipeStatus)
    {
        int nConStatus = 0;
        switch(nPipeStatus)
        {
            case BluetoothConstantUtils.STATE_CONNECTED:
            {
                // The pipe link can be up while the handshake is still running, so the link alone
                // does not mean connected.
                nConStatus = determineConnectStatusWhenPipeAtConnected();
                break;
            }
            case BluetoothConstantUtils.STATE_CONNECTING:
            {
                nConStatus = 1;
                break;
            }
            case BluetoothConstantUtils.STATE_NONE:
            {
                nConStatus = 5;
                break;
            }
            case BluetoothConstantUtils.STATE_DISCONNECTING:
            {
                nConStatus = 3;
                break;
            }
            default:
            {
                nConStatus = 6;
                break;
            }
        }

        return nConStatus;
    }

    private int determineConnectStatusWhenPipeAtConnected()
    {
        // For example, while the status is STATUS_SHAKEHANDING this returns 1; only after
        // onShakeHandSuc sets STATUS_CONNECTED does it return 2.
        return STATUS_CONNECTED != m_nStatus ?
                1 : 2;
    }

    private boolean shakeHands(Message msg)
    {
        assert(m_oShakeHandsLogic != null);
        QRomLog.i(TAG,"shakeHands, begin cantShakeHand determine");
        // A handshake may only start from STATUS_UNCONNECTED or STATUS_SHAKEHANDFAIL, so a
        // repeated DEVICE_CONNECTED during a handshake or after connecting is ignored.
        if(cantShakeHand())
        {
            return false;
        }
        QRomLog.i(TAG,"shakeHands, getDeviceType():"+getDeviceType());
        QRomLog.i(TAG,"shakeHands, lastConnectedDev():"+lastConnectedDev());


        // 1. SetStatus
        if(getDeviceType() != BluetoothConstantUtils.DEVICE_WATCH
                && (getDeviceType() != BluetoothConstantUtils.DEVICE_BAND || lastConnectedDev() != null)){
            setStatus(STATUS_CONNECTED);
            // Passes the device that lastConnectedDev just reloaded. If none is stored it is null,
            // recordLastConnectedDev returns early, and the broadcast carries no address.
            notifyCon(m_oLastConnectedDev);

        }else{
            setStatus(STATUS_SHAKEHANDING);
            // 2. Shakehand with devices

            BluetoothDevice oDev = (BluetoothDevice)msg.obj;
            QRomLog.i(TAG,"shakeHands, begin shake hands, oDevice = "+oDev);

            BluetoothDeviceWraper bleDevice = new BluetoothDeviceWraper(oDev);
            // The outcome arrives asynchronously through onShakeHandSuc or onShakeHandFail; the
            // status stays STATUS_SHAKEHANDING until then.
            m_oShakeHandsLogic.shakeHands(bleDevice);

        }

        return true;
    }

    private boolean cantShakeHand()
    {
        QRomLog.d(TAG, "cantShakeHand");
        if(m_nStatus != STATUS_UNCONNECTED && m_nStatus != STATUS_SHAKEHANDFAIL)
        {
            QRomLog.e(TAG,"err, m_nStatus is "+m_nStatus+" cant shakehands");
            return true;
        }

        return false;
    }

    private void notifyCon(Device dev)
    {
        // Must be set before recordLastConnectedDev, which reads m_oConnectedDev to persist it.
        m_oConnectedDev = dev;
        recordLastConnectedDev();
        Intent oIntent = new Intent("Action.Tws.device_connected");
        putDevInfoIntoIntent(m_oConnectedDev, oIntent);
        GlobalObj.g_appContext.sendBroadcast(oIntent);
        QRomLog.d(TAG, "send device connected broadcast, action is : " + "Action.Tws.device_connected");
    }

    private void putDevInfoIntoIntent(Device dev , Intent intent)
    {
        // Only Bluetooth wrappers add DevType and DevAddress extras; other Device kinds broadcast
        // a bare action.
        if(dev instanceof BluetoothDeviceWraper){
            BluetoothDevice oDev = (BluetoothDevice)dev.deviceObj();
            intent.putExtra("DevType", "BT");
            intent.putExtra("DevAddress", oDev.getAddress());
        }
    }

    /** handle the broken status **/
    private void handleConLost4Watch(ConnectLostPack oPack)
    {
        if(oPack != null)
        {
            QRomLog.i(TAG,"handleConLost, dev is " + oPack.getDeviceAddress());
            setStatus(STATUS_UNCONNECTED);

            //clear message of shake to zero
            m_oShakeHandsLogic.reset();

            // Any status other than these two still resets status and the logic, but keeps
            // m_oConnectedDev and sends no broadcast.
            switch (oPack.getStatus())
            {

                case StatusCode.STATUS_DISCONNECT_INACTIVE:
                {  // passive disconnected
                    m_oConnectedDev = null;

                    // disconnect passive
                    broadCastDisCon("Action.Tws.device_passive_disconnected", oPack);
                    break;
                }
                case StatusCode.STATUS_DISCONNECT_ACTIVE:
                {  // active disconnected
                    m_oConnectedDev = null;
                    broadCastDisCon("Action.Tws.device_active_disconnected", oPack);
                    break;
                }
            }
        }else{
            QRomLog.e(TAG, "handleConLost4Watch oPack == NULL!!!!");
        }
    }
    
    /** handle the broken status **/
    private void handleConLost4Band(int nWhat, int nReason)
    {
        QRomLog.i(TAG,"handleConLost");
        setStatus(STATUS_UNCONNECTED);
        // Null-guarded here, unlike the other handlers, so asyncUnbindDev works even before a
        // logic is set.
        if(m_oShakeHandsLogic!=null){
            m_oShakeHandsLogic.reset();  
        }

        // 4 gives the passive and 8 the active disconnect broadcast; any other what only resets
        // state.
        switch(nWhat){
            case 4:{
                m_oConnectedDev = null;
                broadCastDisCon("Action.Tws.device_passive_disconnected",null,nReason);
                break;
            }
            case 8:{
                m_oConnectedDev = null;
                broadCastDisCon("Action.Tws.device_active_disconnected",null,nReason);
                break;
            }
        }
    }





    private void handleConFail(ConnectLostPack oPack)
    {
        // oPack must be non-null; its address goes into the failure broadcast.
        QRomLog.i(TAG,"handleConFail, dev is " + oPack.getDeviceAddress());
        setStatus(STATUS_UNCONNECTED);
        setTimeoutWaiterInactive();

        m_oShakeHandsLogic.reset();
        broadCastDisCon("Action.Tws.device_connect_fail",oPack);
        m_oConnectedDev = null;

    }
    
    private void broadCastDisCon(String strAction,ConnectLostPack oPack){
        // Uses 12 as the default reason when the caller has none.
        broadCastDisCon(strAction,oPack,12);
    }
    
    private void broadCastDisCon(String strAction,ConnectLostPack oPack, int nReason){
        Intent oIntent = new Intent(strAction);
        oIntent.putExtra("DevType", "BT");
        oIntent.putExtra("LOST_RESON", nReason);
        // A missing pack gives an empty DevAddress extra rather than omitting it.
        oIntent.putExtra("DevAddress", (oPack != null ?oPack.getDeviceAddress():""));
        GlobalObj.g_appContext.sendBroadcast(oIntent);
    }
    
    
    // 发生该情况，说明手表已经与其他手机绑定了。
    // 发广播
    private void handleWatchIsConnectedWithAnotherPhone(final Message msg)
    {
        QRomLog.d(TAG, "handleWatchIsConnectedWithAnotherPhone");
        setStatus(STATUS_UNCONNECTED);
        m_oShakeHandsLogic.reset();
        m_oConnectedDev = null;

        // msg.obj may be null, which yields an empty DevAddress.
        broadCastWatchIsConnectedWithAnotherPhone((BluetoothDevice)msg.obj);
    }

    private void broadCastWatchIsConnectedWithAnotherPhone(BluetoothDevice oDevice)
    {
        QRomLog.d(TAG, "broadCastWatchIsConnectedWithAnotherPhone");
        String strDevAddress = "";
        
        if(null != oDevice)
        {
            strDevAddress = oDevice.getAddress();
        }
        
        QRomLog.d(TAG, "broadCastWatchIsConnectedWithAnotherPhone, devAddress = " + strDevAddress);
        
        Intent oIntent = new Intent(ACTION_WATCH_IS_CONNECTED_WITH_ANOTHER_PHONE);
        oIntent.putExtra("DevType", "BT");
        oIntent.putExtra("DevAddress", strDevAddress);
        GlobalObj.g_appContext.sendBroadcast(oIntent);
    }

    // 记录成功连接的设备
    // 这里目前只有蓝牙设备
    private void recordLastConnectedDev()
    {
        QRomLog.d(TAG, "recordLastConnectedDev");
        if(null == m_oConnectedDev)
        {
            return;
        }

        // Only Bluetooth devices are written to preferences, but the in-memory last device below
        // is updated for any type.
        if(m_oConnectedDev.deviceType() == Device.enumDeviceType.DEVICE_BLUETOOTH)
        {
            BluetoothDevice oDevice = (BluetoothDevice)m_oConnectedDev.deviceObj();
            SharedPreferences oPreference = GlobalObj.g_appContext.getSharedPreferences(LAST_CON_DEV, Context.MODE_PRIVATE);
            SharedPreferences.Editor oPreferenceEditor = oPreference.edit();
            oPreferenceEditor.putString(ADDRESS, oDevice.getAddress());

            // The stored name is the BleInfoManager server name; the device's own name is only
            // logged.
            String strDeviceName = BleInfoManager.getInstance().getServerName();
            String strName = oDevice.getName();
            QRomLog.e(TAG,"recordLastConnectedDev  oDevice.getName() = "+strName + ", targetName = " + strDeviceName);
            oPreferenceEditor.putString(DEVICE_NAME, strDeviceName);

            // commit writes synchronously, so the preference is on disk before the connected
            // broadcast is sent.
            oPreferenceEditor.commit();
        }

        // 设置最后一次连接的设备
        m_oLastConnectedDev = m_oConnectedDev;
    }

    private void removeLastConnectedDev()
    {
        QRomLog.v(TAG, "-----RemoveLastConnectedDev--------");
        SharedPreferences oPreference = GlobalObj.g_appContext.getSharedPreferences(LAST_CON_DEV,  Context.MODE_PRIVATE);
        SharedPreferences.Editor oPreferenceEditor = oPreference.edit();
        // Removes both keys and then the in-memory copy, so lastConnectedDev returns null until a
        // new connect is recorded.
        oPreferenceEditor.remove(ADDRESS);
        oPreferenceEditor.remove(DEVICE_NAME);
        oPreferenceEditor.commit();
        m_oLastConnectedDev = null;
    }

    /** load last connected device **/
    public void loadLastConnectedDev()
    {
        QRomLog.v(TAG, "----LoadLastConnectedDev-------");
        SharedPreferences oPreference = GlobalObj.g_appContext.getSharedPreferences(LAST_CON_DEV,  Context.MODE_PRIVATE);
        String strAddress = oPreference.getString(ADDRESS, ADDRESS_VALUE);

        String strDeviceName = oPreference.getString(DEVICE_NAME,"");
        if(TextUtils.isEmpty(strAddress))
        {
            QRomLog.e(TAG, "strAddress is empty");
        }
        else
        {
            // getRemoteDevice builds the device from the stored address string and throws
            // IllegalArgumentException if that string is not a valid Bluetooth address.
            BluetoothDevice oDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(strAddress);
            m_oLastConnectedDev = new BluetoothDeviceWraper(oDevice);
            QRomLog.e(TAG,"loadLastConnectedDev  deviceName = "+strDeviceName);
            QRomLog.e(TAG,"loadLastConnectedDev  m_oLastConnectedDev = "+m_oLastConnectedDev);
            // Restores the server name so a later recordLastConnectedDev writes the same name
            // back.
            BleInfoManager.getInstance().setServerName(strDeviceName);
        }
    }

    /**
     * The stored address only gates this overload; the device is built from the argument. For
     * example, with nothing stored, nothing loads even when an address is passed.
     */
    public void loadLastConnectedDev(String address)
    {
        QRomLog.v(TAG, "----LoadLastConnectedDev addr:"+ address);
        SharedPreferences oPreference = GlobalObj.g_appContext.getSharedPreferences(LAST_CON_DEV,  Context.MODE_PRIVATE);
        String strAddress = oPreference.getString(ADDRESS, ADDRESS_VALUE);

        String strDeviceName = oPreference.getString(DEVICE_NAME,"");
        if(TextUtils.isEmpty(strAddress))
        {
            QRomLog.e(TAG, "strAddress is empty");
        }
        else
        {
            BluetoothDevice oDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            m_oLastConnectedDev = new BluetoothDeviceWraper(oDevice);
            QRomLog.e(TAG,"loadLastConnectedDev  deviceName = "+strDeviceName);
            BleInfoManager.getInstance().setServerName(strDeviceName);
        }
    }

    /**
     * Not synchronized; it is called both from the worker thread and from callers inside
     * asyncUnbindDev.
     */
    private void setStatus(int nStatus)
    {
        m_nStatus = nStatus;
        QRomLog.d(TAG, "setStatus m_nStatus = " +m_nStatus);
    }

    public int getStatus(){
        return m_nStatus;
    }

    // shakehands time out in ios
    private void setConnectTimeOut()
    {
        QRomLog.d(TAG, "setShakeHandsTimeOut");
        // Arms a 40000 ms waiter and keeps its id so that every connect outcome can deactivate it
        // through setTimeoutWaiterInactive.
        setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(40000L, new Runnable() {

			@Override
			public void run() {
				QRomLog.e(TAG, "ShakeHands timeout!");
				// keep the status from before the reset to decide whether bluetooth must be restarted
				int nPrevStatus = m_nStatus;
				setStatus(STATUS_UNCONNECTED);	 
				// Only the slave side reacts further. For example, if the timeout fires during
				// STATUS_SHAKEHANDING it restarts Bluetooth, while a timeout in
				// STATUS_SHAKEHANDFAIL only resets the status.
				if ("slave".equals(GlobalObj.CODE_SIDE)) {
					QRomLog.e(TAG, "ShakeHands timeout now state:" + nPrevStatus);
					if (nPrevStatus == STATUS_SHAKEHANDING) {
						BluetoothController.getInstance().restartBt();
					}
				}
			}
		}));
    }

    /**
     * Id of the most recently armed waiter; it stays 0 until the first one is set.
     */
    private int nowTimeoutWaiterId;

    public void setTimeoutWaiterInactive(){
        QRomLog.d(TAG, "setTimeoutWaiterInactive:nowTimeoutWaiterId= "+nowTimeoutWaiterId);
        // Always deactivates the last stored id, including from paths where no watch timeout was
        // armed.
        IosTimeoutMgr.getInstance().setInactive(nowTimeoutWaiterId);
    }

    /**
     * The Integer is unboxed into an int, so a null id throws NullPointerException.
     */
    public synchronized void setNowTimeoutWaiterId(Integer Id){
        QRomLog.d(TAG, "setNowTimeoutWaiterId:nowTimeoutWaiterId= "+Id);
        nowTimeoutWaiterId =Id;
    }

    @Override
    public void onShakeHandSuc(Device oDev)
    {
        QRomLog.d(TAG, "onShakeHandSuc");
        assert(m_oShakeHandDev == oDev);
        // The timeout is cancelled before the status changes so it cannot reset a connection that
        // just succeeded.
        setTimeoutWaiterInactive();
        setStatus(STATUS_CONNECTED);

        notifyCon(oDev);
    }

    @Override
    public int onShakeHandFail(boolean bCancel) {

        QRomLog.d(TAG, "onShakeHandFail:"+bCancel);
        // STATUS_SHAKEHANDFAIL lets cantShakeHand accept a new DEVICE_CONNECTED.
        setStatus(STATUS_SHAKEHANDFAIL);
        setTimeoutWaiterInactive();
        // With bCancel set, this closes the pipe and returns its result; otherwise it returns -1.
        return bCancel ? PipeHelperFactory.getInstance().closeConnection() : -1;
    }


    /** get the current connection device type **/
    public int getDeviceType()
    {
        // Read from preferences on each call; it is -1 when never set, which matches neither watch
        // nor band.
        return SharedPreferencesUtils.getDeviceType(GlobalObj.g_appContext, -1);
    }
    /*** set the current connection device type ***/
    public void setDeviceType(int nDeviceType)
    {
        SharedPreferencesUtils.setDeviceType(GlobalObj.g_appContext, nDeviceType);
    }

    /**
     * Action of the broadcast sent when a watch reports it is bound to another phone.
     */
    public static final String ACTION_WATCH_IS_CONNECTED_WITH_ANOTHER_PHONE = "action_watch_is_connected_with_another_phone";


}
