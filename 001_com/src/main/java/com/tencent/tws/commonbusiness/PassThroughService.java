/*
 * Bound service that lets client apps send raw data to the connected device and register to
 * receive data from it. sendData looks up the caller's package through PkgInfoCacher using the
 * Binder calling uid. It then sends command 2000 carrying a PassThroughDataReq with target
 * package, sender package, sender signature and data. The returned command id lets the caller
 * match the later result. Send failures are broadcast on the same SendResult action that
 * PassThroughDataResultHandler uses, with code 2. Receiver registration is forwarded to
 * PassThroughDataReceiverMgr with the caller's uid.
 */
package com.tencent.tws.commonbusiness;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.tencent.tws.api.IPassThroughService;
import com.tencent.tws.api.PassThroughDataResultInfo;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.PkgInfoCacher;
import com.tencent.tws.framework.common.SimplePkgInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.PassThroughDataReq;

public class PassThroughService extends Service {

	private static final String logTag = PassThroughService.class.getName();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Reports only failed sends; a successful send produces no broadcast from this callback.
	 */
	private class ResultCallback implements MsgSender.MsgSendCallBack {

		private String pkgName;

		public ResultCallback(String pkgName) {
			this.pkgName = pkgName;
		}

		@Override
		public void onSendResult(boolean success, long cmdId) {
			if (!success) {
				sendFailedResult(pkgName, cmdId);
			}
		}

		@Override
		public void onLost(int errcode, long cmdId) {

		}
	}

	private IPassThroughService.Stub binder = new IPassThroughService.Stub() {
		@Override
		public long sendData(String pkgName, byte[] data, String targetpkgname) {
			// The uid must be read inside the binder call, and the package lookup uses it together
			// with pkgName. The method returns -1 when that pair is unknown or no device is
			// connected.
			int uid = Binder.getCallingUid();
			long cmdId = -1;

			SimplePkgInfo pkgInfo = PkgInfoCacher.getInstance().getSimplePkgInfo(pkgName, uid);
			if (pkgInfo == null) {
				Log.e(logTag, "SendData, cant find pkginf of PkgName " + pkgName);
			} else {
				Device self = DevMgr.getInstance().connectedDev();
				if (self == null) {
					Log.e(logTag, "Send Data, fail with no connected dev");
					// No command was sent, so -1 is broadcast as the id; the caller still receives
					// a failure result.
					sendFailedResult(pkgInfo.pkgName(), -1);
				} else {
					// A null target addresses the same package name as the sender.
					if (targetpkgname == null) {
						targetpkgname = pkgInfo.pkgName();
					}
					cmdId = MsgSender.getInstance().sendCmd(self,
							2000,
							new PassThroughDataReq(targetpkgname,
									pkgInfo.pkgName(), pkgInfo.signature(), data),
							new ResultCallback(pkgInfo.pkgName()));
				}
			}


			return cmdId;
		}

		@Override
		public boolean regDataRecver(String pkgName) {
            boolean bRegDataRecver = false;
            int uid = Binder.getCallingUid();
            PassThroughDataReceiverMgr receiverMgr = PassThroughDataReceiverMgr.getInstance();
            if(receiverMgr != null) {
                bRegDataRecver = receiverMgr.addReceiver(pkgName,uid);
            }
			return bRegDataRecver;
		}

		@Override
		public boolean unRegDataRecver(String pkgName) {
			int uid = Binder.getCallingUid();
			// Returns true whether or not a receiver was actually registered.
			PassThroughDataReceiverMgr.getInstance().removeReceiver(pkgName, uid);
			return true;
		}

	};

	
	/**
	 * Code 2 is also what convertToParcelResultCode gives transport code 2, so clients see one
	 * failure value from both paths.
	 */
	private void sendFailedResult(String pkgName,long cmdId) {
		
		PassThroughDataResultInfo data = new PassThroughDataResultInfo(
				cmdId, 2);
		Intent intent = new Intent();
		intent.setAction("Action.Tws.PassThroughData.SendResult");
		intent.setPackage(pkgName);
		intent.putExtra("Result", data);
		GlobalObj.g_appContext.sendBroadcast(intent);
	}

}
