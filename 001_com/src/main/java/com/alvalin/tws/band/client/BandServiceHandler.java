package com.alvalin.tws.band.client;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;

import com.alvalin.devicemanager.band.protocol.riding.BandRidingRecordDataResp;
import com.alvalin.devicemanager.band.protocol.riding.RidingRecordDataItem;
import com.alvalin.devicemanager.band.protocol.run.BandHistoryRunDataRsp;
import com.alvalin.devicemanager.band.protocol.run.RunDataItem;
import com.alvalin.tws.band.btcore.INorvaRiaManager;
import com.alvalin.tws.band.btcore.health.AutoUpdateData;
import com.alvalin.tws.band.btcore.health.History;
import com.alvalin.tws.band.btcore.health.RidingData;
import com.alvalin.tws.band.btcore.run.RunData;
import com.alvalin.tws.band.btcore.settings.BatchSettings;
import com.alvalin.tws.band.btcore.version.Version;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.ios.framework.BleDataPack;
import com.tencent.tws.pipe.ios.framework.ClientServiceHandler;
import com.tencent.tws.pipe.ios.framework.IBleClientModule;
import com.tencent.tws.pipe.ring.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import norvaria.BandBond;
import norvaria.BandSportValue;
import norvaria.BandStepData;
import norvaria.BatchSettingsInfo;
import norvaria.HardWareInfo;
import norvaria.HistoryStepDiff;
import norvaria.RunStateArg;
import norvaria.SettingsReturnValue;
import norvaria.SoftWareInfo;
import norvaria.SportsHistory;
import norvaria.SportsHistoryItem;

import qrom.component.log.QRomLog;

/**
 * The band's GATT service. Bytes the band notifies go to the band manager; what the band manager
 * makes of them comes back through the update methods, which hand it to the phone side as the
 * band's answer frames (each answer id is its request id + 1; battery 10000, bond 10024,
 * auto-updated steps 10053 and settings results 10055 have their own ids) on the BLE pipe.
 * Versions go straight to the band device manager's handler (messages 301 and 306).
 */
public class BandServiceHandler extends ClientServiceHandler {

	private static final String TAG = "BandServiceHandler";

	/** The band's service and its one characteristic (written and notified): the band's own values are not in the code. */
	public static final UUID SERVICE_UUID = UUID.fromString("0000fef0-0000-1000-8000-00805f9b34fb");
	public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000fef1-0000-1000-8000-00805f9b34fb");
	/** Client characteristic configuration descriptor, written to turn notifications on. */
	public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private INorvaRiaManager bandManager;

	public BandServiceHandler(IBleClientModule bleClientModule, INorvaRiaManager bandManager) {
		super(bleClientModule);
		this.bandManager = bandManager;
	}

	@Override
	public UUID getServiceUUID() {
		return SERVICE_UUID;
	}

	@Override
	public List<String> getCharacteristicsToSubscribe() {
		List<String> list = new ArrayList<String>();
		list.add(CHARACTERISTIC_UUID.toString());
		return list;
	}

	@Override
	public boolean canHandleCharacteristic(BluetoothGattCharacteristic characteristic) {
		return CHARACTERISTIC_UUID.equals(characteristic.getUuid());
	}

