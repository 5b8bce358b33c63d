/*
 * Drives one BLE GATT service: outgoing packets go to the write characteristic through the client
 * module's high-priority queue, and notifications from the subscription characteristic are parsed
 * and dispatched by command id. A connection starts with startSubEnsure, which sends handshake
 * index 1 and arms a 3-second timeout. A connect-state reply with subcommand 2 and index 2 cancels
 * that timeout, is answered with index 3, and posts CONN_SUCCESS. After startHeartbeat, a timer
 * sends a heartbeat every 60 seconds and arms an 8-second timeout that a heartbeat response
 * cancels. Either timeout expiring posts CONN_LOST and stops the heartbeat timer, and
 * nowTimeoutWaiterId holds the id of whichever wait was armed last.
 */
package com.tencent.tws.pipe.ios.idm;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.ios.BluetoothController;
import com.tencent.tws.pipe.ios.HeartBeatSeqGenerator;
import com.tencent.tws.pipe.ios.IosConstant;
import com.tencent.tws.pipe.ios.IosTimeoutMgr;
import com.tencent.tws.pipe.ios.framework.BleDataPack;
import com.tencent.tws.pipe.ios.framework.ClientServiceHandler;
import com.tencent.tws.pipe.ios.framework.Command;
import com.tencent.tws.pipe.ios.framework.IBleClientModule;
import com.tencent.tws.pipe.ios.proto.BLEHeartBeatData;
import com.tencent.tws.pipe.ios.proto.ConnectStateData;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import qrom.component.log.QRomLog;

@SuppressLint("SimpleDateFormat")
public class DmHander extends ClientServiceHandler {

	private static final String TAG = DmHander.class.getSimpleName();
	/**
	 * Delay before the first heartbeat and the interval between later ones, in milliseconds.
	 */
	private static final int HEART_BEAT_PERIOD = 60000;
	/**
	 * How long, in milliseconds, a heartbeat may go unanswered before onConnectTimeOut runs.
	 */
	private static final int HEART_BEAT_WAIT = 8000;
	/**
	 * Non-null only while the periodic heartbeat is scheduled; startHeartbeat checks it so a
	 * second timer is not created.
	 */
	private Timer heartBeatTimer;
	/**
	 * Built when the class loads, so GlobalObj.g_appContext must already be set before this class
	 * is first used.
	 */
	static Handler handler = new Handler(GlobalObj.g_appContext.getMainLooper());
	/**
	 * Id from IosTimeoutMgr of the most recently armed wait, either handshake or heartbeat; each
	 * new wait overwrites it, so only the latest can be cancelled through
	 * setTimeoutWaiterInactive.
	 */
	private volatile Integer nowTimeoutWaiterId = null;

	public static interface OnConnectionCallBack {
		public void onConnect();
	}

	/**
	 * Returned by sendHeartBeat when no packet could be built.
	 */
	private static final int HEART_BEAT_INVALID_SEQ = -1;
	/**
	 * Handshake indexes carried in ConnectStateData.index: 1 is sent to start, 2 is expected back
	 * from the peer, and 3 is sent to confirm.
	 */
	private static final int CONN_SHAKE_HANDS_ENSURE = 1;
	private static final int CONN_SHAKE_HANDS_RESP = 2;
	private static final int CONN_SHAKE_HANDS_RESURE = 3;
	private OnConnectionCallBack callback;
	/**
	 * Command id for outgoing heartbeats; responses are recognised as command 1 in
	 * onCharacteristicDataWithTws.
	 */
	private static final int HEART_BEAT_COMMAND_ID = 0;
	/**
	 * Command id for connect-state handshake packets, used both when sending and when recognising
	 * replies.
	 */
	private static final int CONN_COMMAND_ID = 5;

	public DmHander(IBleClientModule bleClientModule) {
		super(bleClientModule);
	}

	/**
	 * 心跳包就是用来唤醒DM的蓝牙广播的
	 */
	public void sendWakeUp() {
		QRomLog.d(TAG, "sendWakeUp");
		// Sends a single heartbeat without arming the heartbeat timeout, so no reply is required.
		sendHeartBeat();
	}

