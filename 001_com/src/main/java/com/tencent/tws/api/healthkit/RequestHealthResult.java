/*
 * Holds the outcome of a health-service call, made of a request id and a result code. It crosses
 * Binder by writing the id first and the code second.
 */
package com.tencent.tws.api.healthkit;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestHealthResult implements Parcelable {
	long reqId;
	int resultCode;

	public RequestHealthResult(int resultCode, long reqId) {
		super();
		this.resultCode = resultCode;
		this.reqId = reqId;
	}

	public RequestHealthResult(Parcel in) {
		readFromParcel(in);
	}

	public long getReqId() {
		return reqId;
	}

	public void setReqId(long reqId) {
		this.reqId = reqId;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	// result code define
	public static final int SUC = 0;
	/**
	 * Success is zero and every failure code defined here is negative, so getResultCode() below
	 * zero marks one of these failures. Compare against the named constants, since the values are
	 * not contiguous.
	 */
	public static final int FAIL_API_NO_COMPATIBLE = -1;
	public static final int FAIL_NOT_MATCHED_TYPE = -2;
	public static final int FAIL_NOT_SUPPORT_PEROID = -4;
	public static final int FAIL_WRONG_TIMESTAMP  = -5;
	public static final int FAIL_WRONG_CANT_GET_UID = -7;
	public static final int FAIL_WRONG_CANT_START_HEARTRATE = -8;
	public static final int FAIL_WRONG_CANT_STOP_HEARTRATE = -9;
	public static final int FAIL_WRONG_PACKAGE_NAME = -10;

	/******************************************************** Parcelable ****************************************************/
	// Parcelable
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(reqId);
		out.writeInt(resultCode);
	}

	/**
	 * Must read in the order writeToParcel writes, long then int; the Parcel constructor and
	 * CREATOR depend on it.
	 */
	private void readFromParcel(Parcel in) {
		reqId = in.readLong();
		resultCode = in.readInt();
	}

	// Parcelable.Creator
	public static final Parcelable.Creator<RequestHealthResult> CREATOR = new Parcelable.Creator<RequestHealthResult>() {
		public RequestHealthResult createFromParcel(Parcel in) {
			return new RequestHealthResult(in);
		}

		public RequestHealthResult[] newArray(int size) {
			return new RequestHealthResult[size];
		}
	};

}