	@Override
	public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		QRomLog.d(TAG, "handleCharacteristic:" + BleTool.getString(value));
		if (value != null && bandManager != null) {
			bandManager.onRecvData(value, value.length);
		}
	}

	@Override
	public void handleDescriptorWrite(String uuid) {
		// The link is ready once the band's notifications are on.
		if (CHARACTERISTIC_UUID.toString().equalsIgnoreCase(uuid)) {
			bleClientModule.notifyConnSuccess();
		}
	}

	@Override
	public void sendBleDataPack(BleDataPack dataPack) {
		// Band requests come as frames (sendBleDataWithCommand), not as packs.
		QRomLog.d(TAG, "sendBleDataPack, type = " + dataPack.getType());
	}

	@Override
	public int getHandleId() {
		return 60;
	}

	public static void bindBand(INorvaRiaManager bandManager, BandBond bond) {
		int ret = bandManager.doBond(bond.bondId);
		QRomLog.d(TAG, "bindBand, bondId = " + bond.bondId + ", ret = " + ret);
	}

	/** The band core has one bond call: unbinding sends the bond id again. */
	public static void unbindBand(INorvaRiaManager bandManager, BandBond bond) {
		int ret = bandManager.doBond(bond.bondId);
		QRomLog.d(TAG, "unbindBand, bondId = " + bond.bondId + ", ret = " + ret);
	}

	public static void updateBatteryPower(int ret, int level) {
		sendToPhone(10000, new byte[] { (byte) level });
	}

	/** Bond result: the first byte 0 means bonded (or unbonded) successfully. */
	public static void updateBond(int ret, int bondState) {
		QRomLog.d(TAG, "updateBond, ret = " + ret + ", bondState = " + bondState);
		sendToPhone(10024, new byte[] { (byte) ret });
	}

	public static void updateStepNumber(int ret, int stepNumber, int calories) {
		sendToPhone(10033, new BandSportValue(stepNumber, stepNumber));
	}

	public static void updateHeartRate(int ret, int heartRate) {
		sendToPhone(10035, new BandSportValue(heartRate, 0));
	}

	public static void updateStepHistory(int ret, History history) {
		sendToPhone(10037, toSportsHistory(history));
	}

	public static void updateHeartRateHistory(int ret, History history) {
		sendToPhone(10039, toSportsHistory(history));
	}

	public static void updateSleepHistory(int ret, History history) {
		sendToPhone(10041, toSportsHistory(history));
	}

	public static void updateRidingHistory(int ret, History history) {
		sendToPhone(10076, toSportsHistory(history));
	}

	/**
	 * Steps the band reported by itself (times in seconds); the history steps are the last
	 * minutes' increments, the newest at the report time.
	 */
	public static void updateAutoUpdateData(int ret, AutoUpdateData data) {
		if (data == null) {
			return;
		}
		ArrayList<HistoryStepDiff> diffs = new ArrayList<HistoryStepDiff>();
		short[] steps = data.getHistorySteps();
		if (steps != null) {
			for (int i = 0; i < steps.length; i++) {
				diffs.add(new HistoryStepDiff((data.getTime() - (steps.length - 1 - i) * 60L) * 1000L, steps[i]));
			}
		}
		sendToPhone(10053, new BandStepData("", data.getTime() * 1000L, data.getStepsAtBeijinTimezone(),
				data.getStepsAtCurrentTimezone(), diffs));
	}

	public static void updateSettings(int settingType, int ret) {
		sendToPhone(10055, new SettingsReturnValue(settingType, ret));
	}

	public static void updateHwVersion(int ret, Version version) {
		if (version != null) {
			sendToDeviceManager(301, new HardWareInfo(version.getYear(), version.getMonth(), version.getDay(),
					version.getReserve(), version.getMajVersion(), version.getMinVersion(),
					version.getRevisionNumber(), version.getVersionType()));
		}
	}

	public static void updateFirmwareVersion(int ret, Version version) {
		if (version != null) {
			sendToDeviceManager(306, new SoftWareInfo(version.getYear(), version.getMonth(), version.getDay(),
					version.getReserve(), version.getMajVersion(), version.getMinVersion(),
					version.getRevisionNumber(), version.getVersionType()));
		}
	}

	public static void updateRunHistory(int ret, RunData[] runData) {
		ArrayList<RunDataItem> items = new ArrayList<RunDataItem>();
		if (runData != null) {
			for (RunData run : runData) {
				items.add(new RunDataItem(run.getTime_stamp(), run.getSteps(), run.getTotal_time(),
						run.getDistance(), run.getAve_heart_rate()));
			}
		}
		sendToPhone(10071, new BandHistoryRunDataRsp(ret, items.size(), items));
	}

	public static void updateRidingData(int ret, RidingData[] ridingData) {
		ArrayList<RidingRecordDataItem> items = new ArrayList<RidingRecordDataItem>();
		if (ridingData != null) {
			for (RidingData riding : ridingData) {
				items.add(new RidingRecordDataItem(riding.getAve_heart_rate(), riding.getTotal_time(),
						riding.getTime_stamp(), riding.getReal_time()));
			}
		}
		sendToPhone(10074, new BandRidingRecordDataResp(items.size(), items, ret, 0));
	}

	public static void updateBatchSettings(int ret, BatchSettings s) {
		if (s == null) {
			return;
		}
		sendToPhone(10084, new BatchSettingsInfo(s.getTime(), s.getTimezone(), s.getGmtTime(), s.getGmtTimeFlag(),
				s.isAutoHrmOpen(), s.getSleepAlarmId(), s.getSleepAlarmType(), s.getSleepAlarmRepeat(),
				s.getSleepAlarmTime(), s.getSedentaryReminderDayFlags(), s.isSedentaryReminderDayEnabled(),
				s.getSedentaryReminderStartTime(), s.getSedentaryReminderEndTime(), s.getSedentaryReminderTime(),
				s.getSedentaryReminderThreshold(), s.getSedentaryReminderExclude(), s.isRaiseHandScreenOnEnabled(),
				s.isCallMessageEnabled(), s.isShortMessageEnabled(), s.isQQMessageEnabled(),
				s.isWechatMessageEnabled(), s.getStepAim()));
	}

	/** The band started (1) or stopped (2) a run by itself. */
	public static void updateRunningState(int ret, int state) {
		sendToPhone(10072, new RunStateArg(ret, state));
	}

	/** A history in the phone's form: one item per sample, intervel minutes apart, times in ms. */
	private static SportsHistory toSportsHistory(History history) {
		SportsHistory sportsHistory = new SportsHistory();
		ArrayList<SportsHistoryItem> items = new ArrayList<SportsHistoryItem>();
		sportsHistory.setVtHistoryItem(items);
		if (history == null || history.getDataArray() == null) {
			return sportsHistory;
		}
		int count = Math.min(history.getItem_count(), history.getDataArray().length);
		for (int i = 0; i < count; i++) {
			long time = (history.getTimeStamp() + i * history.getIntervel() * 60L) * 1000L;
			items.add(new SportsHistoryItem(history.getDataArray()[i], time));
		}
		sportsHistory.setItemCount(count);
		sportsHistory.setIntervel(history.getIntervel());
		if (count > 0) {
			sportsHistory.setTimestamp(items.get(count - 1).timestamp);
		}
		return sportsHistory;
	}

	private static void sendToPhone(int cmd, JceStruct data) {
		sendToPhone(cmd, data.toByteArray("UTF8"));
	}

	/** Hands a band answer frame to the BLE pipe, as received data (what 1, arg1 1). */
	private static void sendToPhone(int cmd, byte[] data) {
		QRomLog.d(TAG, "sendToPhone, cmd = " + cmd);
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = 1;
		msg.obj = Util.creatTwsMsg(cmd, data);
		BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
	}

	private static void sendToDeviceManager(int what, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		BDeviceManager.getInstance().getHandlerCallback().sendMessage(msg);
	}
}