	public void startHeartbeat() {
		QRomLog.d(TAG, "startHeartbeat");
		if (heartBeatTimer == null) {
			heartBeatTimer = new Timer();
			QRomLog.d(TAG, "startHeartbeat Timer");
			// The first run fires after 60 s and then every 60 s, and each run arms a fresh 8 s
			// wait; for example, a heartbeat sent at t=60 s leads to CONN_LOST at t=68 s unless a
			// response arrives first.
			heartBeatTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					sendHeartBeat();
					startHeartBeatWait();
				}
			}, HEART_BEAT_PERIOD, HEART_BEAT_PERIOD);
		} else {
			QRomLog.d(TAG, "startHeartbeat Timer was started");
		}
	}

	private void startHeartBeatWait() {
		QRomLog.d(TAG, "startHeartBeatWait");
		// Stores the new waiter id so that a heartbeat response cancels exactly this wait.
		setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(HEART_BEAT_WAIT, new Runnable() {
			@Override
			public void run() {
				QRomLog.e(TAG, "startHeartBeatWait timeout!");
				onConnectTimeOut();
			}
		}));
	}

	protected void onConnectTimeOut() {
		QRomLog.e(TAG, "onConnectTimeOut");
		// Reports the lost link and then stops the timer so that no further waits are armed;
		// startHeartbeat must be called again to resume.
		BleInfoManager.getInstance().getCommandHandler().sendEmptyMessage(IosConstant.CONN_LOST);
		stopHeartbeat();
	}

	public synchronized void stopHeartbeat() {
		// A cancelled java.util.Timer cannot be rescheduled, so the field is cleared to let a
		// later startHeartbeat create a new Timer.
		try {
			if (heartBeatTimer != null) {
				QRomLog.d(TAG, "stopHeartbeat Timer");
				heartBeatTimer.cancel();
				heartBeatTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int sendHeartBeat() {
		QRomLog.e(TAG, "sendHeartBeat");
		int nSeq;
		// hbId comes from the heartbeat generator, while the packet header uses the shared
		// SeqGeneratorUtils sequence, so the two numbers are independent.
		nSeq = HeartBeatSeqGenerator.getInstance().genSeq();
		BLEHeartBeatData bHeartBeatData = new BLEHeartBeatData();
		bHeartBeatData.hbId = nSeq;
		final byte[] packet = BleTool.createPack(SeqGeneratorUtils.getInstance().genSeq(), HEART_BEAT_COMMAND_ID, bHeartBeatData.toByteArray());
		// On a null packet nothing is queued and -1 is returned; callers in this class ignore the
		// value.
		if (packet == null) {
			QRomLog.e(TAG, "sendHeartBeat pack=null");
			nSeq = HEART_BEAT_INVALID_SEQ;
			return nSeq;
		}
		Command command = new Command(DmConstants.SERVICE_UUID, DmConstants.CHARACTERISTIC_WRITE_DATA, packet);
		bleClientModule.addHighCommandToQueue(command);
		return nSeq;
	}

	@Override
	public void close() {
		// close and reset only stop the heartbeat timer and leave any armed timeout waiter in
		// IosTimeoutMgr.
		stopHeartbeat();
	}

	@Override
	public void reset() {
		stopHeartbeat();
	}

	@Override
	public int getHandleId() {
		return 0;
	}

	@Override
	public UUID getServiceUUID() {
		return DmConstants.SERVICE_UUID;
	}

	@Override
	public List<String> getCharacteristicsToSubscribe() {
		// Only the subscription characteristic is subscribed for notifications; the read and write
		// characteristics are not.
		List<String> list = new ArrayList<String>();
		list.add(DmConstants.CHARACTERISTIC_SUBSCRIPTION);
		return list;
	}

	@Override
	public void handleDescriptorWrite(String sUUID) {
	}

	@Override
	public boolean canHandleCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
		// Upper-cased because UUID.toString yields lower-case hex, while the constants are
		// upper-case.
		String string = bluetoothGattCharacteristic.getUuid().toString().toUpperCase();
		if (string.equals(DmConstants.CHARACTERISTIC_SUBSCRIPTION) || string.equals(DmConstants.CHARACTERISTIC_WRITE_DATA) || string.equals(DmConstants.CHARACTERISTIC_READ_DATA))
			return true;
		return false;
	}

	@Override
	public void handleCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
		final byte[] packet = bluetoothGattCharacteristic.getValue();
		// Missing or empty values are dropped before any byte is inspected.
		if (packet == null || packet.length == 0) {
			QRomLog.d(TAG, "handleCharacteristic:packet=0");
			return;
		}
		QRomLog.d(TAG, "handleCharacteristic value:" + BleTool.getString(packet));
		QRomLog.d(TAG, "handleCharacteristic value:" + packet[0]);
		// Values that start with 0x66 0x66, or whose first byte is 0xFF, restart Bluetooth instead
		// of being parsed; for example, {0xFF, 0x01} restarts and {0x66, 0x01} is parsed.
		if ((packet[0] == (byte) 0x66 && packet[1] == (byte) 0x66) || (packet[0] == (byte) 255) || (packet[0] == (byte) 255) || (packet[0] == (byte) -1)) {
			QRomLog.d(TAG, "handleCharacteristic 0xff unbind!");
			BluetoothController.getInstance().restartBt();
		} else {
			try {
				// An IOException while parsing is logged and the value is dropped.
				onCharacteristicDataWithTws(bluetoothGattCharacteristic, packet);
			} catch (IOException e) {
				e.printStackTrace();
				QRomLog.e(TAG, "handleCharacteristic e:" + e.getMessage());
			}
		}

	}

	private void onCharacteristicDataWithTws(BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] packet) throws IOException {
		QRomLog.d(TAG, "onCharacteristicDataWithTws packet:" + bluetoothGattCharacteristic.getUuid());
		// Parsing happens before the UUID check, so a value that cannot be parsed throws here
		// whichever characteristic it came from.
		TwsMsg twsMsg = new TwsMsg(packet);
		twsMsg.parse();
		String string = bluetoothGattCharacteristic.getUuid().toString().toUpperCase();
		// Only subscription notifications are dispatched by command id; read-characteristic data
		// is only logged, and any other UUID is ignored.
		if (string.equals(DmConstants.CHARACTERISTIC_SUBSCRIPTION)) {
			switch (twsMsg.cmd()) {
			case 1:
				QRomLog.d(TAG, "handleCharacteristic heart beat response");
				onGetHeartBeatResp(twsMsg);
				break;

			case CONN_COMMAND_ID:
				QRomLog.d(TAG, "handleCharacteristic _CONNECT_STATE");
				onGetConnectStateData(twsMsg);
				break;
			default:
				break;
			}
		} else if (string.equals(DmConstants.CHARACTERISTIC_READ_DATA)) {
			QRomLog.d(TAG, "handleCharacteristic CHARACTERISTIC_READ_DATA:" + packet.length);
		}
	}

	private void onGetConnectStateData(TwsMsg twsMsg) {
		QRomLog.d(TAG, "onGetConnectStateData");
		// Cancels the current wait as soon as any connect-state message arrives, before its
		// content is checked, so a reply with another index also stops the 3 s handshake timeout.
		setTimeoutWaiterInactive();
		final ConnectStateData cCStateData = new ConnectStateData();
		cCStateData.readFrom(new JceInputStream(twsMsg.msgByte(), twsMsg.startPosOfContent()));
		// Only subcommand 2 with index 2 completes the handshake, and the index-3 confirmation is
		// queued before CONN_SUCCESS is posted.
		if (cCStateData.nSubcmd == 2 && cCStateData.index == 2) {
			sendSubEnsure(CONN_SHAKE_HANDS_RESURE);
			onShakeHandsSuccess();
			QRomLog.d(TAG, "onGetConnectStateData success");
		}
	}

	private void onShakeHandsSuccess() {
		QRomLog.i(TAG, "onShakeHandsSuccess");
		BleInfoManager.getInstance().getCommandHandler().sendEmptyMessage(IosConstant.CONN_SUCCESS);
	}

	private void onGetHeartBeatResp(TwsMsg twsMsg) {
		QRomLog.d(TAG, "onGetHeartBeatResp");
		final BLEHeartBeatData bleHeartBeatData = new BLEHeartBeatData();
		bleHeartBeatData.readFrom(new JceInputStream(twsMsg.msgByte(), twsMsg.startPosOfContent()));
		if (bleHeartBeatData != null) {
			QRomLog.d(TAG, "onGetHeartBeatResp bHeartBeatData id:" + bleHeartBeatData.hbId);
			// Any decoded response cancels the current wait; hbId is logged but not compared with
			// the sequence that was sent.
			setTimeoutWaiterInactive();
		}
	}

	public void sendMsg(String sMsg) {
		QRomLog.d(TAG, "sendMsg:" + sMsg);
		// Encoded with the platform default charset and queued without a packet header.
		final byte[] packet = sMsg.getBytes();
		Command command = new Command(DmConstants.SERVICE_UUID, DmConstants.CHARACTERISTIC_WRITE_DATA, packet);
		bleClientModule.addHighCommandToQueue(command);
	}

	/**
	 * Queues the given bytes as they are, with no header added.
	 */
	public void sendMsg(byte[] packet) {
		QRomLog.d(TAG, "sendMsg:" + BleTool.getString(packet));
		Command command = new Command(DmConstants.SERVICE_UUID, DmConstants.CHARACTERISTIC_WRITE_DATA, packet);
		bleClientModule.addHighCommandToQueue(command);
	}

	/**
	 * Builds a connect-state packet with subcommand 2 and the given index; the index is narrowed
	 * to a byte, so it must fit in -128..127.
	 */
	public void sendSubEnsure(int nIndex) {
		QRomLog.d(TAG, "sendSubEnsure:" + nIndex);
		final ConnectStateData cStateData = new ConnectStateData();
		cStateData.nSubcmd = 2;
		cStateData.index = (byte) nIndex;
		byte[] packet = BleTool.createPack(SeqGeneratorUtils.getInstance().genSeq(), CONN_COMMAND_ID, cStateData.toByteArray());
		if (packet != null) {
			this.sendMsg(packet);
		} else {
			QRomLog.e(TAG, "sendSubEnsure pack=null");
		}
	}

	private void set2WaittingShakeHands() {
		// Handshake wait of 3000 ms; when it expires, CONN_LOST is posted just as for a heartbeat
		// timeout.
		setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(3000, new Runnable() {
			@Override
			public void run() {
				QRomLog.e(TAG, "ble WaittingConn timeout");
				onConnectTimeOut();
			}
		}));

	}

	/**
	 * Queues index 1 and then arms the 3 s wait, which the peer's index-2 reply cancels in
	 * onGetConnectStateData.
	 */
	public void startSubEnsure() {
		QRomLog.d(TAG, "startSubEnsure");
		sendSubEnsure(CONN_SHAKE_HANDS_ENSURE);
		set2WaittingShakeHands();
	}

	public void sendCrashForIos() {
		QRomLog.e(TAG, "sendCrashForIos");
		// Sends command 24 with the single byte 24 as its body through the high-priority queue.
		byte[] packet = BleTool.createPack(SeqGeneratorUtils.getInstance().genSeq(), 24, new byte[] { 24 });
		Command command = new Command(DmConstants.SERVICE_UUID, DmConstants.CHARACTERISTIC_WRITE_DATA, packet);
		bleClientModule.addHighCommandToQueue(command);
	}

	@Override
	public void sendBleDataPack(BleDataPack bleDataPack) {

	}

	/**
	 * Cancels only the most recently armed wait, since only its id is kept; before any wait is
	 * armed, the id is null.
	 */
	public void setTimeoutWaiterInactive() {
		QRomLog.d(TAG, "setTimeoutWaiterInactive:nowTimeoutWaiterId= " + nowTimeoutWaiterId);
		IosTimeoutMgr.getInstance().setInactive(nowTimeoutWaiterId);
	}

	/**
	 * Synchronized on this handler, the same monitor that stopHeartbeat uses.
	 */
	public synchronized void setNowTimeoutWaiterId(Integer nowTimeoutWaiterId) {
		QRomLog.d(TAG, "setNowTimeoutWaiterId:nowTimeoutWaiterId= " + nowTimeoutWaiterId);
		this.nowTimeoutWaiterId = nowTimeoutWaiterId;
	}

}
