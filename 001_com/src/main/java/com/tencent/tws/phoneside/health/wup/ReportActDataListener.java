/*
 * Receives the result of a report-activity-data request and forwards it to a callback. A success
 * reply is delivered only when both the error code and the return code are zero. Any other result
 * sends the code and message to the failure path.
 */
package com.tencent.tws.phoneside.health.wup;

import TRom.pacehirun.PaceHiRunStubAndroid;
import TRom.pacehirun.ReportActDataRsp;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

class ReportActDataListener implements PaceHiRunStubAndroid.IReportActDataCallback{
	
	final GroupAndActWupManager manager;
	final GroupAndActWupManager.ReportActDataCallBack callback;
	
	ReportActDataListener (GroupAndActWupManager manager,GroupAndActWupManager.ReportActDataCallBack callback){
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onReportActDataCallback(PaceHiRunStubAndroid.ReportActDataResult result) {
		int ret = result.getRet();
		int errCode = result.getErrorCode();
		QRomLog.d(manager.TAG, "reportActData errorCode:"+errCode+" ret:"+ret);
		// Both values must be 0 to count as success. For example, errCode 0 with ret 1 still goes
		// to onGetMessageFail, and it passes errCode, not ret.
		if(0 == errCode && 0 ==ret)	{	
			ReportActDataRsp reply = result.getRsp();
			callback.onGetMessageSuc(reply);
		}else{
			String errMsg = result.getErrorMsg();
			callback.onGetMessageFail(errCode, errMsg);
			TwsLog.d(manager.TAG,"reportActData errorCode:"+errCode+" errorMsg:"+errMsg);			
		}
	}
}
