/*
 * Holds one WUP request as the manager tracks it: its request id, operation type, optional extra
 * data and the Bundle to send.
 */
package com.tencent.weather.wup;

import android.os.Bundle;

import qrom.component.wup.QRomWupReqExtraData;

/**
 * 缓存wup请求数据
 *
 */
public class QubeWupReqCacheData {
	public int mReqId;
	public int mOperType;
	public QRomWupReqExtraData mExtraData;
	public Bundle mReqData;
	
	public QubeWupReqCacheData(){}
	public QubeWupReqCacheData(int reqId, int operType, QRomWupReqExtraData extraData){
		mReqId = reqId;
		mOperType = operType;
		mExtraData = extraData;
	}

}
