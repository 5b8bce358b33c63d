/*
 * Turns queued band request packets into INorvaRiaManager calls, one request at a time, on a
 * single write thread. Bytes passed to sendBleDataWithCommand become Commands. The PROTOCOL_WRITE
 * thread takes the only semaphore permit, dequeues a Command, arms a 10 s timeout and decodes the
 * packet in handlePacket, which calls the matching bandManager method. Bytes the manager wants
 * written come back through dataSender and go to addCommandToQueue, addressed to the band service
 * and characteristic. Reply callbacks in bandCallback stop the timeout and return the permit, so
 * the next Command waits for a reply, the timeout, a skipped command code below 10000 or a
 * disconnect.
 */
package com.alvalin.tws.band.client;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alvalin.devicemanager.band.protocol.riding.BandRidingRecordDataReq;
import com.alvalin.devicemanager.band.protocol.run.BandHistoryRunDataReq;
import com.alvalin.devicemanager.band.test.TestCommandReporter;
import com.alvalin.protocal.model.alarm.AlarmSettings;
import com.alvalin.tws.band.btcore.INorvaRiaCallback;
import com.alvalin.tws.band.btcore.INorvaRiaDataSender;
import com.alvalin.tws.band.btcore.INorvaRiaManager;
import com.alvalin.tws.band.btcore.health.AutoUpdateData;
import com.alvalin.tws.band.btcore.health.Fitness;
import com.alvalin.tws.band.btcore.health.History;
import com.alvalin.tws.band.btcore.health.RidingData;
import com.alvalin.tws.band.btcore.run.RunData;
import com.alvalin.tws.band.btcore.settings.BatchSettings;
import com.alvalin.tws.band.btcore.utils.TimeTools;
import com.alvalin.tws.band.btcore.version.Version;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.ios.IosTimeoutMgr;
import com.tencent.tws.pipe.ios.client.BleClientBaseModule;
import com.tencent.tws.pipe.ios.data.BleData;
import com.tencent.tws.pipe.ios.framework.Command;
import com.tencent.tws.pipe.ios.framework.ConnectionState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.Semaphore;

import norvaria.AlarmSetting;
import norvaria.AlarmSettingArray;
import norvaria.BandBond;
import norvaria.BandGMTTime;
import norvaria.BandHeartRate;
import norvaria.BandMainInterface;
import norvaria.BandNoDisturbReq;
import norvaria.BandNotificationSwitchArg;
import norvaria.BandScreenOnReq;
import norvaria.BandSendBitmapReq;
import norvaria.BandSleep;
import norvaria.BandSportArg;
import norvaria.BandTargetStepReminderReq;
import norvaria.BandUserProfile;
import norvaria.PhoneOsArg;
import norvaria.RunDownLoadParam;
import norvaria.SedentarySettings;

import qrom.component.log.QRomLog;

/**
 * Serialises band requests arriving as TwsMsg packets onto INorvaRiaManager. Each request waits
 * for its matching INorvaRiaCallback reply, or for a 10 s timeout, before the next one is sent.
 */
@TargetApi(21)
public class BandBleClientModule extends BleClientBaseModule {

	private static final String TAG = "NorvaRiaBleClientModule";

	private static final String PROTOCOL_WRITE_THREAD_NAME = "PROTOCOL_WRITE";

	/**
	 * Single worker created by startRequestThread; it is set back to null when its loop exits, so
	 * the next start builds a new thread.
	 */
	private Thread writeThread;

	//current command & commands and related timer
	private BlockingDeque<Command> commandQueue = new LinkedBlockingDeque<Command>();
	/**
	 * Holds one permit. The write thread takes it before dispatching each Command, and a reply
	 * callback, the timeout, a skipped code or a disconnect gives it back. releaseSemaphore does
	 * not raise the count above one.
	 */
	private Semaphore semaphore = new Semaphore(1);
	/**
	 * Loop flag of the write thread; set true on every startRequestThread call and false when the
	 * loop exits on interruption or an exception.
	 */
	private boolean running = false;
	/**
	 * Command most recently taken by the write thread; cleared on disconnect.
	 */
	private Command currentCommand;
	
	//timeout listener id
	private volatile Integer timeoutWaiterId;

	/**
	 * Shared manager from BandManagerProvider; the constructor points its callback and data sender
	 * at this module.
	 */
	INorvaRiaManager bandManager = null;
	
	/**
	 * Wires the callback and data sender before the write thread starts, so the first dispatched
	 * request already sends its bytes through dataSender and reports back to bandCallback.
	 */
	public BandBleClientModule() {
		bandManager = BandManagerProvider.getInstance().getBandManager();
		bandManager.setCallback(bandCallback);
		bandManager.setDataSender(dataSender);
		startRequestThread();
		QRomLog.d(TAG, "create NorvaRiaBleClientModule");
	}
	
