/*
 * Watch-side BLE client that, once the peer's GATT services are discovered, decides which service
 * handlers to run and routes outgoing watch commands to them. onReadyToSubscribe stores the gatt
 * and registers a NotificationServiceHandler and a DmHander when their service UUIDs are present.
 * Without the DM service it stops and posts CONN_LOST to the shared command handler. The AMS and
 * ANCS subscribe methods rely on that stored gatt and queue one SubRequest per characteristic on
 * connectionHandler. sendIosBleCommand maps command codes to notification removal or to music and
 * volume commands for the MediaServiceHandler, while crash, wake-up and raw data go through the
 * DmHander.
 */
package com.tencent.tws.pipe.ios.client;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.music.MusicCommand;
import com.tencent.tws.music.VolumeInfo;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.IosConstant;
import com.tencent.tws.pipe.ios.ancs.ANCSConstants;
import com.tencent.tws.pipe.ios.ancs.NotificationServiceHandler;
import com.tencent.tws.pipe.ios.ancs.data.NotificationRemoveMsg;
import com.tencent.tws.pipe.ios.ancs.data.SyncPhoneMissedCallMsg;
import com.tencent.tws.pipe.ios.ancs.data.SyncPhoneSmsReadMsg;
import com.tencent.tws.pipe.ios.data.BleData;
import com.tencent.tws.pipe.ios.framework.BleDataPack;
import com.tencent.tws.pipe.ios.framework.SubRequest;
import com.tencent.tws.pipe.ios.idm.DmConstants;
import com.tencent.tws.pipe.ios.idm.DmHander;
import com.tencent.tws.pipe.ios.media.AMSConstants;
import com.tencent.tws.pipe.ios.media.MediaServiceHandler;
import com.tencent.tws.pipe.ios.media.data.MusicCommandMsg;
import com.tencent.tws.pipe.ios.media.data.VolumeCommandMsg;
import com.tencent.tws.proto.NotificationRemovedNotify;
import com.tencent.tws.proto.QNotificationRemovedNotify;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * 手表端 BleClient
 */
public class WatchBleClientModule extends BleClientBaseModule {
	private static final String TAG = WatchBleClientModule.class.getSimpleName();

	/**
	 * Starts the DM handler's subscription check, and does nothing when no DmHander is registered,
	 * as when the peer lacks the DM service.
	 */
	private void startBleShakeHands() {
		QRomLog.d(TAG, "startBleShakeHands");
		DmHander dmHander = (DmHander) getServiceHandler(DmHander.class);
		if (dmHander != null) {
			QRomLog.d(TAG, "dmHander!=null startSubEnsure");
			dmHander.startSubEnsure();
		}
	}

	/**
	 * The gatt is kept for the later subscribe and send calls. The handler list is cleared first,
	 * so the handlers are rebuilt from the services this gatt exposes.
	 */
	@Override
	public void onReadyToSubscribe(BluetoothGatt gatt) {
		QRomLog.d(TAG, "Ready to Subscribe");
		this.bluetoothGatt = gatt;
		List<BluetoothGattService> list = gatt.getServices();
		for(BluetoothGattService bluetoothGattService : list){
			QRomLog.d(TAG, "Subscribe:"+bluetoothGattService.getUuid());
		}
		mServiceHandlers.clear();
		if (bluetoothGatt.getService(ANCSConstants.SERVICE_UUID) != null) {
			if (getServiceHandler(NotificationServiceHandler.class) == null) {
				NotificationServiceHandler notincationServiceHandler = new NotificationServiceHandler(this);
				// 加入一种处理通知的回调
				mServiceHandlers.add(notincationServiceHandler);
			}
		}

		if (bluetoothGatt.getService(DmConstants.SERVICE_UUID) != null) {
			QRomLog.d(TAG, "Ready to Subscribe dmService!=null");
			if (getServiceHandler(DmHander.class) == null) {
				DmHander dmHander = new DmHander(this);
				mServiceHandlers.add(dmHander);
			}
			// addAllSubRequest runs only on this branch, so a peer without the DM service gets no
			// subscriptions.
			addAllSubRequest();
		} else {
			// A missing DM service ends the attempt: the client stops and a CONN_LOST message with
			// arg1 8 goes to the command handler.
			QRomLog.d(TAG, "没有发现dm Service");
			stop();
			Message msg = new Message();
			msg.what = IosConstant.CONN_LOST;
			msg.arg1 = 8;
			BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
		}

	}

	/**
	 * Does nothing until onReadyToSubscribe has stored a gatt, or if that gatt lacks the AMS
	 * service. Otherwise it registers a new MediaServiceHandler, which the music and volume
	 * senders later look up, and queues one SubRequest per listed characteristic in list order;
	 * three characteristics give three requests.
	 */
	@Override
	public void subscribeAMSRequests() {
		if (bluetoothGatt != null && bluetoothGatt.getService(AMSConstants.SERVICE_UUID) != null) {
			MediaServiceHandler mediaServiceHandler = new MediaServiceHandler(this);

			List<SubRequest> subRequests = new ArrayList<SubRequest>();

			mServiceHandlers.add(mediaServiceHandler);
			List<String> characteristics = mediaServiceHandler.getCharacteristicsToSubscribe();
			for (int i = 0; i < characteristics.size(); i++) {
				subRequests.add(new SubRequest(mediaServiceHandler.getServiceUUID(), characteristics.get(i)));
			}

			connectionHandler.addSubscribeRequests(subRequests);
		}
	}

