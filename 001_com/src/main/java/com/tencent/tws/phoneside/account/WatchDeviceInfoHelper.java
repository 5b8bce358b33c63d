/*
 * Keeps the most recent device info reported by the watch in one shared singleton and mirrors its
 * string fields into a private SharedPreferences file. updateDevInfo copies a protocol message
 * into the live WatchDeviceInfo and remembers the sending Device. It then copies the strings into
 * the last-connected record and commits them. getWatchDeviceInfo hands out the live record only
 * for the device that sent the last update. getLastConnectedWatchDeviceInfo serves the cached
 * copy, loading it from preferences on first use if no update has arrived in this process. init
 * registers a broadcast receiver on the global app context and unInit removes it, so they must be
 * called in that order.
 */
package com.tencent.tws.phoneside.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.WatchAccountInfo;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.AccountInfoProto;

// 腕表设备信息辅助类，
// 类里主要做2件事：
// 1，记录从腕表获取的设备信息。
// 2，保存一份最近连接腕表的设备信息至sp，供之后读取。
public class WatchDeviceInfoHelper {
    private static final String TAG=WatchDeviceInfoHelper.class.getName();
    //存取信息的字段
    private static String STR_QUA_FIELD="Qua";
    private static String STR_ANDROID_OS_VER="AndroidOsVer";
    private static String STR_DEV_ID="DevId";
    private static String STR_TOS_VER="TosVer";
    private static String STR_BUILD_NO="BuildNo";
    private static String STR_LC="LC";
    private static String STR_LCID="LCID";
    private static String STR_VENDOR_NAME="VendorName";
    private static String STR_PRODUCT_NAME="ProductName";
    private static String STR_CHID="CHID";
    private static String STR_SN="Sn";
    private static String STR_TOS_BUILD_TYPE="TosBuildType";
    private static String STR_WATCH_MODEL="WatchModel";
    private static String STR_TOS_MODEL="TosModel";

    public static String ACTION_DEVINFO_UPDATED="Action.Tws.DevInfoUpdated";

    /**
     * Created lazily by getInstance; volatile so the unlocked first null check sees a fully
     * constructed object.
     */
    private volatile static WatchDeviceInfoHelper g_instance=null;
    private static Object g_LockOfInstance=new Object();
    /**
     * Name of the SharedPreferences file that holds the last connected watch's fields.
     */
    private static String LAST_CONNECT_WATCH="LastConnectedWatch";
    /**
     * Device that sent the last update; while it is null, getWatchDeviceInfo returns null for
     * every device.
     */
    private Device m_oDev=null;

    private long m_lReqId=-1;

    private Object m_lockOfDevInfo=new Object();
    /**
     * Live record, allocated once and overwritten field by field on each update, so callers
     * already holding it see later updates.
     */
    private WatchDeviceInfo m_oDevInfo=new WatchDeviceInfo();
    /**
     * Copy of the live string fields; null until the first update or the first read from
     * preferences.
     */
    private WatchDeviceInfo m_oLastDevInfo=null;

    public static WatchDeviceInfoHelper getInstance(){
        if(g_instance==null){
            synchronized(g_LockOfInstance){
                if(g_instance==null){
                    g_instance=new WatchDeviceInfoHelper();
                }
            }
        }

        return g_instance;
    }

    private WatchDeviceInfoHelper(){
    }

    /**
     * Returns the live record only when oDev equals the device of the last update, and null for
     * any other device or for null. The object returned is the one updateDevInfo keeps rewriting,
     * not a snapshot.
     */
    public synchronized WatchDeviceInfo getWatchDeviceInfo(Device oDev){
        if(!isDevInfoReady(oDev)){
            return null;
        }else {
            return m_oDevInfo;
        }
    }

    /**
     * Never returns null. With no update yet in this process, the record is filled from
     * preferences once, with null fields for keys never written. After an update it is the
     * in-memory copy, and preferences are not read again.
     */
    public synchronized WatchDeviceInfo getLastConnectedWatchDeviceInfo(){
        if(m_oLastDevInfo==null){
            loadLastConnectedWatchDevInfo();
        }

        return m_oLastDevInfo;
    }

    public void init(){
        regDevConnectedObserver();
    }

    /**
     * Only valid after init: Android's unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, for example on a second unInit call.
     */
    public void unInit(){
        GlobalObj.g_appContext.unregisterReceiver(m_ConnectedLogic);
    }