	@Override
	public void sendBleData(BleData bleData) {
		QRomLog.e(TAG, "sendBleData");

	}

	/**
	 * Reply handler for bandManager. Most methods hand the decoded result to BandServiceHandler
	 * first, then stop the pending timeout and return the permit, which lets the write thread
	 * dispatch the next queued Command only after the result has been passed on.
	 */
	INorvaRiaCallback bandCallback = new INorvaRiaCallback() {

		@Override
		public void onAutoUpdateData(int error, AutoUpdateData data) {
			QRomLog.d(TAG, "onStepAutoUpdateDataReturn");
			BandServiceHandler.updateAutoUpdateData(error, data);
		}

		@Override
		public void onTestCallback() {
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onTestCallback");
		}

		@Override
		public void onNotifyReturn(int arg0, int arg1) {
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onNotifyReturn, keyID = " + arg0 + ", value = " + arg1);
		}

		@Override
		public void onANCSStateReturn(int arg0, int arg1) {
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onANCSStateReturn, arg0 = " + arg0 + ", arg1 = " + arg1);
		}

		@Override
		public void onFactoryResetReturn(int ret, int param) {

		}

		@Override
		public void onBatteryPowerReturn(int arg0, int arg1) {
			BandServiceHandler.updateBatteryPower(arg0, arg1);
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onBatteryPowerReturn, arg0 = " + arg0 + ", arg1 = " + arg1);
		}

		@Override
		public void onFactoryTestReturn(int type, int result) {
			if (type == 102) {
				QRomLog.d(TAG, "onFactoryTestReturn Hrm Stub data setting return " + result);
			} else if (type == 103) {
				QRomLog.d(TAG, "onFactoryTestReturn Sedentary Stub data setting return " + result);
			} else if(type == 100){
				QRomLog.d(TAG, "onFactoryTestReturn Step Stub data setting return " + result);
			}
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
		}

		@Override
		public void onStepNumberReturn(int ret, int stepNumber, int calories) {
			
			BandServiceHandler.updateStepNumber(ret, stepNumber, calories);
			
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onStepNumberReturn");
		}

		@Override
		public void onStepHistoryReturn(int ret, History history) {
			
			BandServiceHandler.updateStepHistory(ret, history);
			
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onStepHistoryReturn");
		}

		@Override
		public void onHeartRateReturn(int ret, int heartRateValue) {
			BandServiceHandler.updateHeartRate(ret, heartRateValue);
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onHeartRateReturn");
		}

		@Override
		public void onHeartRateHistoryReturn(int ret, History history) {
			
			BandServiceHandler.updateHeartRateHistory(ret, history);
			
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onHeartRateHistoryReturn");
		}

		@Override
		public void onSleepHistoryReturn(int ret, History history) {
			
			BandServiceHandler.updateSleepHistory(ret, history);
			
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onSleepHistoryReturn");
		}

		@Override
		public void onGetHwVersion(int ret, Version hardWareVersion) {
			
			BandServiceHandler.updateHwVersion(ret, hardWareVersion);

			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onGetHwVersion verson = " + hardWareVersion);
		}

		@Override
		public void onGetFirmwareVersion(int ret, Version firmwareVersion) {
			
			QRomLog.d(TAG, "onGetFirmwareVersion version  " + firmwareVersion);
			
			BandServiceHandler.updateFirmwareVersion(ret, firmwareVersion);
			
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}

		}

		@Override
		public void onBond(int arg0, int arg1, String arg2) {
			
			BandServiceHandler.updateBond(arg0, arg1);
			
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onBond userId = " + arg2);

		}

		@Override
		public void onGetAlarm(int ret, AlarmSettings[] data) {
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onGetAlarm");
		}

		@Override
		public void onSettingsReturn(int arg0, int arg1, int arg2) {
			
			BandServiceHandler.updateSettings(arg1, arg2);
			
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}

