/*
 * Picks per-device-model SharedPreferences files for notification, health-setting and OTA data,
 * reading the current model from DeviceModelHelper with the global app context on every call.
 * Lanjing and Bohai get their own suffixed files, while NorvaRia and any other model fall back to
 * one default name. The model checks run in the same order in every method, so the first matching
 * helper decides.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

public class SettingSpFactory {	
	/**
	 * The file depends on the device model, which is looked up on every call. NorvaRia and
	 * unrecognized models share "sp_notification".
	 */
	public static SharedPreferences createNotificationSp() {
	    SharedPreferences sp;
	    String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
		if(DeviceModelHelper.isNorvaRia(deviceModel)){
			sp = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext, "sp_notification", Context.MODE_PRIVATE);
		}else if(DeviceModelHelper.isLanjing(deviceModel)){
			sp = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext, "sp_notification_lanjing", Context.MODE_PRIVATE);
		}else if(DeviceModelHelper.isBohai(deviceModel)) {
			sp = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext, "sp_notification_bohai",
					Context.MODE_PRIVATE);
		} else {
			sp = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext, "sp_notification",
					Context.MODE_PRIVATE);
		}
		return sp;
	}
	
	/**
	 * Returns the same file names createSettingSp opens, for callers that need the name rather
	 * than the instance. Any model added here must be added there too, or the two disagree.
	 */
	public static String getSettingSpName(){
		String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
		String spName = "";
		if(DeviceModelHelper.isNorvaRia(deviceModel)){
			spName = "sp_health_settings";
		}else if(DeviceModelHelper.isLanjing(deviceModel)){
			spName = "sp_health_settings_lanjing";
		}else if(DeviceModelHelper.isBohai(deviceModel)){
			spName = "sp_health_settings_bohai";
		} else {
			spName = "sp_health_settings";
		}

		return spName;
	}

	public static SharedPreferences createSettingSp() {
		SharedPreferences sp;
		String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
		// NorvaRia and unrecognized models share "sp_health_settings", so their settings are not
		// kept apart.
		if (DeviceModelHelper.isNorvaRia(deviceModel)) {
			sp = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext,
					"sp_health_settings", Context.MODE_PRIVATE);
		} else if (DeviceModelHelper.isLanjing(deviceModel)) {
			sp = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext,
					"sp_health_settings_lanjing",
					Context.MODE_PRIVATE);
		} else if (DeviceModelHelper.isBohai(deviceModel)) {
			sp = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext,
					"sp_health_settings_bohai",
					Context.MODE_PRIVATE);
		} else {
			sp = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext,
					"sp_health_settings", Context.MODE_PRIVATE);
		}
		return sp;
	}
	
	/**
	 * For Lanjing and Bohai this returns that model's health-settings file, so OTA keys and
	 * settings keys share one file and must not collide. Other models use
	 * SharedPreferencesUtils.SP_SPORT_FILE_NAME.
	 */
	public static String getOTASpName(){
		String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
		String spName = "";
		if(DeviceModelHelper.isNorvaRia(deviceModel)){
			spName = SharedPreferencesUtils.SP_SPORT_FILE_NAME;
		}else if(DeviceModelHelper.isLanjing(deviceModel)){
			spName = "sp_health_settings_lanjing";
		}else if(DeviceModelHelper.isBohai(deviceModel)){
			spName = "sp_health_settings_bohai";
		} else {
			spName = SharedPreferencesUtils.SP_SPORT_FILE_NAME;
		}

		return spName;
	}
}
