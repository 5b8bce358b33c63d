/*
 * Tracks the info reported by the connected watch, plus a copy of the last connected watch's info
 * that survives restarts in SharedPreferences. updateWatchDeviceInfo copies each field of the
 * protocol message into one reused WatchDeviceInfo and remembers the device it came from. It then
 * writes the string fields to prefs and mirrors them into lastConnectedWatchInfo.
 * getWatchDeviceInfo returns the live object only for the device that last sent an update.
 * getLastConnectedWatchDeviceInfo loads the saved copy on first use. start and stop register and
 * unregister a receiver for the device-connected action.
 */
package com.tencent.tws.phoneside.framework;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.WatchAccountInfo;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.AccountInfoProto;

public class WatchDeviceInfoHelper {
	
	public static String ACTION_DEV_INFO_UPDATED = "Action.Tws.DevInfoUpdated";  

	//< used to saveToPrefs
	private static String PREFS_NAME = "LastConnectedWatch"; 
	/**
	 * Preference keys. saveToPrefs and loadFromPrefs must use the same key for each field, or
	 * saved values do not come back.
	 */
	private static String KEY_QUA = "Qua"; 
	private static String KEY_ANDROID_OS_VER = "AndroidOsVer";
	private static String KEY_DEV_ID = "DevId";
	private static String KEY_TOS_VER = "TosVer";
	private static String KEY_BUILD_NO = "BuildNo";
	private static String KEY_LC = "LC";
	private static String KEY_LCID = "LCID";
	private static String KEY_VENDOR_NAME = "VendorName";
	private static String KEY_PRODUCT_NAME = "ProductName";
	private static String KEY_CHID = "CHID";
	private static String KEY_SN = "Sn";
	private static String KEY_TOS_BUILD_TYPE = "TosBuildType";
	private static String KEY_WATCH_MODEL = "WatchModel";
	private static String KEY_TOS_MODEL = "TosModel";
	//>
	
	
	private static final String TAG = WatchDeviceInfoHelper.class.getName();
	/**
	 * Volatile so the unlocked null check in getInstance sees a fully constructed helper.
	 */
	private static volatile WatchDeviceInfoHelper instance = null;
	private static Object instanceLock = new Object();
	
	/**
	 * The device of the last update. It is null until the first update, and getWatchDeviceInfo
	 * returns null until then.
	 */
	private Device connectedDevice = null;
	private long lastConnectTime = -1;
	private Object dataLock = new Object();
	/**
	 * A single instance updated in place, so callers keeping the returned reference see later
	 * updates.
	 */
	private WatchDeviceInfo watchDeviceInfo = new WatchDeviceInfo ();
	
	/**
	 * Null until saveToPrefs or loadFromPrefs creates it.
	 */
	private WatchDeviceInfo lastConnectedWatchInfo = null;
	
	private WatchDeviceInfoHelper () { }
	
