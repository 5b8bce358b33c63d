/*
 * Builds and submits the server request for device information. requestDeviceInfo first checks the
 * brand and machine type. It then pairs the phone's ROM info from DeviceWupManager with the last
 * connected watch's ROM info from getWatchRomBaseInfo, and wraps both in a GetDeviceInfoReq packed
 * into a UniPacket for "watchMarketLogic"/"getDeviceInfo". That packet goes to DeviceWupManager,
 * whose returned id is the one whose reply later reaches the registered
 * DeviceInfoResponseListener. The factory holds no state apart from its lazily created singleton.
 */
package com.tencent.tws.phoneside.device.wup;

import TRom.DeviceBaseInfo;
import TRom.GetDeviceInfoReq;
import TRom.RomBaseInfo;

import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.framework.WatchDeviceInfoHelper;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomWupDataBuilder;

public class DeviceInfoWupDataFactory {
	private static final String TAG = "DeviceInfoWupDataFactory";
	private static volatile DeviceInfoWupDataFactory INSTANCE = null;
	private static Object lock = new Object();

	public static DeviceInfoWupDataFactory getInstance() {
		// Double-checked locking: the outer check skips the lock once built, and volatile makes
		// the finished instance visible to threads reading outside the lock.
		if (INSTANCE == null) {
			synchronized (lock) {
				if (INSTANCE == null) {
					INSTANCE = new DeviceInfoWupDataFactory();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * 向服务器请求设备信息
	 * 
	 * @return 请求的唯一标识id，未发送请求时为 -1
	 */
	public int requestDeviceInfo(String brandName, String machineType,
			int reqType) {
		// -1 stays the result on every early exit: empty brand or machine type, no usable watch
		// info, or a null packet.
		int reqId = -1;
		QRomLog.v(TAG, "pullDeviceMapFromServer begin!");
		if (!TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(machineType)) {

			RomBaseInfo watchRomBaseInfo = getWatchRomBaseInfo();
			// The request needs both phone and watch ROM info, so nothing is sent without the
			// watch's identity.
			if (watchRomBaseInfo == null) {
				QRomLog.e(TAG,
						"requestDeviceInfo, watchRomBaseInfo is null, dont send req!");
				return reqId;
			}
			DeviceBaseInfo stDeviceBaseInfo = new DeviceBaseInfo(
					DeviceWupManager.getInstance().getRomBaseInfo(),
					watchRomBaseInfo);
			GetDeviceInfoReq req = new GetDeviceInfoReq(stDeviceBaseInfo,
					brandName, machineType, reqType);

			// The request is stored under key "stReq"; DeviceWupManager reads the reply under
			// "stRsp".
			UniPacket unipacket = QRomWupDataBuilder.createReqUnipackage(
					"watchMarketLogic", "getDeviceInfo", "stReq", req);

			if (unipacket == null) {
				QRomLog.e(TAG, "unipacket is null");

			} else {
				QRomLog.d(TAG, "unipacket != null");
				reqId = DeviceWupManager.getInstance().requestWupDeviceInfo(
						unipacket);// 提交等待获取请求的UniPack包
			}
		} else {
			QRomLog.e(TAG, "sBrandName or sMchineType is empty");
		}
		return reqId;
	}

	public RomBaseInfo getWatchRomBaseInfo() {
		RomBaseInfo chartBaseInfo = null;
		// 最近连接的手表的devId, lcid和qua
		WatchDeviceInfo watchDeviceInfo = WatchDeviceInfoHelper.getInstance()
				.getLastConnectedWatchDeviceInfo();
		// All three of devId, LCID and QUA must be non-null; if any one is missing the result is
		// null and requestDeviceInfo returns -1.
		if (watchDeviceInfo.m_strDevId == null
				|| watchDeviceInfo.m_strLCID == null
				|| watchDeviceInfo.m_strQua == null) {
			QRomLog.d(
					TAG,
					"getWatchRomBaseInfo, watchDeviceInfo : m_strDevId/m_strLCID/m_strQua one or all is null, return null");
			return chartBaseInfo;
		}

		chartBaseInfo = new RomBaseInfo();
		chartBaseInfo.setSIMEI(watchDeviceInfo.m_strDevId);
		chartBaseInfo.setSLC(watchDeviceInfo.m_strLCID);
		chartBaseInfo.setSQUA(watchDeviceInfo.m_strQua);
		// An empty byte array is set as the GUID; only the other three fields come from the watch
		// record.
		chartBaseInfo.setVGUID(new byte[0]);

		return chartBaseInfo;

	}
}
