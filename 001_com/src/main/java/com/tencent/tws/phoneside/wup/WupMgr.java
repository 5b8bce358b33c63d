package com.tencent.tws.phoneside.wup;

import com.alvalin.devicemanager.common.romid.RomIdStore;
import com.qq.jce.wup.UniPacket;
import com.tencent.tws.phoneside.account.RomBaseInfoHelper;
import com.tencent.tws.util.StringUtils;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.base.WupTransport;

/**
 * Sends WUP requests to the WUP address and waits for the reply.
 */
public class WupMgr {
	private static final String TAG = "WupMgr";
	private static WupMgr sInstance;

	public static synchronized WupMgr getInstance() {
		if (sInstance == null) {
			sInstance = new WupMgr();
		}
		return sInstance;
	}

	/** The encoded reply packet, or null when the request fails or times out. */
	public byte[] sendSynWupRequest(UniPacket req, long timeoutMs) {
		try {
			return WupTransport.post(req.encode(), (int) timeoutMs);
		} catch (WupException e) {
			QRomLog.e(TAG, "sendSynWupRequest " + req.getServantName() + "." + req.getFuncName() + ": " + e.getErrorMsg());
			return null;
		}
	}

	/** This phone's WUP GUID as hex text. */
	public String getGUIDStr() {
		return StringUtils.byteToHexString(RomBaseInfoHelper.getRomBaseInfo().getVGUID());
	}

	/** The signed-in account's ROM id, 0 before one is known. */
	public long getQRomId() {
		return RomIdStore.getInstance().getRomId();
	}
}