	public static WatchDeviceInfoHelper getInstance () {
		if (null == instance) {
			synchronized (instanceLock) {
				if (null == instance) {
					instance = new WatchDeviceInfoHelper ();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns null for any other device, including a null argument, because isSameDevice requires
	 * a recorded, equal device.
	 */
	public synchronized WatchDeviceInfo getWatchDeviceInfo (Device dev) {
		if (!isSameDevice (dev)) {
			return null;
		}
		return watchDeviceInfo;
	}
	
	/**
	 * Prefs are read at most once. After that, saveToPrefs keeps this copy current in memory.
	 */
	public synchronized WatchDeviceInfo getLastConnectedWatchDeviceInfo () {
		if (null == lastConnectedWatchInfo) {
			loadFromPrefs();
		}
		return lastConnectedWatchInfo;
	}
	
	//< life cycle
	public void start() {
		registerConnectReceiver();
	}
	
	public void stop () {
		// Android throws IllegalArgumentException when unregistering a receiver that is not
		// registered, so start must have run first.
		GlobalObj.g_appContext.unregisterReceiver(connectReceiver);
	}
	//>
	
	public void updateWatchDeviceInfo (com.tencent.tws.proto.WatchDeviceInfo info, Device dev) {
		// Account info, converted by toAccountInfo, and the model id are kept only in the live
		// object. copyInfo and the prefs carry the string fields alone, so the last-connected copy
		// lacks them.
		synchronized (dataLock) {
		  connectedDevice = dev;
		  watchDeviceInfo.m_strQua               = info.getStrQua() ;
          watchDeviceInfo.m_strAndroidOsVer      = info.getStrAndroidOsVer();
          watchDeviceInfo.m_strDevId             = info.getStrWatchDeviceId() ;
          watchDeviceInfo.m_strTosVer            = info.getStrTosVer();
          watchDeviceInfo.m_strBuildNo           = info.getStrBuildNo();
          watchDeviceInfo.m_strCHID              = info.getStrCHID();
          watchDeviceInfo.m_strLC                = info.getStrLC();
          watchDeviceInfo.m_strLCID              = info.getStrLCID();
          watchDeviceInfo.m_strVendorName        = info.getStrVendorName();
          watchDeviceInfo.m_strProductName       = info.getStrProductName() ;
          watchDeviceInfo.m_strSn                = info.getStrSn();
          watchDeviceInfo.m_strTosBuildType       = info.getStrTosBuildType();
          watchDeviceInfo.m_strWatchModel         = info.getStrWatchModel();
          watchDeviceInfo.m_oWatchAccountInfo     = toAccountInfo (info.oAccountInfo);
          watchDeviceInfo.m_nModelId              = info.nWatchModelId;
          watchDeviceInfo.m_strTosModel        = info.strTosModel;
          
          // Saving inside the lock ensures the stored copy matches exactly this update.
          saveToPrefs ();
		}
		
	}
	
	private WatchAccountInfo toAccountInfo ( AccountInfoProto proto) {
		return new WatchAccountInfo (proto.enumAccountType, proto.strAccountId );
	}
	
	/**
	 * Created with each helper instance and bound to it. start and stop register and unregister
	 * this same object.
	 */
	private BroadcastReceiver connectReceiver = new DeviceConnectedReceiver (this);
	
	private void registerConnectReceiver () {
		IntentFilter filter = new IntentFilter ();
		filter.addAction("Action.Tws.device_connected");
		GlobalObj.g_appContext.registerReceiver(connectReceiver, filter);
	}

	/**
	 * Returns false when no device has been recorded yet; otherwise it compares with
	 * Device.equals.
	 */
	private boolean isSameDevice (Device currentConnectedDev) {
		if (connectedDevice != null && connectedDevice.equals(currentConnectedDev)) {
			return true;
		}
		return false;
		
	}
	
	private void saveToPrefs () {
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences settings = GlobalObj.g_appContext.getSharedPreferences(PREFS_NAME, 0); 
		SharedPreferences.Editor editor = settings.edit(); 
		
		if (null == lastConnectedWatchInfo) {
			lastConnectedWatchInfo = new WatchDeviceInfo ();
		} 
		// The in-memory copy is refreshed too, so getLastConnectedWatchDeviceInfo sees the new
		// data without rereading prefs.
		copyInfo (watchDeviceInfo, lastConnectedWatchInfo);
		
		editor.putString (KEY_QUA, watchDeviceInfo.m_strQua) ;                         
		editor.putString (KEY_ANDROID_OS_VER, watchDeviceInfo.m_strAndroidOsVer);      
		editor.putString (KEY_DEV_ID, watchDeviceInfo.m_strDevId);                     
		editor.putString (KEY_TOS_VER, watchDeviceInfo.m_strTosVer);                   
		editor.putString (KEY_BUILD_NO, watchDeviceInfo.m_strBuildNo);                 
		editor.putString (KEY_LC, watchDeviceInfo.m_strLC);                            
		editor.putString (KEY_LCID, watchDeviceInfo.m_strLCID);                        
		editor.putString (KEY_VENDOR_NAME, watchDeviceInfo.m_strVendorName);           
		editor.putString (KEY_PRODUCT_NAME, watchDeviceInfo.m_strProductName);         
		editor.putString (KEY_CHID, watchDeviceInfo.m_strCHID);                        
		editor.putString (KEY_SN, watchDeviceInfo.m_strSn);                            
		editor.putString (KEY_TOS_BUILD_TYPE, watchDeviceInfo.m_strTosBuildType);        
		editor.putString (KEY_WATCH_MODEL, watchDeviceInfo.m_strWatchModel);          
		editor.putString (KEY_TOS_MODEL, watchDeviceInfo.m_strTosModel);          

		editor.commit(); 
	}
	
	/**
	 * Copies only the string references; account info and model id are not copied.
	 */
	private void copyInfo ( WatchDeviceInfo src,  WatchDeviceInfo dest) {
		dest.m_strQua               = src.m_strQua;
		dest.m_strAndroidOsVer     =src.m_strAndroidOsVer;
		dest.m_strDevId            =src.m_strDevId;
		dest.m_strTosVer           =src.m_strTosVer;
		dest.m_strBuildNo          =src.m_strBuildNo;
		dest.m_strLC               =src.m_strLC;
		dest.m_strLCID             =src.m_strLCID;
		dest.m_strVendorName       =src.m_strVendorName;
		dest.m_strProductName      =src.m_strProductName;
		dest.m_strCHID             =src.m_strCHID;
		dest.m_strSn               =src.m_strSn;
		dest.m_strTosBuildType     =src.m_strTosBuildType;
		dest.m_strWatchModel       =src.m_strWatchModel;
		dest.m_strTosModel       =src.m_strTosModel;
	}
	
	private void loadFromPrefs ( ){
		// Missing keys yield null fields. Before any watch has been saved, the returned object
		// exists but every string in it is null.
		if (null == lastConnectedWatchInfo) {
			lastConnectedWatchInfo = new WatchDeviceInfo ();
		}
		SharedPreferences settings = GlobalObj.g_appContext.getSharedPreferences(PREFS_NAME, 0); 
		
		lastConnectedWatchInfo.m_strQua                 =settings.getString(KEY_QUA, null);
		lastConnectedWatchInfo.m_strAndroidOsVer        =settings.getString(KEY_ANDROID_OS_VER, null);
		lastConnectedWatchInfo.m_strDevId               =settings.getString(KEY_DEV_ID, null);
		lastConnectedWatchInfo.m_strTosVer              =settings.getString(KEY_TOS_VER, null);
		lastConnectedWatchInfo.m_strBuildNo             =settings.getString(KEY_BUILD_NO, null);
		lastConnectedWatchInfo.m_strLC                  =settings.getString(KEY_LC, null);
		lastConnectedWatchInfo.m_strLCID                =settings.getString(KEY_LCID, null);
		lastConnectedWatchInfo.m_strVendorName          =settings.getString(KEY_VENDOR_NAME, null);
		lastConnectedWatchInfo.m_strProductName         =settings.getString(KEY_PRODUCT_NAME, null);
		lastConnectedWatchInfo.m_strCHID                =settings.getString(KEY_CHID, null);
		lastConnectedWatchInfo.m_strSn                  =settings.getString(KEY_SN, null);
		lastConnectedWatchInfo.m_strTosBuildType        =settings.getString(KEY_TOS_BUILD_TYPE, null);
		lastConnectedWatchInfo.m_strWatchModel          =settings.getString(KEY_WATCH_MODEL, null);
		lastConnectedWatchInfo.m_strTosModel          =settings.getString(KEY_TOS_MODEL, null);
	}
}