			QRomLog.d(TAG, "onSettingsReturn settingType = " + arg1 + ", ret = " + arg2);
		}

		@Override
		public void onGetChannelReturn(int ret, int channel) {
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onGetChannelReturn");
		}

		@Override
		public void onGetTokenInfo(byte[] tokenInfo, int ret) {
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onGetTokenInfo");
		}

		@Override
		public void onWriteChannelReturn(int ret, int channel) {
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onWriteChannelReturn");
		}

		@Override
		public void onReadMemoryAddress(int ret, byte[] memoryBuf) {

		}

		@Override
		public void onGetRunHistoryData(int ret, RunData[] runData) {
			BandServiceHandler.updateRunHistory(ret, runData);
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "[onGetRunHistoryData] error=" + ret + "data=" + runData);
		}

		@Override
		public void onGetRidingHistory(int error, History history) {
			BandServiceHandler.updateRidingHistory(error, history);
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "onGetRidingHistory");
			
		}

		
		@Override
		public void onRidingDataReturn(int error, RidingData[] data) {
			BandServiceHandler.updateRidingData(error, data);
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "[onRidingDataReturn] error=" + error + ", data=" + data);
		}

		@Override
		public void onGetBatchSettingsReturn(int error, BatchSettings batchSettings) {
			BandServiceHandler.updateBatchSettings(error, batchSettings);
			deactivateTimeoutWaiter();
			if (semaphore != null) {
				releaseSemaphore();
			}
			QRomLog.d(TAG, "[onGetBatchSettingsReturn] error=" + error);
		}

		@Override
		public void onGetNoDisturbModeInfo(byte flags, int startTime, int endTime, boolean isEnabled) {
		}
		
		@Override
		public void onGetFitnessData(int error, Fitness[] data) {
			
		}

		@Override
		public void onRunningStateChange(int error, int state) {
			QRomLog.d(TAG, "[onRunningStateChange] error = " + error + ", state = " + state);
			
			BandServiceHandler.updateRunningState(error, state);
		}
	};

	/**
	 * Receives the raw bytes bandManager wants written to the band.
	 */
	INorvaRiaDataSender dataSender = new INorvaRiaDataSender() {

		@Override
		public int sendDataFunc(byte[] buf, int index) {
            QRomLog.d(TAG, "sendDataFunc start........");
            if (connectionHandler == null) {
            	QRomLog.e(TAG, "sendDataFunc,connectionHandler == null");
                return -1;
            }
			Command command = new Command(BandServiceHandler.SERVICE_UUID, BandServiceHandler.CHARACTERISTIC_UUID.toString(), buf);
	        addCommandToQueue(command);  
	        
			return 0;
		}

	};

	@Override
	public void onConnectionStateChange(ConnectionState state) {
		super.onConnectionStateChange(state);
		//when disconnect release all pending timer&command
        if (state == ConnectionState.Disconnected) {
    		currentCommand = null;
    		deactivateTimeoutWaiter();
    		if (commandQueue != null) {
    			commandQueue.clear();
    			QRomLog.d(TAG, "mPendingCommands.clear().......... ");
			}
    		if (semaphore != null && semaphore.hasQueuedThreads()) {
				releaseSemaphore();
			}
        }
	}
	
	
	/**
	 * Runs on the write thread after startConnTimeout has armed the timer, and calls the
	 * bandManager method for the packet's command code. A parse failure is only logged, and cmd()
	 * is still read from the message. When bandManager is null, the code is 10000 or more but has
	 * no case, or the band never answers, the permit comes back only through the 10 s timeout.
	 */
	private void handlePacket(byte[] packetData) {
		TwsMsg m_pTwsMsg = new TwsMsg(packetData);
		try {
			m_pTwsMsg.parse();
		} catch (IOException e) {
			QRomLog.e(TAG, "parse msg err");
		}
		final int cmd = m_pTwsMsg.cmd();
		
		QRomLog.d(TAG, "m_nCmd:" + m_pTwsMsg.cmd() + ",m_nMsgId:" + m_pTwsMsg.msgId());
		if (bandManager == null) {
			QRomLog.e(TAG, "mNorvaRiaBtManager = null ");
			return;
		} else if (cmd < 10000) {
			QRomLog.e(TAG, "cmd < 10000  not band(why receive <10000, review next) ");
			deactivateTimeoutWaiter();
			releaseSemaphore();
			return;
		}
		// Every code of 10000 or more is reported here, whether or not the switch handles it.
		TestCommandReporter.getInstance().reportCommand(cmd);
		switch (cmd) {
	        // 获取电量
		case 10000:
			bandManager.getBatteryPower();
			break;
		// Decodes the BandUserProfile from the UTF-8 Jce body, logs it through display, and sends
		// its five fields. Most cases that carry a struct below repeat this read, display, log and
		// call order.
		case 10002:
			JceInputStream jisCMDBandSetUserProfile = m_pTwsMsg.getInputStreamUTF8();
			BandUserProfile profile = new BandUserProfile();
			profile.readFrom(jisCMDBandSetUserProfile);
			StringBuilder sb = new StringBuilder();
			profile.display(sb, 1);
			QRomLog.d(TAG, "profile=" + sb.toString());
			QRomLog.d(TAG, "weight=" + profile.weight + ", height = " + profile.height);

			bandManager.setUserProfile(profile.weight, profile.height, profile.age, profile.gender, profile.reserved);
			break;
		case 10004:
			// Reads no body; the time comes from the phone's current UTC calendar and is sent as
			// seconds plus the zone offset, both from TimeTools.
			Calendar calendar = TimeTools.getPhoneUTCTime();
			long timezoomOffset = TimeTools.getTimeZoneOffset(calendar);
			long time = TimeTools.getTimeSeconds(calendar);

			QRomLog.d(TAG, "setBandTime.......time = " + time + ", timezoomOffset = " + timezoomOffset);
			bandManager.setBandTime(time, timezoomOffset);
			break;
		case 10011:
			// Packs the received alarms into exactly ten AlarmSettings slots, because setAlarm is
			// always called with a count of 10.
			JceInputStream jisCMDBandSetAlarm = m_pTwsMsg.getInputStreamUTF8();
			AlarmSettingArray alarmSettingArray = new AlarmSettingArray();
			alarmSettingArray.readFrom(jisCMDBandSetAlarm);
			StringBuilder sbAlarm = new StringBuilder();
			alarmSettingArray.display(sbAlarm, 1);
			QRomLog.d(TAG, "alarmSettingArray=" + sbAlarm.toString());
			
			ArrayList<AlarmSetting> arrayList = alarmSettingArray.getVtAlarmSettings();
			AlarmSettings[] alarmSettings = new AlarmSettings[10];
			int settingsNumber = 0;
			if (arrayList != null && arrayList.size() > 0) {
				// At most ten alarms are copied; any further entries are ignored.
				int alarmCount = Math.min(arrayList.size(), alarmSettings.length);
				for (int i = 0; i < alarmCount; i++) {
					AlarmSetting alarmSetting = arrayList.get(i);
					// Alarm setting's unit is second.
					alarmSettings[i] = new AlarmSettings(alarmSetting.repeatFlag, alarmSetting.type, alarmSetting.id, alarmSetting.time / 1000L);
				}
				settingsNumber = alarmCount;
			}
			
			// No alarms: all ten slots become blank entries with ids 0 to 9.
			if (settingsNumber <= 0) {
				for(int i = 0; i < 10; i++) {
					alarmSettings[i] = new AlarmSettings(0L, 0L, i, 0L);
				}
			} else if(settingsNumber < 10) {
				// With fewer than ten alarms, the last received one decides the padding. If its id
				// is not 9, slots settingsNumber to 9 are blanked; for example, three alarms fill
				// slots 0-2 and blanks with ids 3-9 follow.
				AlarmSettings alarm = alarmSettings[settingsNumber - 1];
				if (alarm.getId() != 9L) {
					for(int i = settingsNumber; i < 10; i++) {
						alarmSettings[i] = new AlarmSettings(0L, 0L, i, 0L);
					}
				} else {
					// If the last alarm has id 9, it is moved to slot 9: slots settingsNumber-1 to
					// 8 get blanks, overwriting its old slot. With ids 0, 1, 9 the result is 0, 1,
					// blanks 2-8, then the id 9 alarm. With ten or more alarms neither branch
					// runs, and the first ten are sent as read.
					for(int i = settingsNumber - 1; i < 9; i++) {
						alarmSettings[i] = new AlarmSettings(0L, 0L, i, 0L);
					}
					alarmSettings[9] = alarm;
				}
			}
			
			QRomLog.d(TAG, "settingsNumber=" + settingsNumber);
			bandManager.setAlarm(alarmSettings, 10);
			break;
		case 10014:
			bandManager.getHardwareVersion();
			break;
		case 10016:
			bandManager.getFirmwareVersion();
			break;
		// Bonding and unbonding are delegated to BandServiceHandler along with bandManager and the
		// decoded BandBond.
		case 10025:
			QRomLog.d(TAG, "call bind data");
			JceInputStream jisCMDBandSetBindId = m_pTwsMsg.getInputStreamUTF8();
			BandBond bond = new BandBond();
			bond.readFrom(jisCMDBandSetBindId);
			StringBuilder sbBond = new StringBuilder();
			bond.display(sbBond, 1);
			QRomLog.d(TAG, "call bind data, bindId = " + sbBond.toString());
			BandServiceHandler.bindBand(bandManager, bond);
			break;
		case 10026:
			QRomLog.d(TAG, "call unbind data");
			JceInputStream jisCMDBandSetUnBindId = m_pTwsMsg.getInputStreamUTF8();
			BandBond unBond = new BandBond();
			unBond.readFrom(jisCMDBandSetUnBindId);
			StringBuilder sbUnBond = new StringBuilder();
			unBond.display(sbUnBond, 1);
			QRomLog.d(TAG, "call unbind data, unbindId = " + sbUnBond.toString());
			BandServiceHandler.unbindBand(bandManager, unBond);
			break;
		// Sends a fixed notification text; no body is read from the message.
		case 10027:
			bandManager.notifyMessage(106, "This is QQ message");
			break;
		case 10028:
			bandManager.notifyMessage(105, "This is WX message");
			break;
		case 10032:
			QRomLog.d(TAG, "getStepNumber.......");
			bandManager.getStepNumber();
			break;
		case 10034:
			QRomLog.d(TAG, "getHeartRate.......");
			bandManager.getHeartRate();
			break;
		case 10036:
			// Passes index, startTime and endTime of the decoded BandSportArg unchanged; the
			// heart-rate, sleep and riding history cases do the same.
			QRomLog.d(TAG, "getStepHistory.......");
			BandSportArg arg = parseSportArg(m_pTwsMsg);
			bandManager.getStepHistory(arg.index, arg.startTime, arg.endTime);
			break;
		case 10038:
			QRomLog.d(TAG, "getHeartRateHistory.......");
			BandSportArg hrArg = parseSportArg(m_pTwsMsg);
			bandManager.getHeartRateHistory(hrArg.index, hrArg.startTime, hrArg.endTime);
			break;
		case 10040:
			QRomLog.d(TAG, "getSleepHistory.......");
			BandSportArg sleepArg = parseSportArg(m_pTwsMsg);
			bandManager.getSleepHistory(sleepArg.index, sleepArg.startTime, sleepArg.endTime);
			break;
		// Fixed notification text; cases 10042 to 10045 differ only in the type value passed.
		case 10042:
			bandManager.notifyMessage(100, "12345678901");
			break;
		case 10043:
			bandManager.notifyMessage(101, "12345678901");
			break;
		case 10044:
			bandManager.notifyMessage(102, "12345678901");
			break;
		case 10045:
			bandManager.notifyMessage(103, "12345678901");
			break;
		case 10046:
			JceInputStream jisCMDBandSetSedentaryReminder = m_pTwsMsg.getInputStreamUTF8();
			SedentarySettings sedSettings = new SedentarySettings();

			sedSettings.readFrom(jisCMDBandSetSedentaryReminder);
			StringBuilder sbSettings = new StringBuilder();
			sedSettings.display(sbSettings, 1);
			QRomLog.d(TAG, "sedSettings=" + sbSettings.toString());
			// endTime goes in the second position and startTime in the third; 127, 60 and 0 are
			// fixed values, not taken from the message.
			bandManager.setSedentaryReminder(127, sedSettings.endTime, sedSettings.startTime, 60, 0,
					sedSettings.enable, sedSettings.exclude);
			break;
		case 10047:
			JceInputStream jisCMDBandSetMainInterface = m_pTwsMsg.getInputStreamUTF8();
			BandMainInterface bandInterface = new BandMainInterface();

			bandInterface.readFrom(jisCMDBandSetMainInterface);
			StringBuilder sbInterface = new StringBuilder();
			bandInterface.display(sbInterface, 1);
			QRomLog.d(TAG, "bandInterface=" + sbInterface.toString());
			bandManager.setMainInterface(bandInterface.getValue());
			break;
		case 10048:
			JceInputStream jisCMDBandSetAutoHeart = m_pTwsMsg.getInputStreamUTF8();
			BandHeartRate bandHR = new BandHeartRate();
			bandHR.readFrom(jisCMDBandSetAutoHeart);
			StringBuilder sbBandHR = new StringBuilder();
			bandHR.display(sbBandHR, 1);
			QRomLog.d(TAG, "bandHR=" + sbBandHR.toString());
			bandManager.setAutoHeartRateSwitch(bandHR.getValue());
			break;
		case 10049:
			JceInputStream jisCMDBandSetSleep = m_pTwsMsg.getInputStreamUTF8();
			BandSleep bandSleep = new BandSleep();
			bandSleep.readFrom(jisCMDBandSetSleep);
			StringBuilder sbSleep = new StringBuilder();
			bandSleep.display(sbSleep, 1);
			QRomLog.d(TAG, "bandSleep=" + sbSleep.toString());
			bandManager.setSleepMonitorSwitch(bandSleep.getValue());
			break;
		case 10051:
			handleTargetStepReq(m_pTwsMsg);
			break;
		case 10052:
			QRomLog.d(TAG, "CMD_RING_WRITE_GMT_TIME");
			JceInputStream jisCMDBandSetGMTTime = m_pTwsMsg.getInputStreamUTF8();
			BandGMTTime bandGMTTime = new BandGMTTime();
			bandGMTTime.readFrom(jisCMDBandSetGMTTime);
			StringBuilder sbGMTTime = new StringBuilder();
			bandGMTTime.display(sbGMTTime, 1);
			QRomLog.d(TAG, "bandGMTTime=" + sbGMTTime.toString());
			// Divides by 1000 with truncation, so 1500 becomes 1, and sends a zone offset of 0.
			long gmtTime = bandGMTTime.lGMTTime / 1000L;
			bandManager.setGMTTime(gmtTime, 0);
			break;
		case 10054:
			QRomLog.d(TAG, "sendAutoUpdateACK.......");
			// Acknowledges with value 0; no body is read.
			bandManager.sendAutoUpdateACK(0);
			break;
		case 10056:
			JceInputStream jisCMDBandSetNotificationSwitch = m_pTwsMsg.getInputStreamUTF8();
			BandNotificationSwitchArg bandNotifiSwitch = new BandNotificationSwitchArg();
			bandNotifiSwitch.readFrom(jisCMDBandSetNotificationSwitch);
			StringBuilder bandNotifiSwitchSb = new StringBuilder();
			bandNotifiSwitch.display(bandNotifiSwitchSb, 1);
			QRomLog.d(TAG, "bandNotifiSwitch=" + bandNotifiSwitchSb.toString());
			// The last argument is fixed at 0; the four switches come from the decoded struct.
			bandManager.setMessageSwitch(bandNotifiSwitch.getPhoneMeassage(), bandNotifiSwitch.getShortMessage(),
					bandNotifiSwitch.getQqMessage(), bandNotifiSwitch.getWechatMessage(), 0);
			break;
		case 10057:
			handleScreenOnReq(m_pTwsMsg);
			break;
		case 10070:
			handleRunHistoryReq(m_pTwsMsg);
			break;
		case 10075:
			QRomLog.d(TAG, "readRindingHistory.......");
			BandSportArg ridingArg = parseSportArg(m_pTwsMsg);
			bandManager.readRindingHistory(ridingArg.index, ridingArg.startTime, ridingArg.endTime);
			break;
		case 10073:
			handleRidingDataReq(m_pTwsMsg);
			break;
		case 10078:
			QRomLog.d(TAG, "CMD_RUN_GPS_PARAM_DOWNLOAD..... = " + 10078);
			JceInputStream jisCMDRunGPSParamsDownload = m_pTwsMsg.getInputStreamUTF8();
			RunDownLoadParam runDownLoadParam = new RunDownLoadParam();
			runDownLoadParam.readFrom(jisCMDRunGPSParamsDownload);
			StringBuilder sbRunGPSParamsDownload = new StringBuilder();
			runDownLoadParam.display(sbRunGPSParamsDownload, 1);
			QRomLog.d(TAG, "runDownLoadParam=" + sbRunGPSParamsDownload.toString());
			// Passes the sixteen fields of the A and B parameter sets straight through, in the
			// order A then B.
			bandManager.setRunningAlogParams(
									runDownLoadParam.typeA,
									runDownLoadParam.aParamA,
									runDownLoadParam.bParamA,
									runDownLoadParam.cParamA,
									runDownLoadParam.mu1A,
									runDownLoadParam.mu2A,
									runDownLoadParam.sigma1A,
									runDownLoadParam.sigma2A,
									
									runDownLoadParam.typeB,
									runDownLoadParam.aParamB,
									runDownLoadParam.bParamB,
									runDownLoadParam.cParamB,
									runDownLoadParam.mu1B,
									runDownLoadParam.mu2B,
									runDownLoadParam.sigma1B,
									runDownLoadParam.sigma2B
									);
			break;
		case 10080:
			handleSendBitmapReq(m_pTwsMsg);
			break;
		case 10081:
			QRomLog.d(TAG, "CMD_SET_PHONE_OS..... = " + 10081);
			JceInputStream jisCMDSetPhoneOs = m_pTwsMsg.getInputStreamUTF8();
			PhoneOsArg phoneOsArg = new PhoneOsArg();
			phoneOsArg.readFrom(jisCMDSetPhoneOs);
			StringBuilder sbSetPhoneOs = new StringBuilder();
			phoneOsArg.display(sbSetPhoneOs, 1);
			QRomLog.d(TAG, "phoneOsArg=" + sbSetPhoneOs.toString());
			bandManager.setPhoneOs(phoneOsArg.getVersion(), phoneOsArg.getPhoneOsType());
			break;
		case 10082:
			handleNoDisturbReq(m_pTwsMsg);
			break;
		case 10083:
			QRomLog.d(TAG, "readBatchSettings..........");
			bandManager.readBatchSettings();
			break;
	}
	}
	
	/**
	 * Requests the number of run records given by getNum of the decoded body.
	 */
	private void handleRunHistoryReq(TwsMsg m_pTwsMsg){
		final JceInputStream jis = m_pTwsMsg.getInputStreamUTF8();
		final BandHistoryRunDataReq req = new BandHistoryRunDataReq();
		req.readFrom(jis);
		bandManager.getRunHistory(req.getNum());
	}
	
	private void handleTargetStepReq(TwsMsg m_pTwsMsg){
		final JceInputStream jis = m_pTwsMsg.getInputStreamUTF8();
		final BandTargetStepReminderReq req = new BandTargetStepReminderReq();
		req.readFrom(jis);
		QRomLog.d(TAG, "[handleTargetStepReminderReq] target step=" + req.iTargetStep);
		// Sends the decoded target step count unchanged.
		bandManager.setTargetStep(req.iTargetStep);
	}
	
	private void handleScreenOnReq(TwsMsg m_pTwsMsg){
		final JceInputStream jis = m_pTwsMsg.getInputStreamUTF8();
		final BandScreenOnReq req = new BandScreenOnReq();
		req.readFrom(jis);
		QRomLog.d(TAG, "set screen on status "+req.getStatus());
		bandManager.setRaiseHandScreeOn(req.getStatus());
	}
	
	/**
	 * The result of notifyMessageEx is only logged; the request still waits for a reply or the
	 * timeout.
	 */
	private void handleSendBitmapReq(TwsMsg m_pTwsMsg){
		final JceInputStream jis = m_pTwsMsg.getInputStreamUTF8();
		final BandSendBitmapReq req = new BandSendBitmapReq();
		req.readFrom(jis);
		int result = bandManager.notifyMessageEx(req.type, req.content);
		QRomLog.d(TAG, "[handleSendBitmapReq] type="+req.type+"result="+result+"content="+req.content);
	}
	
	private void handleNoDisturbReq(TwsMsg m_pTwsMsg){
		final JceInputStream jis = m_pTwsMsg.getInputStreamUTF8();
		final BandNoDisturbReq bandNoDisturbReq = new BandNoDisturbReq();
		bandNoDisturbReq.readFrom(jis);
		// Start and end are multiplied by 60 before sending, so 90 becomes 5400. Enabled is true
		// only when the field equals 1, and the flags byte is fixed at 127.
		int result = bandManager.enterNoDisturbMode((byte) 127,
				bandNoDisturbReq.getStartTime() * 60,
				bandNoDisturbReq.getEndTime() * 60,
				bandNoDisturbReq.getEnabled() == 1);
		QRomLog.d(TAG, "[handleSendNoDisturbReq] result="+result+"bandNoDisturbReq="+bandNoDisturbReq.toString());
	}
	
	/**
	 * Posts to the main Looper, so the Toast is created on the UI thread whichever thread calls
	 * this.
	 */
	private void showToast(final CharSequence msg, final int duration) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {				
			@Override
			public void run() {
				Toast.makeText(GlobalObj.g_appContext, msg, duration).show();				
			}
		});		
	}
	
	private void handleRidingDataReq(TwsMsg m_pTwsMsg){
		final JceInputStream jis = m_pTwsMsg.getInputStreamUTF8();
		final BandRidingRecordDataReq ridingRecordDataReq = new BandRidingRecordDataReq();
		ridingRecordDataReq.readFrom(jis);
		final StringBuilder sb = new StringBuilder();
		ridingRecordDataReq.display(sb, 1);
		QRomLog.d(TAG, "bandRidingRecordDataReq = " + sb.toString());
		// Asks for the number of riding records given by getCount.
		bandManager.readRidingData(ridingRecordDataReq.getCount());
		
	}

	@Override
	public void sendIosBleCommand(long what, int cmd, JceStruct msg) {

	}

	/**
	 * Returns a copy of data from the message's content start to the end. If the offset exceeds
	 * data.length, the array size is negative and the allocation throws.
	 */
	private byte[] extractContent(byte[] data, TwsMsg msg) {
		int offSet = msg.startPosOfContent();

		byte[] contentByte = new byte[data.length - offSet];

		System.arraycopy(data, offSet, contentByte, 0, contentByte.length);

		QRomLog.d(TAG, "parseBytesData:" + BleTool.getString(contentByte));

		return contentByte;

	}

	@Override
	public void sendBleDataWithCommand(byte[] data) {
		QRomLog.d(TAG, "sendBleDataWithCommand");
		startRequestThread();
	    Command command = new Command(null, null, data);

		commandQueue.add(command);
	}

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public void onReadyToSubscribe(BluetoothGatt gatt) {
		QRomLog.d(TAG, "Ready to Subscribe");

		bluetoothGatt = gatt;

		mServiceHandlers.clear();

		final List<BluetoothGattService> serviceSet = gatt.getServices();
		for (BluetoothGattService service: serviceSet) {
			QRomLog.d(TAG, "Subscribe:" + service.getUuid());
		}
		
		if (gatt.getService(BandServiceHandler.SERVICE_UUID) != null && getServiceHandler(BandServiceHandler.class) == null) {
			mServiceHandlers.add(new BandServiceHandler(this, bandManager));
		}
		
		addAllSubRequest();
	}

	@Override
	public UUID getDescriptor() {
		return BandServiceHandler.DESCRIPTOR_UUID;
	}

	@Override
	public boolean useSendWithCommand() {
		return true;
	}
	
	/**
	 * Shared decoder for the history requests with codes 10036, 10038, 10040 and 10075.
	 */
	private BandSportArg parseSportArg(TwsMsg message)
	{
		final JceInputStream jis = message.getInputStreamUTF8();
		final BandSportArg sportArg = new BandSportArg();
		sportArg.readFrom(jis);
		final StringBuilder sb = new StringBuilder();
		sportArg.display(sb, 1);
		QRomLog.d(TAG, "getSportArgIndex=" + sb.toString());
		return sportArg;
	}
	
	private void startRequestThread() {
		// Does nothing more than set running while writeThread exists, so repeated calls from
		// sendBleDataWithCommand create no extra threads.
		running = true;
		if (null != writeThread) {
			QRomLog.d(TAG, "creatRequestThread state:" + writeThread.getState());
			return;
		}
		writeThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				QRomLog.d(TAG, "Run...");
				try {
					// Each pass takes the permit before the command, so a Command is dispatched
					// only once the previous one has released. take() then blocks on an empty
					// queue while the permit is held.
					while (running) {
						semaphore.acquire();
						QRomLog.d(TAG, "Waiting for BTLE command mSemaphore.availablePermits = " + semaphore.availablePermits());
						try {
							// Leaves at least 10 ms between gaining the permit and taking the next
							// command.
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Command command = commandQueue.take();
						currentCommand = command;
						QRomLog.d(TAG, "after commands take, mCurrentRequest = " + command);
						if (command != null) {
							switch (command.getType()) {
								// Type 0 arms the timeout before handlePacket, so a request that
								// gets no reply still frees the permit after 10 s.
								case 0: {
									startConnTimeout();
									handlePacket(command.getPacket());
									break;
								}
								default:
									QRomLog.e(TAG, "Unknown command received");
							}
						}
					}
				} catch (InterruptedException e) {
					// Either exit path clears writeThread, so the next sendBleDataWithCommand
					// starts a fresh thread.
					QRomLog.d(TAG, "Ble thread interrupted, closing.");
					running = false;
					writeThread = null;
				} catch (Exception e) {
					QRomLog.d(TAG, "Ble thread Exception, closing.");
					running = false;
					writeThread = null;
					e.printStackTrace();
				}
			}
		});
		
		writeThread.setPriority(Thread.MAX_PRIORITY);
		writeThread.setName(PROTOCOL_WRITE_THREAD_NAME);
		writeThread.start();
		
	}

	/**
	 * @description 释放信号量
     */
	private void releaseSemaphore() {
		// Releases only when the count is 0. This keeps the one-permit limit when both the timeout
		// and a late reply fire for the same request.
		int availableNum = this.semaphore.availablePermits();
		QRomLog.e(TAG, "SemaphoreRelease availableNum = " + availableNum);
		if (availableNum < 1) {
			this.semaphore.release();
		}
	}

	/**
	 * @description 接收响应的超时处理，若超过10秒没有响应则主动释放
      */
	private void startConnTimeout() {
		QRomLog.d(TAG, "setConnDeviceTimeout");
		// Stores the listener id so deactivateTimeoutWaiter can cancel this timer, and each call
		// replaces the previous id. On expiry the permit is returned and the command is not
		// retried.
		setTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(10*1000L, new Runnable() {
			
			@Override
			public void run() {

				QRomLog.e(TAG, "setConnDeviceTimeout do release and process next message");					
				releaseSemaphore();
			}
		}));
	}

	/**
	 * @description 缓存Semaphore的超时Id
	 * @param id
     */
	public synchronized void setTimeoutWaiterId(Integer id) {
		QRomLog.d(TAG, "setNowTimeoutWaiterId:nowTimeoutWaiterId= " + id);
		timeoutWaiterId = id;
	}

	/**
	 * @description 关闭超时timer
     */
	public void deactivateTimeoutWaiter() {
		QRomLog.d(TAG, "setTimeoutWaiterInactive:nowTimeoutWaiterId= " + timeoutWaiterId);
		// Cancels the timer with the last stored id; this runs for replies that end a request, for
		// skipped codes and on disconnect.
		IosTimeoutMgr.getInstance().setInactive(timeoutWaiterId);
	}
	
}
