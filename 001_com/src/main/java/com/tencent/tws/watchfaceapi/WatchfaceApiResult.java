/*
 * Parcelable result sent back by every IWatchfaceService call, holding an error code and the
 * request id it answers; only the constants here and WatchfaceErrCode define codes in this
 * package.
 */
package com.tencent.tws.watchfaceapi;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchfaceApiResult implements Parcelable {

	public static final int SUC = 0;	//成功
    public static final int FAIL_WITH_CANT_GET_CALLER_INFO = 1;
    public static final int FAIL_WITH_CONNECTION_BETWEEN_DM_AND_WEAR = 2;//手机和手表之间的连接出故障
    
	private int m_nErrCode;
	private long m_lReqId;// 当前是哪一个的请求的回应
	
	public long getM_lReqId(){
		return this.m_lReqId;
	}
	
	public int getM_nErrCode(){
		return this.m_nErrCode;
	}
	
	public WatchfaceApiResult(int nErrCode,long lReqId){
		m_nErrCode = nErrCode;
		m_lReqId = lReqId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the int then the long; the private Parcel constructor reads them back in the same
	 * order, so the two must change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(m_nErrCode);
		dest.writeLong(m_lReqId);
	}

	public static final Parcelable.Creator<WatchfaceApiResult> CREATOR = new Creator<WatchfaceApiResult>() {
		@Override
		public WatchfaceApiResult[] newArray(int size) {

			return new WatchfaceApiResult[size];
		}

		@Override
		public WatchfaceApiResult createFromParcel(Parcel source) {

			return new WatchfaceApiResult(source);
		}
	};

	private WatchfaceApiResult(Parcel src) {
		m_nErrCode = src.readInt();
		m_lReqId = src.readLong();
	}
}