	/**
	 * Same flow as subscribeAMSRequests for the ANCS service, adding a NotificationServiceHandler
	 * and queuing its characteristics.
	 */
	@Override
	public void subscribeANCSRequests() {
		if (bluetoothGatt != null && bluetoothGatt.getService(ANCSConstants.SERVICE_UUID) != null) {
			NotificationServiceHandler notificationServiceHandler = new NotificationServiceHandler(this);
			List<SubRequest> subRequests = new ArrayList<SubRequest>();

			mServiceHandlers.add(notificationServiceHandler);

			List<String> characteristics = notificationServiceHandler.getCharacteristicsToSubscribe();
			for (int i = 0; i < characteristics.size(); i++) {
				subRequests.add(new SubRequest(notificationServiceHandler.getServiceUUID(), characteristics.get(i)));
			}
			connectionHandler.addSubscribeRequests(subRequests);
		}
	}

	/**
	 * Only cmd selects the action; what is not read. Each case casts msg to the type that code
	 * carries, so a msg of another type throws ClassCastException. Codes 201, 1005, 203 and 1010
	 * all end in removeNofication with the message's id, 32 and 33 go to the media handler, and
	 * any other code is ignored.
	 */
	@Override
	public void sendIosBleCommand(long what, int cmd, JceStruct msg) {
		switch (cmd) {
		case 201:
			removeNofication(((SyncPhoneSmsReadMsg) msg).getNotificationId());
			break;
		case 1005:
			NotificationRemovedNotify notificationRemovedNotify = (NotificationRemovedNotify) msg;
			removeNofication(notificationRemovedNotify.getIntId());
			QRomLog.d(TAG, "sendBleCommand:CMD_NOTIFICATION_REMOVED:" + notificationRemovedNotify.getIntId() + ","
					+ notificationRemovedNotify.getStrTag() + "," + notificationRemovedNotify.getStrPackageName());
			break;
		case 203:
			removeNofication(((SyncPhoneMissedCallMsg) msg).getNotificationId());
			break;
		case 1010:
			QNotificationRemovedNotify QnotificationRemovedNotify = (QNotificationRemovedNotify) msg;
			removeNofication(QnotificationRemovedNotify.getIntId());
			break;
		case 32:
			sendMusicCommand(((MusicCommandMsg) msg).getMusicCommand());
			break;
		case 33:
			sendMusicVolCommand(((VolumeCommandMsg) msg).getVolumeInfo());
			break;
		default:
			break;
		}
	}

	@Override
	public void sendBleDataWithCommand(byte[] bytes) {

	}

	@Override
	public void sendBleData(BleData bleData) {
	}

	/**
	 * Forwards the command to the registered MediaServiceHandler. A null command is logged and
	 * dropped, and so is a command sent before subscribeAMSRequests has added a handler.
	 */
	@Override
	public void sendMusicCommand(MusicCommand musicCommand) {
		if (musicCommand == null) {
			QRomLog.e(TAG, "sendMusicCommand musicCommand =null return!");
			return;
		}

		MediaServiceHandler mediaServiceHandler = (MediaServiceHandler) getServiceHandler(MediaServiceHandler.class);

		if (mediaServiceHandler == null) {
			QRomLog.e(TAG, "sendMusicCommand mediaServiceHandler =null return!");
		} else {
			mediaServiceHandler.sendDmaCommand(musicCommand);
		}
	}

	/**
	 * Volume counterpart of sendMusicCommand with the same null checks, ending in
	 * sendDmaVolCommand.
	 */
	@Override
	public void sendMusicVolCommand(VolumeInfo volInfo) {
		if (volInfo == null) {
			QRomLog.e(TAG, "sendMusicCommand musicCommand =null return!");
			return;
		}

		MediaServiceHandler mediaServiceHandler = (MediaServiceHandler) getServiceHandler(MediaServiceHandler.class);

		if (mediaServiceHandler == null) {
			QRomLog.e(TAG, "sendMusicCommand mediaServiceHandler =null return!");
		} else {
			mediaServiceHandler.sendDmaVolCommand(volInfo);
		}
	}

	/**
	 * Wraps the id in a NotificationRemoveMsg inside a BleDataPack with what 10 and type 102, and
	 * hands it to sendIosCommand without setting a device.
	 */
	@Override
	public void removeNofication(int id) {
		QRomLog.d(TAG, "removeNofication id:" + id);
		BleDataPack pack = new BleDataPack();
		pack.setWhat(10);
		pack.setType(102);
		NotificationRemoveMsg notificationRemoveMsg = new NotificationRemoveMsg();
		notificationRemoveMsg.setNotificationId(id);
		pack.setBleTwsMsg(notificationRemoveMsg);
		sendIosCommand(pack);
	}

	/**
	 * Delegates to DmHander and is skipped without notice when none exists; sendWakeUp below
	 * follows the same pattern.
	 */
	@Override
	public void sendIosCrash() {
		DmHander dmHander = (DmHander) getServiceHandler(DmHander.class);
		if (dmHander != null) {
			dmHander.sendCrashForIos();
		}
	}

	@Override
	public void sendWakeUp() {
		DmHander dmHander = (DmHander) getServiceHandler(DmHander.class);
		if (dmHander != null) {
			dmHander.sendWakeUp();
		}
	}

	/**
	 * The send handler is stored under offset before the bytes go out, so a result later reported
	 * for that offset can reach it. With no DmHander nothing is stored or sent, and the caller
	 * never gets a result.
	 */
	@Override
	public void sendNormalData(WeakReference<Handler> sendHandler, byte[] bytes, long offset) {
		DmHander dmHander = (DmHander) getServiceHandler(DmHander.class);
		if (dmHander != null) {
			weakSendHandler.put(offset, sendHandler);
			dmHander.sendMsg(bytes);
		}
	}

	/**
	 * Reports that this client does not use the write-with-command mode.
	 */
	@Override
	public boolean useSendWithCommand() {
		return false;
	}

}
