/*
 * Sends step and health-state requests to the pacesportstepsvr service through one shared stub and
 * reports the results through small callback interfaces. Each step method builds its request via
 * DataBuilderManager, logs it, and dispatches it asynchronously. The step callbacks count a result
 * as success only when the result's ret and the response's own code are both zero; otherwise both
 * codes go to onGetMessageFail. The health-state calls pass the caller's stub callback straight
 * through with a shared normal-request option. The account helpers at the end turn the logged-in
 * account into a request header and cache the base info after its first build.
 */
package com.tencent.tws.devicemanager.healthkit.mgr;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.pacesportstep.DownloadHealthStateReq;
import TRom.pacesportstep.DownloadStepReq;
import TRom.pacesportstep.DownloadStepRsp;
import TRom.pacesportstep.PaceSportStubAndroid;
import TRom.pacesportstep.StepPerDay;
import TRom.pacesportstep.StepPerMin;
import TRom.pacesportstep.UploadHealthStateReq;
import TRom.pacesportstep.UploadStepReq;
import TRom.pacesportstep.UploadStepRsp;
import TRom.pacesportstep.UploadTotalStepReq;
import TRom.pacesportstep.UploadTotalStepRsp;

import com.tencent.running.aidl.AccountInfo;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

import tws.component.log.TwsLog;

public class PaceSportStepWupManager {
	protected String TAG = "PaceSportStepWupManager";
	/**
	 * Created lazily on the first getInstance call and never released.
	 */
	private static PaceSportStepWupManager gInstance;
	private static final boolean IS_TEST = false;
	private static final String SERVER_NAME = "pacesportstepsvr";

