/*
 * Builds a getDeviceInfo request for the "watchMarketLogic" service from a brand name, machine
 * type and request type, and hands the packet to DeviceWupManager to send. The request pairs the
 * phone's ROM info with ROM info built from the last connected watch. The returned request id is
 * what DeviceWupManager later matches against the reply before calling its listener, so callers
 * get -1 whenever nothing was sent.
 */
package com.tencent.tws.phoneside.wup.device;

import TRom.DeviceBaseInfo;
import TRom.GetDeviceInfoReq;
import TRom.RomBaseInfo;

import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomWupDataBuilder;

public class DeviceInfoWupDataFactory {
	private static final String TAG = "DeviceInfoWupDataFactory";
	/**
	 * volatile so that the double-checked creation in getInstance publishes a fully built instance
	 * to other threads.
	 */
	private static volatile DeviceInfoWupDataFactory INSTANCE = null;
	private static Object lock = new Object();

	public static DeviceInfoWupDataFactory getInstance() {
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
	 * 从服务器拉表
	 */
	public int requestDeviceInfo(String brandName, String machineType, int reqType) {
		QRomLog.v(TAG, "pullDeviceMapFromServer begin!");
		// Stays -1 unless DeviceWupManager actually sends the packet: an empty brandName, missing
		// watch info or a null packet all return -1.
		int ret = -1;

		if (!TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(machineType)) {
			RomBaseInfo watchRomBaseInfo = getWatchRomBaseInfo();
			if (watchRomBaseInfo == null) {
				QRomLog.e(TAG, "requestDeviceInfo, watchRomBaseInfo is null, dont send req!");
				return  ret;
			}
			
			DeviceBaseInfo baseinfo = new DeviceBaseInfo(DeviceWupManager.getInstance().getRomBaseInfo(), watchRomBaseInfo);
			
			UniPacket packet = QRomWupDataBuilder.createReqUnipackage("watchMarketLogic"/* 服务端服务名 */, "getDeviceInfo"/*
																			 * 调用服务端
																			 * 接口
																			 * */, "stReq"/*
																																									 * 服务端参数对应的入参名称
																																									 */, new GetDeviceInfoReq(baseinfo, brandName, machineType, reqType));
			if (packet == null) {
				QRomLog.e(TAG, "unipacket is null");
			} else {
				QRomLog.d(TAG, "unipacket != null");
				ret = DeviceWupManager.getInstance().requestWupDeviceInfo(packet);
			}
		} else {
			QRomLog.e(TAG, "sBrandName or sMchineType is empty");
		}
		return ret;

	}

	/**
	 * 获取手表端的RomBaseInfo
	 */
	public RomBaseInfo getWatchRomBaseInfo() {
		RomBaseInfo watchRomBaseInfo = null;
		WatchDeviceInfo watchDeviceInfo = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
		// Any one of the three fields being null yields null, which makes requestDeviceInfo give
		// up without sending.
		if (watchDeviceInfo.m_strDevId == null || watchDeviceInfo.m_strLCID == null || watchDeviceInfo.m_strQua == null) {
			QRomLog.d(TAG, "getWatchRomBaseInfo, watchDeviceInfo : m_strDevId/m_strLCID/m_strQua one or all is null, return null");
		} else {
			watchRomBaseInfo = new RomBaseInfo();
			watchRomBaseInfo.setSIMEI(watchDeviceInfo.m_strDevId);
			watchRomBaseInfo.setSLC(watchDeviceInfo.m_strLCID);
			watchRomBaseInfo.setSQUA(watchDeviceInfo.m_strQua);
			// The watch GUID is sent as an empty byte array rather than left unset.
			watchRomBaseInfo.setVGUID(new byte[] {});
		}
		return watchRomBaseInfo;
	}
}
