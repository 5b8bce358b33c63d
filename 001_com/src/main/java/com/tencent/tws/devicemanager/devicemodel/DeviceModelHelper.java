/*
 * Keeps the model string of the paired device, holds it in memory, stores it in a private
 * preference file and broadcasts an intent when it changes. Callers write through setDeviceModle
 * and read through getDeviceModel, which fills the in-memory copy from preferences on first use.
 * getCurrentDeviceId and getServiceId then map the stored model onto the matching per-device info
 * manager or numeric service id. The static is-checks compare a given string to one model
 * constant, while isNewProtocal and isWatch test the in-memory field directly.
 */
package com.tencent.tws.devicemanager.devicemodel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tws.framework.common.BohaiDeviceInfoManager;
import com.tencent.tws.framework.common.KronabyDeviceInfoManager;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.common.MobileDeviceInfoManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.SharedPreferencesUtils;

import qrom.component.log.QRomLog;

/**
 * One instance per process holds the cached model; getInstance creates it lazily without any
 * locking.
 */
public class DeviceModelHelper {
	private static DeviceModelHelper sModelHelper;
	private static final String DEVICE_MODEL = "DEVICE_MODEL";
	public static final String DEVICE_MODEL_NORVARIA = "NORVARIA"; //手环
	public static final String DEVICE_MODEL_BOHAI = "PACEBOHAI"; //手表
	public static final String DEVICE_MODEL_LANJING = "PACELANJING"; //手表
	public static final String DEVICE_MODEL_PANGU = "PACE_PANGU"; //潘神手表
	public static final String DEVICE_MODEL_HENGSHAN = "PACE_HENGSHAN"; //横山
	public static final String DEVICE_MODEL_HYPE_1 = "ALVALIN_HYPE_1";
	public static final String DEVICE_MODEL_MOBILE = "PACEMOBILE"; //移动端
	public static final String DEVICE_MODEL_PACEKRONABY = "PACEKRONABY"; //克罗纳比
	/**
	 * Returned by getServiceId when the stored model matches none of its branches, an empty model
	 * included.
	 */
	public static final int SERVICE_ID_INVALID = -1;
	/**
	 * Shares the value 1 with SERVICE_ID_NORVARIA, so a service id alone cannot tell these two
	 * models apart.
	 */
	public static final int SERVICE_ID_HYPE_1 = 1;
	public static final int SERVICE_ID_NORVARIA = 1;
	public static final int SERVICE_ID_HENGSHAN = 2;
	public static final int SERVICE_ID_KRONABY = 3;
	public static final int SERVICE_ID_ANKO = 7;
	public static final int SERVICE_ID_DOVE = 6; //新手表dove，鸽子，
	public static final int SERVICE_ID_BOHAI = 4; //渤海手表
	public static final int SERVICE_ID_PANGU = 5; //潘神手表
	public static final int SERVICE_ID_LANJING = 8; //蓝井
	public static final int SERVICE_ID_MOBILE = 9; //移动端

	/**
	 * Sent by onModelChanged; the two extras below carry the previous and the new model strings.
	 */
	public static final String BROADCAST_ACTION_MODEL_CHANGED = "com.alvalin.band.BROADCAST_ACTION_MODEL_CHANGED";
	public static final String INTENT_EXTRA_OLD_MODEL = "old_model";
	public static final String INTENT_EXTRA_CUR_MODEL = "current_model";

	/**
	 * In-memory copy of the persisted model; the empty string means not loaded yet, so
	 * getDeviceModel rereads preferences for as long as it stays empty.
	 */
	private String mDeviceModel = "";
	private static final String PREFERENCE_NAME = "paceDeviceMODEL";

	private DeviceModelHelper() {

	}

	public static DeviceModelHelper getInstance() {
		if (null == sModelHelper) {
			sModelHelper = new DeviceModelHelper();
		}
		return sModelHelper;
	}
	
	/**
	 * Reads the current model first, which may load it from preferences, so setting the same value
	 * again changes nothing and sends no broadcast. On a change it updates the field, writes the
	 * preference with a synchronous commit and only then broadcasts. For example, going from
	 * PACEBOHAI to PACELANJING sends old_model=PACEBOHAI and current_model=PACELANJING.
	 */
	public void setDeviceModle(Context context, String deviceModle) {
		String oldModel = getDeviceModel(context);
		if (TextUtils.equals(deviceModle, oldModel)) {
			return;
		}
		mDeviceModel = deviceModle; 
		// The new exception is passed only so the log records the call stack that changed the
		// model.
		QRomLog.d("DeviceModelHelper", "setDeviceModle deviceModle = " + deviceModle, new RuntimeException());
		SharedPreferencesUtils.putString(context, PREFERENCE_NAME, DEVICE_MODEL, deviceModle).commit();
		//这里发一个设备发生改变的广播
		onModelChanged(context, oldModel, deviceModle);
	}
	
