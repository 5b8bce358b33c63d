/*
 * Keeps two repeating alarms and two dynamically registered broadcast receivers for health data
 * upload, as one process-wide instance built on first use. Creating the instance registers a
 * connectivity receiver and an alarm receiver on the stored context. setSendAlarm arms a wake-up
 * alarm every five minutes and then a daily one. Each alarm broadcast reaches AlarmReceiver, and a
 * connectivity change reaches NetStateReceiver, which resends device info when a network and a
 * watch are both present. cancelAlarms and release undo the alarms and the registrations, and the
 * started flag links the alarm state to saveLastSendTime.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthHistoryManager;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;

import tws.component.log.TwsLog;

public class HealthSendReceiversManager {

	private static final String TAG = "HealthSendSvrReceiversManager" + LogConfig.TAG_SUFFIX;

	// 网络变化
	private NetStateReceiver netStateReceiver;
	private AlarmReceiver alarmReceiver;
	private Context context;
	private AlarmManager alarmManager;
	/**
	 * Kept so cancelAlarms can cancel the five-minute alarm later; it is null before the first
	 * setSendAlarm and again after each cancel.
	 */
	private PendingIntent sendPendingIntent;
	private PendingIntent heartRatePendingIntent;
	/**
	 * True from setSendAlarm until cancelAlarms, and saveLastSendTime writes nothing while it is
	 * false.
	 */
	private boolean started = false;
	/**
	 * Durations in milliseconds: 5 * 60 * 1000 = 300000 for the send period, 60000 for the
	 * heart-rate first delay, 86400000 for a day.
	 */
	private static final Long sendIntervalMs = (5 * 60 * 1000L);
	private static final Long shortDelayMs = (1 * 1000L);
	private static final Long initialDelayMs = (5 * 1000L);
	private static final Long heartRateIntervalMs = (1 * 60 * 1000L);
	private static final Long dayIntervalMs = (24 * 60 * 60 * 1000L);

	private static volatile HealthSendReceiversManager instance = null;

	private HealthSendReceiversManager(Context ctx){
		context = ctx;
		registerReceivers();
	}

	/**
	 * Double-checked locking on the volatile field, so only the first caller's context is kept;
	 * ctx passed on later calls is ignored until release clears the instance.
	 */
	public static HealthSendReceiversManager getInstance(Context ctx){
		if (instance == null) {
			synchronized (HealthSendReceiversManager.class) {
				if (instance == null) {
					instance = new HealthSendReceiversManager(ctx);
					TwsLog.d(TAG, "HealthSendSvrReceiversManager");
				}
			}
		}
		return instance;
	}

	/**
	 * Unregisters both receivers and drops the singleton, so the next getInstance builds a new
	 * object that registers fresh receivers; alarms already set are not cancelled here.
	 */
	public void release(){
		TwsLog.d(TAG, "### ### uninit");
		unregisterReceivers();
		instance = null;
	}

	/**
	 * The receiver object is reused across calls, but every call registers it again with the
	 * context.
	 */
	private void registerNetStateReceiver(){
		if (netStateReceiver == null) {
			netStateReceiver = new NetStateReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(netStateReceiver, filter);
	}

	private void unregisterNetStateReceiver(){
		if (netStateReceiver != null){
			context.unregisterReceiver(netStateReceiver);
		}
	}

	private void registerAlarmReceiver(){
		if (alarmReceiver == null) {
			alarmReceiver = new AlarmReceiver();
		}
		IntentFilter filter = new IntentFilter();
		// These action strings must match the intents built in setSendAlarm and setHeartRateAlarm,
		// or the alarms fire with no receiver listening.
		filter.addAction("android.alarm.send.data");
		filter.addAction("android.alarm.send.heartrate.data");
		context.registerReceiver(alarmReceiver, filter);
	}


	private void unregisterAlarmReceiver(){
		if (alarmReceiver != null) {
			context.unregisterReceiver(alarmReceiver);
		}
	}

	/**
	 * Clears started even when no alarm was set; each PendingIntent is cancelled and nulled only
	 * if it exists, so a second call does nothing more.
	 */
	public void cancelAlarms(){
		started = false;
		if (alarmManager != null) {
			if(sendPendingIntent != null){
				TwsLog.d(TAG, "healthsend2weixin cancelAlarm time:"+ TimeUtils2.formatTimestamp(System.currentTimeMillis()));
				alarmManager.cancel(sendPendingIntent);
				sendPendingIntent = null;
			}
			if(heartRatePendingIntent != null){
				alarmManager.cancel(heartRatePendingIntent);
				heartRatePendingIntent = null;
				TwsLog.d(TAG, "heartratesend2back cancelAlarm time:"+ TimeUtils2.formatTimestamp(System.currentTimeMillis()));
			}
		}
	}

	/**
	 * Reads the Wi-Fi and mobile states separately, and a null NetworkInfo leaves that state null.
	 * Mobile counts only when both infos exist and Wi-Fi is not connected; a connected Wi-Fi
	 * always returns true. For example, a null Wi-Fi info with a connected mobile network falls
	 * through to false.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		State wifiState = null;
		State mobileState = null;
		NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		wifiState = (networkInfo == null) ? null : networkInfo.getState();
		networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		mobileState = (networkInfo == null) ? null : networkInfo.getState();
		if (wifiState != null && mobileState != null && State.CONNECTED != wifiState && State.CONNECTED == mobileState) {
			return true;
		} else if (wifiState != null && mobileState != null && State.CONNECTED != wifiState && State.CONNECTED != mobileState) {
			return false;
		} else if (wifiState != null && State.CONNECTED == wifiState) {
			return true;
		}
		return false;
	}

	/**
	 * Cancels any earlier alarms first, so repeated calls re-arm the alarms instead of stacking
	 * them; cancelAlarms clears started, and started is set again below.
	 */
	public void setSendAlarm() {
		if (alarmManager != null) {
			cancelAlarms();
		}
		Intent intent = new Intent();
		intent.setAction("android.alarm.send.data");
		// Both PendingIntents use request code 0, but their intents have different actions, so
		// Android keeps them apart; FLAG_UPDATE_CURRENT reuses an existing match.
		sendPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device: the first broadcast comes 5000 ms from now and then one
		// every 300000 ms.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + initialDelayMs, sendIntervalMs, sendPendingIntent);
		started = true;
		TwsLog.d(TAG, "healthsend2weixin HealthSendDataAlarmReceiver setSendSrvAlarm time:" + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
		// The heart-rate alarm reuses the alarmManager fetched just above.
		setHeartRateAlarm();
	}

	/**
	 * Needs alarmManager to have been fetched by setSendAlarm, which is the caller here. RTC does
	 * not wake the device: the first broadcast comes 60000 ms from now and then one every 86400000
	 * ms.
	 */
	public void setHeartRateAlarm(){
		Intent intent = new Intent();
		intent.setAction("android.alarm.send.heartrate.data");
		heartRatePendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + heartRateIntervalMs, dayIntervalMs, heartRatePendingIntent);
		TwsLog.d(TAG, "heartratesend2back HealthSendDataAlarmReceiver setSendHeartRateAlarm time:" + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
	}

	public void registerReceivers() {
		registerNetStateReceiver();
		registerAlarmReceiver();
	}

	public void unregisterReceivers() {
		unregisterNetStateReceiver();
		unregisterAlarmReceiver();
	}

	/**
	 * Stores TimeUtils2.getCurrentDayMillis() under a fixed key in a private preferences file, and
	 * only while alarms are started; commit writes synchronously.
	 */
	public void saveLastSendTime() {
		if (started) {
			context.getSharedPreferences("sp_health_last_send", Context.MODE_PRIVATE)
					.edit().putLong("sp_health_last_send_key", TimeUtils2.getCurrentDayMillis()).commit();
		}
	}


	/**
	 * Uses the manager's stored context rather than the receiver's parameter for preferences and
	 * device-info calls.
	 */
	private class NetStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Device dev =  DevMgr.getInstance().connectedDev();
			// Both a usable network (by isNetworkConnected) and a connected watch are required;
			// otherwise only a log line is written.
			if (isNetworkConnected() && dev != null) {
				TwsLog.d("HealthDataNetStateReceiver", "healthsend2weixin HealthDataNetStateReceiver net on time:"+ TimeUtils2.formatTimestamp(System.currentTimeMillis()));
				String deviceType = HealthSpStore.getString(HealthSendReceiversManager.this.context, "health_sp_sdevicetype");
				// A missing stored device type triggers sendGetDeviceQCodeReq, while the resend
				// check below still runs.
				if (deviceType == null) {
					HealthDeviceInfoHandler2.getInstance(HealthSendReceiversManager.this.context).sendGetDeviceQCodeReq();
					TwsLog.d("HealthDataNetStateReceiver","onReceive HEALTH_SP_SDEVICETYPE == null");
				}
				// The stored flag defaults to false when absent, and false leads to clearing the
				// resend-stopped state and sending device info again.
				boolean flag = HealthSpStore.getBoolean(HealthSendReceiversManager.this.context, "health_sp_fresh_banding_flag",false);
				TwsLog.d("HealthDataNetStateReceiver","healthsend2weixin flag:"+flag);
				if (!flag) {
					TwsLog.d("HealthDataNetStateReceiver","healthsend2weixin HealthDataNetStateReceiver net on resend");
					HealthDataWubManager.getInstance().setResendStopped(false);
					HealthDeviceInfoHandler2.getInstance(HealthSendReceiversManager.this.context).sendDeviceInfo();
				}
			}else{
				TwsLog.d("HealthDataNetStateReceiver", "healthsend2weixin HealthDataNetStateReceiver net off time:"+ TimeUtils2.formatTimestamp(System.currentTimeMillis()));
			}
		}
	}

	/**
	 * Dispatches on the intent action, because one receiver is registered for both alarm actions.
	 */
	private class AlarmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("android.alarm.send.data".equals(intent.getAction())) {
				TwsLog.d(TAG, "healthsend2weixin HealthSendDataAlarmReceiver time:"+ TimeUtils2.formatTimestamp(System.currentTimeMillis()));
				TwsLog.d("STEPALARM", "ACTION_ALARM_SEND_DATA time =  " + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
				// Each five-minute alarm asks HealthHistoryManager for a report with the flags
				// false, false, true.
				HealthHistoryManager.getInstance().reportHealth(false,false,true);
			}else if("android.alarm.send.heartrate.data".equals(intent.getAction())){
				// The daily heart-rate alarm only writes log lines here.
				TwsLog.d("STEPALARM", "ACTION_ALARM_SEND_HEARTRATE_DATA time =  " + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
				TwsLog.d(TAG, "heartratesend2back HealthSendDataAlarmReceiver receive time:"+TimeUtils2.formatTimestamp(System.currentTimeMillis()));

			}
		}
	}

}