    private BroadcastReceiver m_ConnectedLogic=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().endsWith("Action.Tws.device_connected")){
            }
        }
    };

    /**
     * Runs under m_lockOfDevInfo so the source device, the fields and the saved copy change
     * together. Account info and model id are set on the live record only; they are neither copied
     * to the last-connected record nor stored in preferences.
     */
    public void updateDevInfo(com.tencent.tws.proto.WatchDeviceInfo oDevInfo,Device oSrcDev){
        synchronized (m_lockOfDevInfo){
            m_oDev=oSrcDev;
            m_oDevInfo.m_strQua=oDevInfo.getStrQua();
            m_oDevInfo.m_strAndroidOsVer=oDevInfo.getStrAndroidOsVer();
            m_oDevInfo.m_strDevId=oDevInfo.getStrWatchDeviceId();
            m_oDevInfo.m_strTosVer=oDevInfo.getStrTosVer();
            m_oDevInfo.m_strBuildNo=oDevInfo.getStrBuildNo();
            m_oDevInfo.m_strCHID=oDevInfo.getStrCHID();
            m_oDevInfo.m_strLC=oDevInfo.getStrLC();
            m_oDevInfo.m_strLCID=oDevInfo.getStrLCID();
            m_oDevInfo.m_strVendorName=oDevInfo.getStrVendorName();
            m_oDevInfo.m_strProductName=oDevInfo.getStrProductName();
            m_oDevInfo.m_strSn=oDevInfo.getStrSn();
            m_oDevInfo.m_strTosBuildType=oDevInfo.getStrTosBuildType();
            m_oDevInfo.m_strWatchModel=oDevInfo.getStrWatchModel();
            // The converter dereferences oAccountInfo directly. If it is null, the exception
            // leaves m_oDev and the fields above already updated and skips the save below.
            m_oDevInfo.m_oWatchAccountInfo=convertToWatchAccountInfo(oDevInfo.oAccountInfo);
            m_oDevInfo.m_nModelId=oDevInfo.nWatchModelId;
            m_oDevInfo.m_strTosModel=oDevInfo.strTosModel;

            //记录至sp
            recordLastConnectedWatchDevInfo();
        }
    }

    private WatchAccountInfo convertToWatchAccountInfo(AccountInfoProto oAccountProto){
        WatchAccountInfo oAccountInfo=new WatchAccountInfo(oAccountProto.enumAccountType,oAccountProto.strAccountId);
        return oAccountInfo;
    }

    private void regDevConnectedObserver(){
        IntentFilter oConnectSateFilter=new IntentFilter();
        oConnectSateFilter.addAction("Action.Tws.device_connected");

        GlobalObj.g_appContext.registerReceiver(m_ConnectedLogic,oConnectSateFilter);
    }

    /**
     * Matching uses Device.equals, so which devices count as the same depends on how Device
     * defines equality.
     */
    private boolean isDevInfoReady(Device oDev){
        if(m_oDev==null){
            return false;
        }

        return m_oDev.equals(oDev);
    }


    /**
     * Copies into m_oLastDevInfo first, so readers in this process see the new values regardless
     * of the write. commit() then writes the file synchronously on the calling thread.
     */
    private void recordLastConnectedWatchDevInfo(){
        SharedPreferences oPreference=GlobalObj.g_appContext.getSharedPreferences(LAST_CONNECT_WATCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor oPreferenceEditor=oPreference.edit();

        if(m_oLastDevInfo==null){
            m_oLastDevInfo=new WatchDeviceInfo();
        }
        cpyWatchDevInfo(m_oDevInfo,m_oLastDevInfo);

        oPreferenceEditor.putString(STR_QUA_FIELD,m_oDevInfo.m_strQua);
        oPreferenceEditor.putString(STR_ANDROID_OS_VER,m_oDevInfo.m_strAndroidOsVer);
        oPreferenceEditor.putString(STR_DEV_ID,m_oDevInfo.m_strDevId);
        oPreferenceEditor.putString(STR_TOS_VER,m_oDevInfo.m_strTosVer);
        oPreferenceEditor.putString(STR_BUILD_NO,m_oDevInfo.m_strBuildNo);
        oPreferenceEditor.putString(STR_LC,m_oDevInfo.m_strLC);
        oPreferenceEditor.putString(STR_LCID,m_oDevInfo.m_strLCID);
        oPreferenceEditor.putString(STR_VENDOR_NAME,m_oDevInfo.m_strVendorName);
        oPreferenceEditor.putString(STR_PRODUCT_NAME,m_oDevInfo.m_strProductName);
        oPreferenceEditor.putString(STR_CHID,m_oDevInfo.m_strCHID);
        oPreferenceEditor.putString(STR_SN,m_oDevInfo.m_strSn);
        oPreferenceEditor.putString(STR_TOS_BUILD_TYPE, m_oDevInfo.m_strTosBuildType);
        oPreferenceEditor.putString(STR_WATCH_MODEL, m_oDevInfo.m_strWatchModel);
        oPreferenceEditor.putString(STR_TOS_MODEL, m_oDevInfo.m_strTosModel);

        oPreferenceEditor.commit();
    }

    /**
     * Copies the 14 string fields only; m_oWatchAccountInfo and m_nModelId in the destination are
     * left untouched.
     */
    private void cpyWatchDevInfo(WatchDeviceInfo oSrcDevInfo,WatchDeviceInfo oDstDevInfo){
        oDstDevInfo.m_strQua=oSrcDevInfo.m_strQua;
        oDstDevInfo.m_strAndroidOsVer=oSrcDevInfo.m_strAndroidOsVer;
        oDstDevInfo.m_strDevId=oSrcDevInfo.m_strDevId;
        oDstDevInfo.m_strTosVer=oSrcDevInfo.m_strTosVer;
        oDstDevInfo.m_strBuildNo=oSrcDevInfo.m_strBuildNo;
        oDstDevInfo.m_strLC=oSrcDevInfo.m_strLC;
        oDstDevInfo.m_strLCID=oSrcDevInfo.m_strLCID;
        oDstDevInfo.m_strVendorName=oSrcDevInfo.m_strVendorName;
        oDstDevInfo.m_strProductName=oSrcDevInfo.m_strProductName;
        oDstDevInfo.m_strCHID=oSrcDevInfo.m_strCHID;
        oDstDevInfo.m_strSn=oSrcDevInfo.m_strSn;
        oDstDevInfo.m_strTosBuildType = oSrcDevInfo.m_strTosBuildType;
        oDstDevInfo.m_strWatchModel = oSrcDevInfo.m_strWatchModel;
        oDstDevInfo.m_strTosModel=oSrcDevInfo.m_strTosModel;
    }

    /**
     * Reuses an existing record if there is one and overwrites every string field. A key missing
     * from the file yields null, so before any watch has been saved all fields come back null.
     */
    private void loadLastConnectedWatchDevInfo(){
        if(m_oLastDevInfo==null){
            m_oLastDevInfo=new WatchDeviceInfo();
        }

        SharedPreferences oPreference=GlobalObj.g_appContext.getSharedPreferences(LAST_CONNECT_WATCH,Context.MODE_PRIVATE);
        m_oLastDevInfo.m_strQua=oPreference.getString(STR_QUA_FIELD,null);
        m_oLastDevInfo.m_strAndroidOsVer=oPreference.getString(STR_ANDROID_OS_VER,null);
        m_oLastDevInfo.m_strDevId=oPreference.getString(STR_DEV_ID,null);
        m_oLastDevInfo.m_strTosVer=oPreference.getString(STR_TOS_VER,null);
        m_oLastDevInfo.m_strBuildNo=oPreference.getString(STR_BUILD_NO,null);
        m_oLastDevInfo.m_strLC=oPreference.getString(STR_LC,null);
        m_oLastDevInfo.m_strLCID=oPreference.getString(STR_LCID,null);
        m_oLastDevInfo.m_strVendorName=oPreference.getString(STR_VENDOR_NAME,null);
        m_oLastDevInfo.m_strProductName=oPreference.getString(STR_PRODUCT_NAME,null);
        m_oLastDevInfo.m_strCHID=oPreference.getString(STR_CHID,null);
        m_oLastDevInfo.m_strSn=oPreference.getString(STR_SN,null);
        m_oLastDevInfo.m_strTosBuildType = oPreference.getString(STR_TOS_BUILD_TYPE, null);
        m_oLastDevInfo.m_strWatchModel = oPreference.getString(STR_WATCH_MODEL, null);
        m_oLastDevInfo.m_strTosModel=oPreference.getString(STR_TOS_MODEL,null);
    }
}
