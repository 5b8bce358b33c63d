/*
 * Jce struct for a report request: a user info struct (tag 0), an int report type (tag 1), a raw
 * byte payload (tag 2) and a business string (tag 3) that defaults to "rom". writeTo always emits
 * tag 1 and emits each other tag only when its field is non-null, so a reader sees absent tags for
 * null fields. readFrom decodes all four as optional, using static template objects for the struct
 * and byte array types. equals compares every field through JceUtil.
 */
package com.tencent.tws.phoneside.ota;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OtaReportReq extends JceStruct implements Cloneable {

	public RomBaseInfo stUserInfo = null;
	public int eReportType = 0;
	public byte[] vData = null;
	/**
	 * This default applies only to objects built with the no-arg constructor; readFrom replaces it
	 * with whatever readString returns for tag 3.
	 */
	public String sBuss = "rom";

	public OtaReportReq() {
	}

	public OtaReportReq(RomBaseInfo stUserInfo, int eReportType, byte[] vData,
			String sBuss) {
		this.stUserInfo = stUserInfo;
		this.eReportType = eReportType;
		this.vData = vData;
		this.sBuss = sBuss;
	}

	public String className() {
		return "TRom.OtaReportReq";
	}

	public String fullClassName() {
		return "TRom.OtaReportReq";
	}

	public RomBaseInfo getStUserInfo() {
		return stUserInfo;
	}

	public void setStUserInfo(RomBaseInfo stUserInfo) {
		this.stUserInfo = stUserInfo;
	}

	public int getEReportType() {
		return eReportType;
	}

	public void setEReportType(int eReportType) {
		this.eReportType = eReportType;
	}

	public byte[] getVData() {
		return vData;
	}

	public void setVData(byte[] vData) {
		this.vData = vData;
	}

	public String getSBuss() {
		return sBuss;
	}

	public void setSBuss(String sBuss) {
		this.sBuss = sBuss;
	}

	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		OtaReportReq t = (OtaReportReq) o;
		return (JceUtil.equals(this.stUserInfo, t.stUserInfo)
				&& JceUtil.equals(this.eReportType, t.eReportType)
				&& JceUtil.equals(this.vData, t.vData) && JceUtil.equals(
					this.sBuss, t.sBuss));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stUserInfo) {
			_os.write(this.stUserInfo, 0);
		}
		_os.write(this.eReportType, 1);
		if (null != this.vData) {
			_os.write(this.vData, 2);
		}
		if (null != this.sBuss) {
			_os.write(this.sBuss, 3);
		}

	}

	/**
	 * Type templates shared across instances, created once on the first readFrom.
	 */
	static RomBaseInfo cache_stUserInfo;
	static byte cache_vData[];

	public void readFrom(JceInputStream _is) {
		if (cache_stUserInfo == null) {
			cache_stUserInfo = new RomBaseInfo();
		}
		this.stUserInfo = (RomBaseInfo) _is.read(cache_stUserInfo, 0, false);

		// The current value is passed in as the default for a missing tag 1.
		this.eReportType = _is.read(this.eReportType, 1, false);
		if (cache_vData == null) {
			// A single zero byte is enough, since it only marks the field as a byte array.
			cache_vData = new byte[1];
			cache_vData[0] = 0;
		}
		this.vData = (byte[]) _is.read(cache_vData, 2, false);

		this.sBuss = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stUserInfo, "stUserInfo");
		_ds.display(this.eReportType, "eReportType");
		_ds.display(this.vData, "vData");
		_ds.display(this.sBuss, "sBuss");

	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stUserInfo, true);
		_ds.displaySimple(this.eReportType, true);
		// Only the last field passes false.
		_ds.displaySimple(this.vData, true);
		_ds.displaySimple(this.sBuss, false);

	}

}
