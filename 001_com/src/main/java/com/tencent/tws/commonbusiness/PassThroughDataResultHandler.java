/*
 * Receives a pass-through data result from the connected device and broadcasts it to the package
 * that sent the original data. doCommand reads a PassThroughDataResult from the message's UTF-8
 * stream and takes the responding package name and command id from its respond head. It converts
 * the error code and sends an intent whose "Result" extra is a PassThroughDataResultInfo holding
 * that id and code. One shared instance is created lazily under a lock.
 */
package com.tencent.tws.commonbusiness;

import android.content.Intent;

import com.tencent.tws.api.PassThroughDataResultInfo;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.PassThroughDataResult;

import qrom.component.log.QRomLog;

//recv and dispatch PassThroughDataResult

public class PassThroughDataResultHandler implements ICommandHandler {

	private final String TAG = getClass().getSimpleName();
	private static Object g_instanceLock = new Object();
	private static PassThroughDataResultHandler g_instance = null;

	/**
	 * Creates the handler on first call; the second null check inside the lock keeps two racing
	 * threads from each building one.
	 */
	public static PassThroughDataResultHandler getInstance() {
		if (g_instance == null) {
			synchronized (g_instanceLock) {
				if (g_instance == null) {
					g_instance = new PassThroughDataResultHandler();
				}
			}
		}

		return g_instance;
	}

	@Override
	public boolean doCommand(TwsMsg cmd, Device fromDev) {
		// dispatch result to the raw-send
		QRomLog.v(TAG, "doCommand");
		PassThroughDataResult getPassThroughDataResult = new PassThroughDataResult();
		getPassThroughDataResult.readFrom(cmd.getInputStreamUTF8());

		String rawSendData_PackageName = getPassThroughDataResult
				.getORespondHead().getStrPkgNameRespondTo();
		long rawSendData_CmdId = getPassThroughDataResult.getORespondHead()
				.getCmdIdRespondTo();

		//！！！ important convert the errcode to parcel
		int errcode = convertToParcelResultCode(getPassThroughDataResult
				.getErrCode());
		QRomLog.v(TAG, "errcode is " + errcode + " pkgname is " + rawSendData_PackageName
				+ " action is Action.Tws.PassThroughData.SendResult");
		PassThroughDataResultInfo data = new PassThroughDataResultInfo(
				rawSendData_CmdId, errcode);
		Intent intent = new Intent();
		intent.setAction("Action.Tws.PassThroughData.SendResult");
		// setPackage limits delivery to the app that sent the data, so other apps listening for
		// the same action do not get its result.
		intent.setPackage(rawSendData_PackageName);
		intent.putExtra("Result", data);
		GlobalObj.g_appContext.sendBroadcast(intent);
		// Returns true even if no app receives the broadcast.
		return true;
	}

	// maps the transport result code to the parcel result code; unknown codes map to 1
	private int convertToParcelResultCode(int twsresultcode) {
		// Example: transport code 1 becomes 0, codes 2 to 5 keep their value, and 7 matches no
		// case and stays 1.
		int ret = 1;
		switch (twsresultcode) {
		case 1:
			ret = 0;
			break;
		case 2:
			ret = 2;
			break;
		case 3:
			ret = 3;
			break;
		case 4:
			ret = 4;
			break;
		case 5:
			ret = 5;
			break;
		}
		return ret;
	}
}