	/**
	 * Returns the cached model and loads it from the preference file only while the cache is
	 * empty. With nothing stored it returns the empty string and rereads preferences on every
	 * call.
	 */
	public String getDeviceModel(Context context) {
	     if(com.tencent.tws.util.TextUtils.isEmpty(mDeviceModel)) {
	    	 mDeviceModel = SharedPreferencesUtils.getString(context, PREFERENCE_NAME, DEVICE_MODEL, "");
	     }
		return mDeviceModel;
	}

	private void onModelChanged(Context context, String oldModel, String curModel) {
		Intent intent = new Intent(BROADCAST_ACTION_MODEL_CHANGED);
		intent.putExtra(INTENT_EXTRA_OLD_MODEL, oldModel);
		intent.putExtra(INTENT_EXTRA_CUR_MODEL, curModel);
		context.sendBroadcast(intent);
	}
	
	public static boolean isBohai(String deviceMode) {
		return DEVICE_MODEL_BOHAI.equals(deviceMode);
	}

	public static boolean isLanjing(String deviceMode) {
		return DEVICE_MODEL_LANJING.equals(deviceMode);
	}

	public static boolean isNorvaRia(String deviceModel) {
		return DEVICE_MODEL_NORVARIA.equals(deviceModel);
	}

	public static boolean isMobile(String deviceModel) {
		return DEVICE_MODEL_MOBILE.equals(deviceModel);
	}
	
	
	/**
	 * Picks the device id source by model: HYPE_1, PANGU and HENGSHAN share the last connected
	 * watch record, and each other known model asks its own manager. An unknown or empty model
	 * yields the empty string.
	 */
	public String getCurrentDeviceId() {
		String deviceId = "";
		String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(HostProxy.getApplication());
		if (null != deviceModel) {
			if (deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_HYPE_1)
					|| deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_PANGU)
					|| deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_HENGSHAN)) {
				deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
			} else if (deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_NORVARIA)) {
				deviceId = BDeviceManager.getInstance().getDeviceId();
			} else if (deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_PACEKRONABY)) {
				deviceId = KronabyDeviceInfoManager.getInstance().getDeviceId();
			} else if (deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_MOBILE)) {
				deviceId = MobileDeviceInfoManager.getInstance().getDeviceId();
			} else if (isBohai(deviceModel)) {
				deviceId = BohaiDeviceInfoManager.getInstance().getDeviceId();
			} else if (isLanjing(deviceModel)) {
				deviceId = LanjingDeviceInfoManager.getInstance().getDeviceId();
			}
		}

		return deviceId;
	}

	/**
	 * Maps the stored model to its service id, following the same branch order as
	 * getCurrentDeviceId; for example PACEKRONABY gives 3, and anything unmatched gives
	 * SERVICE_ID_INVALID, that is -1.
	 */
	public int getServiceId() {
		String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(HostProxy.getApplication());
		if (null != deviceModel) {
			if (deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_HYPE_1)) {
				return DeviceModelHelper.SERVICE_ID_HYPE_1;
			} else if (deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_PANGU)) {
				return DeviceModelHelper.SERVICE_ID_PANGU;
			} else if (deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_HENGSHAN)) {
				return DeviceModelHelper.SERVICE_ID_HENGSHAN;
			} else if (deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_NORVARIA)) {
				return DeviceModelHelper.SERVICE_ID_NORVARIA;
			} else if (deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_PACEKRONABY)) {
				return DeviceModelHelper.SERVICE_ID_KRONABY;
			} else if (deviceModel.equals(DeviceModelHelper.DEVICE_MODEL_MOBILE)) {
				return DeviceModelHelper.SERVICE_ID_MOBILE;
			} else if (isBohai(deviceModel)) {
				return DeviceModelHelper.SERVICE_ID_BOHAI;
			} else if (isLanjing(deviceModel)) {
				return DeviceModelHelper.SERVICE_ID_LANJING;
			}
		}
		return DeviceModelHelper.SERVICE_ID_INVALID;
	}

	/**
	 * Reads the field directly instead of calling getDeviceModel, so it returns false until the
	 * model has been loaded or set in this process; it is true only for the BOHAI and LANJING
	 * models.
	 */
	public boolean isNewProtocal() {
		return isBohai(mDeviceModel) || isLanjing(mDeviceModel);
	}

	/**
	 * Like isNewProtocal, it reads the field without loading it, and it counts only the BOHAI
	 * model.
	 */
	public boolean isWatch() {
		return isBohai(mDeviceModel);
	}
}
