/*
 * Sends the device-info request through the WUP component and turns its reply into a DeviceInfo
 * for a single listener. requestWupDeviceInfo submits the packet under DEVICEINFO_MODULE and
 * OPR_TYPE_DEVICEINFO and records the returned id in mReqId. onReceiveAllData accepts only replies
 * with that module, operation and id, decodes the bytes as a UniPacket, reads the GetDeviceInfoRsp
 * under "stRsp" and hands its DeviceInfo to the listener set through
 * setDeviceInfoResponseListener. Because only the latest id is kept, a reply to an earlier request
 * is dropped once a newer one is sent. Failures reported to onReceiveError are only logged.
 */
package com.tencent.tws.phoneside.device.wup;

import TRom.DeviceInfo;
import TRom.GetDeviceInfoRsp;
import TRom.RomBaseInfo;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.phoneside.account.RomBaseInfoHelper;

import java.util.Arrays;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomComponentWupManager;
import qrom.component.wup.QRomWupReqExtraData;
import qrom.component.wup.QRomWupRspExtraData;

public class DeviceWupManager extends QRomComponentWupManager {
	/**
	 * Module and operation codes tag outgoing requests; onReceiveAllData and onReceiveError match
	 * replies against them.
	 */
	public static final int DEVICEINFO_MODULE = 111;
	public static final int OPR_TYPE_DEVICEINFO = 222;
	public static final String CHARSET_GBK = "GBK";
	public static final String CHARSET_UFT8 = "UTF8";

	private static final String TAG = DeviceWupManager.class.getSimpleName();
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static DeviceWupManager wupManager;

	/**
	 * Id of the most recent request; replies carrying any other id are ignored.
	 */
	private int mReqId;

	public static DeviceWupManager getInstance() {
		if (wupManager == null) {
			wupManager = new DeviceWupManager();
		}
		return wupManager;
	}

	@Override
	public void onGuidChanged(byte[] vGuid) {
		QRomLog.v(TAG,
				"PhoneSideWupManager onGuidChanged()" + Arrays.toString(vGuid));
	}

	/** the phone's ROM info for the requests */
	public RomBaseInfo getRomBaseInfo() {
		return RomBaseInfoHelper.getRomBaseInfo();
	}

	public int requestWupDeviceInfo(UniPacket data) {
		// The returned id replaces mReqId, so only this request's reply will reach the listener.
		mReqId = super.requestWupNoRetry(DEVICEINFO_MODULE,
				OPR_TYPE_DEVICEINFO, data);
		return mReqId;
	}

	private DeviceInfoResponseListener deviceInfoResponseListener;

	public void setDeviceInfoResponseListener(
			DeviceInfoResponseListener listener) {
		// Only one listener is held; setting a new one replaces the previous one.
		deviceInfoResponseListener = listener;
	}

	public void removeDeviceInfoResponseListener() {
		deviceInfoResponseListener = null;
	}

	@Override
	public void onReceiveAllData(int fromModelType, int reqId, int opType,
			QRomWupReqExtraData reqExtras, QRomWupRspExtraData extraRspData,
			String serviceName, byte[] data) {
		QRomLog.d(TAG, "arg0 = " + fromModelType + ", arg1 = " + reqId
				+ ", arg2 = " + opType);
		if (fromModelType == DEVICEINFO_MODULE
				&& opType == OPR_TYPE_DEVICEINFO) {
			// Example: if request 5 is sent and then request 6, mReqId is 6 and the reply for 5 is
			// dropped here.
			if (mReqId != reqId) {
				QRomLog.e(TAG,
						"onReceiveAllData, mReqId != nReqId, ignore");
				return;
			}
			if (data != null && data.length > 0) {
				UniPacket packet = decodePacket(data);
				if (packet == null) {
					// A decode failure has already been logged in decodePacket, so no callback is
					// made.
					return;
				}
				// A reply without an "stRsp" entry, or with a null one, produces no callback.
				GetDeviceInfoRsp resp = (GetDeviceInfoRsp) packet
						.get("stRsp");
				if (resp != null) {
					DeviceInfo deviceInfo = resp.getStDeviceInfo();
					// With no listener registered, the decoded DeviceInfo is discarded.
					if (deviceInfoResponseListener != null) {
						deviceInfoResponseListener
								.onDeviceInfoReceived(deviceInfo);
					}

				}
			} else {
				QRomLog.e(TAG, "onReceiveAllData, data == null or data.length <= 0");
			}

		} else {
			QRomLog.e(
					TAG,
					"onReceiveAllData, fromModelType or openType not matched!");
		}

	}

	@Override
	public void onReceiveError(int fromModelType, int reqId, int operType,
			QRomWupReqExtraData reqExtraData, QRomWupRspExtraData rspExtraData, String serviceName,
			int errorCode, String errorMsg) {
		// Only the device-info module is recognized, and its failure is only logged; the listener
		// is not told.
		switch (fromModelType) {
		case DEVICEINFO_MODULE:
			QRomLog.v(TAG, "device info request wup failed!");
			break;

		default:
			break;
		}
	}

	private UniPacket decodePacket(byte[] data) {
		UniPacket packet = new UniPacket();
		// Replies are decoded with UTF8 string encoding.
		packet.setEncodeName(CHARSET_UFT8);
		try {
			packet.decode(data);
		} catch (Exception e) {
			// Any decode exception turns into a null packet, which onReceiveAllData treats as no
			// reply.
			QRomLog.e(TAG, e.getMessage());
			packet = null;
		}
		return packet;
	}
}
