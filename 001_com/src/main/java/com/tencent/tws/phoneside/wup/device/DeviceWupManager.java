/*
 * Sends device-info requests through the QRom component framework and turns the framework's reply
 * callback into a DeviceInfo for one registered DeviceInfoResponseListener. requestWupDeviceInfo
 * records the id of the latest request. onReceiveAllData accepts only replies for this module and
 * operation whose id matches it, decodes the bytes as a UniPacket and reads "stRsp". Errors are
 * only logged, so the listener hears nothing when a request fails.
 */
package com.tencent.tws.phoneside.wup.device;

import TRom.DeviceInfo;
import TRom.GetDeviceInfoRsp;
import TRom.RomBaseInfo;

import com.tencent.tws.phoneside.account.RomBaseInfoHelper;

import com.qq.jce.wup.UniPacket;

import java.util.Arrays;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomComponentWupManager;
import qrom.component.wup.QRomWupReqExtraData;
import qrom.component.wup.QRomWupRspExtraData;

public class DeviceWupManager extends QRomComponentWupManager {
	public static final int DEVICEINFO_MODULE = 111;

	private final static String TAG = DeviceWupManager.class.getSimpleName();

	private static DeviceWupManager wupManager = null;
	
	// 获取设备信息
	public static final int OPR_TYPE_DEVICEINFO = 222;
	
	public static DeviceWupManager getInstance() {
		if (wupManager == null) {
			wupManager = new DeviceWupManager();
		}
		return wupManager;
	}

	@Override
	public void onGuidChanged(byte[] vguid) {
		QRomLog.v(TAG, "PhoneSideWupManager onGuidChanged()" + Arrays.toString(vguid));
	}
	
	/** the phone's ROM info for the requests */
	public RomBaseInfo getRomBaseInfo() {
		return RomBaseInfoHelper.getRomBaseInfo();
	}

	/**
	 * Only the most recent request id is kept, so a reply to an earlier request is dropped once a
	 * newer one has been sent.
	 */
	private int mReqId;
	public static final String CHARSET_GBK = "GBK";
	public static final String CHARSET_UFT8 = "UTF8";
	
	public int requestWupDeviceInfo(UniPacket packet) {
		// No-retry send; the returned id is also the value DeviceInfoWupDataFactory returns to its
		// caller.
		mReqId = super.requestWupNoRetry(DEVICEINFO_MODULE, OPR_TYPE_DEVICEINFO, packet);
		return mReqId;
	}
	
	/**
	 * Single listener slot: setting a new one replaces the previous one.
	 */
	private DeviceInfoResponseListener deviceInfoResponseListener;
	
	public void setDeviceInfoResponseListener(DeviceInfoResponseListener listener) {
		this.deviceInfoResponseListener = listener;
	}
	
	public void removeDeviceInfoResponseListener() {
		this.deviceInfoResponseListener = null;
	}

	@Override
	public void onReceiveAllData(int fromModelType, int reqId, int operType, QRomWupReqExtraData reqExtraData, QRomWupRspExtraData rspExtraData, String serviceName, byte[] data) {
		QRomLog.d(TAG, "arg0 = " + fromModelType + ", arg1 = "+ reqId + ", arg2 = " + operType);
		if (fromModelType == DEVICEINFO_MODULE && operType == OPR_TYPE_DEVICEINFO) {
			if (mReqId != reqId) {
				QRomLog.e(TAG, "onReceiveAllData, mReqId != nReqId, ignore");
				return;
			} else {
				// 解析返回的结果
				if (data != null && data.length > 0) {
					UniPacket packet = decodePacket(data);
					if (packet == null) {
						return;
					}
					GetDeviceInfoRsp rsp = (GetDeviceInfoRsp) packet.get("stRsp");
					DeviceInfo deviceInfo = null;
					// A null rsp, or a packet that fails to decode, ends silently; a non-null rsp
					// is forwarded even if its DeviceInfo is null.
					if (rsp != null) {
						deviceInfo = rsp.getStDeviceInfo();
						if (deviceInfoResponseListener != null) {
							deviceInfoResponseListener.onDeviceInfoReceived(deviceInfo);
						}
					}
				} else {
					QRomLog.e(TAG, "onReceiveAllData, data == null or data.length <= 0");
					return;
				}
			}
		} else {
			QRomLog.e(TAG, "onReceiveAllData, fromModelType or openType not matched!");
			return;
		}
	}

	@Override
	public void onReceiveError(int fromModelType, int reqId, int operType, QRomWupReqExtraData reqExtraData, QRomWupRspExtraData rspExtraData, String serviceName, int errorCode, String errorMsg) {
		switch (fromModelType) {
		case DEVICEINFO_MODULE:
			QRomLog.v(TAG, "device info request wup failed!");
			break;
		default:
			break;
		}
	}
	
	private UniPacket decodePacket(byte[] data) {
		UniPacket unipack = new UniPacket();
		// Strings in the reply are decoded as UTF8; a decode exception is logged and becomes a
		// null packet, which onReceiveAllData treats as no result.
		unipack.setEncodeName(CHARSET_UFT8);
		try {
			unipack.decode(data);
		} catch (Exception e) {
			QRomLog.e(TAG, e.getMessage());
			unipack = null;
		}
		return unipack;
	}
}