	/**
	 * Cached by getRomBaseInfo after the first build; every later call returns the same object.
	 */
	private RomBaseInfo mInfo;
	private PaceSportStubAndroid mPaceSportStubAndroid = new PaceSportStubAndroid(SERVER_NAME);
	/**
	 * Shared by both health-state calls; the step calls pass no option to the stub.
	 */
	private AsyncWupOption mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);

	private PaceSportStepWupManager() {
	}

	public static PaceSportStepWupManager getInstance() {
		if (gInstance == null) {
			gInstance = new PaceSportStepWupManager();
		}
		return gInstance;
	}

	public interface UploadStepCallBack{
		void onGetMessageSuc(UploadStepRsp uploadStepRsp);
		void onGetMessageFail(int errorCode, int ret);
	}

	/**
	 * The request comes from DataBuilderManager; a WupException while building or dispatching is
	 * only printed, and the callback is then never called.
	 */
	public void uploadSingleStep(long begTime, int totalStep,
	                             int interval, ArrayList<StepPerMin> stepList, final UploadStepCallBack uploadStepCallBack) {
		try {
			UploadStepReq req = DataBuilderManager.getInstance().builduploadStepReq(begTime, totalStep, interval, stepList);
			StringBuilder sb = new StringBuilder();
			req.display(sb, 1);
			TwsLog.d(TAG, "UploadStepReq = " + sb.toString());

			mPaceSportStubAndroid.asyncUploadStep(req, new PaceSportStubAndroid.IUploadStepCallback() {
				@Override
				public void onUploadStepCallback(PaceSportStubAndroid.UploadStepResult result) {
					int ret = result.getRet();
					// A missing response counts as code 0, so a zero ret with no response still
					// reaches onGetMessageSuc, with a null argument.
					int iRetCode = result.getRsp() == null ? 0 : result.getRsp().getIRetCode();
					TwsLog.d(TAG, "uploadStep errorCode:" + iRetCode + " ret:" + ret);
					if (iRetCode == 0 && ret == 0) {
						UploadStepRsp uploadStepRsp = result.getRsp();
						uploadStepCallBack.onGetMessageSuc(uploadStepRsp);
					} else {
						String errorMsg = result.getErrorMsg();
						// Both codes go to the caller, so it can tell a nonzero ret on the result
						// from a nonzero iRetCode in the response body.
						uploadStepCallBack.onGetMessageFail(iRetCode, ret);
						TwsLog.d(TAG, "uploadStep errorCode:" + iRetCode + " errorMsg:" + errorMsg);
					}
				}
			});
		} catch (WupException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same flow and success rules as uploadSingleStep, but builds the request from
	 * whole-day records instead of one interval's per-minute list.
	 */
	public void uploadAllStep(ArrayList<StepPerDay> allStepList, final UploadStepCallBack uploadStepCallBack) {
		try {
			UploadStepReq req = DataBuilderManager.getInstance().builduploadStepReq(allStepList);
			StringBuilder sb = new StringBuilder();
			req.display(sb, 1);
			TwsLog.d(TAG, "uploadAllStep UploadStepReq = " + sb.toString());

			mPaceSportStubAndroid.asyncUploadStep(req, new PaceSportStubAndroid.IUploadStepCallback() {
				@Override
				public void onUploadStepCallback(PaceSportStubAndroid.UploadStepResult result) {
					int ret = result.getRet();
					int iRetCode = result.getRsp() == null ? 0 : result.getRsp().getIRetCode();
					TwsLog.d(TAG, "uploadStep errorCode:" + iRetCode + " ret:" + ret);
					if (iRetCode == 0 && ret == 0) {
						UploadStepRsp uploadStepRsp = result.getRsp();
						uploadStepCallBack.onGetMessageSuc(uploadStepRsp);
					} else {
						String errorMsg = result.getErrorMsg();
						uploadStepCallBack.onGetMessageFail(iRetCode, ret);
						TwsLog.d(TAG, "uploadStep errorCode:" + iRetCode + " errorMsg:" + errorMsg);
					}
				}
			});
		} catch (WupException e) {
			e.printStackTrace();
		}
	}

	public interface UploadOnlyTotalStepCallBack{
		void onGetMessageSuc(UploadTotalStepRsp uploadOnlyTotalStepRsp);
		void onGetMessageFail(int errorCode, int ret);
	}

	/**
	 * Sends only the total for one interval through the total-step call; as with the step uploads,
	 * success needs ret and the response code both zero.
	 */
	public void uploadOnlyTotalStep(long begTime, int totalStep, int interval, final UploadOnlyTotalStepCallBack uploadOnlyTotalStepCallBack) {
		try {
			UploadTotalStepReq req = DataBuilderManager.getInstance().buildUploadOnlyTotalStepReq(begTime, totalStep, interval);
			StringBuilder sb = new StringBuilder();
			req.display(sb, 1);
			TwsLog.d(TAG, "uploadOnlyTotalStep UploadTotalStepReq = " + sb.toString());

			mPaceSportStubAndroid.asyncUploadTotalStep(req, new PaceSportStubAndroid.IUploadTotalStepCallback() {

				@Override
				public void onUploadTotalStepCallback(PaceSportStubAndroid.UploadTotalStepResult result) {
					int ret = result.getRet();
					int iRetCode = result.getRsp() == null ? 0 : result.getRsp().getIRetCode();
					TwsLog.d(TAG, "uploadOnlyTotalStep errorCode:" + iRetCode + " ret:" + ret);
					if (iRetCode == 0 && ret == 0) {
						UploadTotalStepRsp uploadOnlyTotalStepRsp = result.getRsp();
						uploadOnlyTotalStepCallBack.onGetMessageSuc(uploadOnlyTotalStepRsp);
					} else {
						String errorMsg = result.getErrorMsg();
						uploadOnlyTotalStepCallBack.onGetMessageFail(iRetCode, ret);
						TwsLog.d(TAG, "uploadOnlyTotalStep errorCode:" + iRetCode + " errorMsg:" + errorMsg);
					}
				}
			});
		} catch (WupException e) {
			e.printStackTrace();
		}
	}

	public interface DownloadStepCallBack{
		void onGetMessageSuc(DownloadStepRsp downloadStepRsp);
		void onGetMessageFail(int errorCode, int ret);
	}

	/**
	 * Unlike the uploads, the request is not logged; the response is logged only on success and
	 * only when it is present.
	 */
	public void downloadStep(long beginTime, long endTime, final DownloadStepCallBack downloadStepCallBack) {
		try {
			DownloadStepReq req = DataBuilderManager.getInstance().buildDownloadStepReq(beginTime, endTime);
			mPaceSportStubAndroid.asyncDownloadStep(req, new PaceSportStubAndroid.IDownloadStepCallback() {
				@Override
				public void onDownloadStepCallback(PaceSportStubAndroid.DownloadStepResult result) {
					int ret = result.getRet();
					int iRetCode = result.getRsp() == null ? 0 : result.getRsp().getIRetCode();
					TwsLog.d(TAG, "downloadStep errorCode:" + iRetCode + " ret:" + ret);
					if (iRetCode == 0 && ret == 0) {
						DownloadStepRsp downloadStepRsp = result.getRsp();

						StringBuilder sb = new StringBuilder();
						if(downloadStepRsp != null){
							downloadStepRsp.display(sb, 1);
							TwsLog.d(TAG, "downloadStep DownloadStepRsp = " + sb.toString());
						}

						downloadStepCallBack.onGetMessageSuc(downloadStepRsp);
					} else {
						String errorMsg = result.getErrorMsg();
						downloadStepCallBack.onGetMessageFail(iRetCode, ret);
						TwsLog.d(TAG, "downloadStep errorCode:" + iRetCode + " errorMsg:" + errorMsg);
					}
				}
			});
		} catch (WupException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null request is logged and nothing is sent, so the supplied callback is never invoked; the
	 * same holds when a WupException is thrown.
	 */
	public void uploadHeathState(UploadHealthStateReq uploadHealthStateReq,
	                             PaceSportStubAndroid.IUploadHeathStateCallback uploadHeathStateCallback) {
		try {
			TwsLog.d(TAG, String.format("uploadHeathState health_history : reportHeath at Time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));

			StringBuilder sb = new StringBuilder();

			if (uploadHealthStateReq != null) {
				uploadHealthStateReq.display(sb, 1);
				TwsLog.d(TAG, "uploadHealthStateReq = " + sb.toString());
			}
			if (uploadHealthStateReq != null) {
				mPaceSportStubAndroid.asyncUploadHeathState(uploadHealthStateReq, uploadHeathStateCallback, mAsyncWupOption);
			} else {
				TwsLog.d(TAG, "uploadHeathState health_history : nothing to report");
			}
		} catch (WupException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The built request is logged only when non-null but dispatched either way; results go
	 * straight to the caller's stub callback with no code checks here.
	 */
	public void downloadHealthState(long begTime, long endTime,
	                                PaceSportStubAndroid.IDownloadHealthStateCallback iDownLoadHealthStateCallback) {
		try {
			TwsLog.d(TAG, String.format("downloadHealthState health_history : getHealthState time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));

			DownloadHealthStateReq downloadHealthStateReq = DataBuilderManager.getInstance()
					.buildDownloadHealthStateReq(begTime, endTime);
			StringBuilder sb  = new StringBuilder();
			if(downloadHealthStateReq!=null){
				downloadHealthStateReq.display(sb, 1);
				TwsLog.d(TAG, "downloadHealthStateReq = " +  sb.toString());

			}
			mPaceSportStubAndroid.asyncDownloadHealthState(downloadHealthStateReq, iDownLoadHealthStateCallback, mAsyncWupOption);
		} catch (WupException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The account part is null when no account is logged in, so in that case the returned request
	 * has no account info set.
	 */
	public RomAccountReq buildRomAccountReq() {
		RomBaseInfo baseInfo = getRomBaseInfo();
		RomAccountInfo romAccountInfo = getRomAccountInfo();
		RomAccountReq romAccountReq = new RomAccountReq();
		romAccountReq.setStRomBaseInfo(baseInfo);
		romAccountReq.setStRomAccountInfo(romAccountInfo);
		return romAccountReq;
	}

	public RomBaseInfo getRomBaseInfo() {
		if (mInfo == null) {
			mInfo = new RomBaseInfoBuilder().build();
		}
		return mInfo;
	}

	/**
	 * Copies six fields from the logged-in account into the AIDL type; returns null when
	 * AccountManager reports no login account.
	 */
	private AccountInfo getAccountInfo() {
		AccountInfo accountInfo = null;
		RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
		if (romAccountInfo == null) {
			return accountInfo;
		}

		accountInfo = new AccountInfo();
		accountInfo.seteRomAccountType(romAccountInfo.getERomAccountType());
		accountInfo.seteRomTokenType(romAccountInfo.getERomTokenType());
		accountInfo.setiTokenAppId(romAccountInfo.getITokenAppId());
		accountInfo.setsAccount(romAccountInfo.getSAccount());
		accountInfo.setsUnionId(romAccountInfo.getSUnionId());
		accountInfo.setsAccountToken(romAccountInfo.getSAccountToken());
		return accountInfo;
	}

	/**
	 * Copies the same six fields back into a RomAccountInfo, so the result mirrors the login
	 * account, or is null after a log line.
	 */
	private RomAccountInfo getRomAccountInfo() {
		RomAccountInfo romAccountInfo = null;
		com.tencent.running.aidl.AccountInfo accountInfo = getAccountInfo();

		if (accountInfo == null) {
			QRomLog.d(TAG, "AccountInfo is null");
		} else {
			romAccountInfo = new RomAccountInfo();
			romAccountInfo.setERomAccountType(accountInfo.geteRomAccountType());
			romAccountInfo.setERomTokenType(accountInfo.geteRomTokenType());
			romAccountInfo.setSAccount(accountInfo.getsAccount());
			romAccountInfo.setSUnionId(accountInfo.getsUnionId());
			romAccountInfo.setITokenAppId(accountInfo.getiTokenAppId());
			romAccountInfo.setSAccountToken(accountInfo.getsAccountToken());
		}
		return romAccountInfo;
	}
}
