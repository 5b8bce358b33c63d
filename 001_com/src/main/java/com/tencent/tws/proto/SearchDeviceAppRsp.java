/*
 * A response to a device app search: it echoes a request id and package name and adds a result
 * code and an installed flag. All four fields go under JCE tags 0 to 3. Unlike the request, every
 * tag is written unconditionally and read as required, so readFrom rejects a payload missing any
 * of them.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SearchDeviceAppRsp extends JceStruct implements Cloneable {

	public long lReqId = 0;
	public String strPkgName = "";
	public int iResultCode = 0;
	public int iIsInstalled = 0;
	
	public String className() {
		return "proto.SearchDeviceAppRsp";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.SearchDeviceAppRsp";
	}
	
	public SearchDeviceAppRsp() {
		// do nothing
	}
	
	public SearchDeviceAppRsp(long lReqId, String strPkgName, int iResultCode, int iIsInstalled) {
		this.lReqId = lReqId;
		this.strPkgName = strPkgName;
		this.iResultCode = iResultCode;
		this.iIsInstalled = iIsInstalled;
	}
	
	public long getLReqId() {
		return lReqId;
	}
	
	public void setLReqId(long lReqId) {
		this.lReqId = lReqId;
	}
	
	public String getStrPkgName() {
		return strPkgName;
	}

	public void setStrPkgName(String strPkgName) {
		this.strPkgName = strPkgName;
	}

	public int getIResultCode() {
		return iResultCode;
	}

	public void setIResultCode(int iResultCode) {
		this.iResultCode = iResultCode;
	}

	public int getIIsInstalled() {
		return iIsInstalled;
	}

	public void setIIsInstalled(int iIsInstalled) {
		this.iIsInstalled = iIsInstalled;
	}
	
	@Override
	public boolean equals(Object object) {
		boolean ret = false;
		if (object != null) {
			SearchDeviceAppRsp other = (SearchDeviceAppRsp) object;
			// Two responses are equal only when all four fields match, so the same request with a
			// different result code or installed flag compares unequal.
			ret = JceUtil.equals(this.lReqId, other.lReqId)
				&& JceUtil.equals(this.strPkgName, other.strPkgName)
				&& JceUtil.equals(this.iResultCode, other.iResultCode)
				&& JceUtil.equals(this.iIsInstalled, other.iIsInstalled);
		}
		return ret;
	}
	
	@Override
	public int hashCode() {
		int ret = 0;
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}
	
	@Override
	public Object clone() {
		Object object = null;
		try {
			object = super.clone();
		} catch (CloneNotSupportedException e) {
			assert(false);
		}
		return object;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		// Fields are matched by tag number rather than by position, so these tags must stay in
		// step with readFrom.
		os.write(this.lReqId, 0);
		os.write(this.strPkgName, 1);
		os.write(this.iResultCode, 2);
		os.write(this.iIsInstalled, 3);
	}
	
	@Override
	public void readFrom(JceInputStream is) {
		// Each read passes the field's current value, but since every tag is required that value
		// only supplies the type and never serves as a fallback.
		this.lReqId = is.read(this.lReqId, 0, true);
		this.strPkgName = is.readString(1, true);
		this.iResultCode = is.read(this.iResultCode, 2, true);
		this.iIsInstalled = is.read(this.iIsInstalled, 3, true);
	}

	@Override
	public void display(StringBuilder builder, int level) {
		// Writes each field with its name label into builder at the given indent level.
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.lReqId, "lReqId");
		displayer.display(this.strPkgName, "strPkgName");
		displayer.display(this.iResultCode, "iResultCode");
		displayer.display(this.iIsInstalled, "iIsInstalled");
	}

	@Override
	public void displaySimple(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		// The final false leaves no separator after iIsInstalled.
		displayer.displaySimple(this.lReqId, true);
		displayer.displaySimple(this.strPkgName, true);
		displayer.displaySimple(this.iResultCode, true);
		displayer.displaySimple(this.iIsInstalled, false);
	}
}
