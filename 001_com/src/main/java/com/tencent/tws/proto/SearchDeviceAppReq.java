/*
 * A request message carrying a request id, a package name, an optional class name and a component
 * type, encoded to and from JCE tags 0 to 3. writeTo and readFrom must agree on these tag numbers.
 * Tags 0 and 1 are required on read and tags 2 and 3 are optional.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SearchDeviceAppReq extends JceStruct implements Cloneable {

	public long lReqId = 0;
	public String strPkgName = "";
	public String strClassName = "";
	/**
	 * Holds 0 after the no-argument constructor and -1 after the two-argument one, so the two
	 * constructors encode different defaults under tag 3.
	 */
	public int iComponentType = 0;
	
	public String className() {
		return "proto.SearchDeviceAppReq";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.SearchDeviceAppReq";
	}
	
	public SearchDeviceAppReq() {
		// do nothing
	}
	
	public SearchDeviceAppReq(long lReqId, String strPkgName, String strClassName, int iComponentType) {
		this.lReqId = lReqId;
		this.strPkgName = strPkgName;
		this.strClassName = strClassName;
		this.iComponentType = iComponentType;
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

	public String getStrClassName() {
		return strClassName;
	}

	public void setStrClassName(String strClassName) {
		this.strClassName = strClassName;
	}

	public int getIComponentType() {
		return iComponentType;
	}
	
	public void setIComponentType(int iComponentType) {
		this.iComponentType = iComponentType;
	}
	
	/**
	 * Fills the class name with an empty string and the component type with -1; for example (7,
	 * pkg) gives lReqId 7, strClassName "" and iComponentType -1.
	 */
	public SearchDeviceAppReq(long lReqId, String strPkgName) {
		this(lReqId, strPkgName, "", -1);
	}
	
	@Override
	public boolean equals(Object object) {
		boolean ret = false;
		if (object != null) {
			SearchDeviceAppReq other = (SearchDeviceAppReq) object;
			ret = JceUtil.equals(this.lReqId, other.lReqId)
				&& JceUtil.equals(this.strPkgName, other.strPkgName)
				&& JceUtil.equals(this.strClassName, other.strClassName)
				&& JceUtil.equals(this.iComponentType, other.iComponentType);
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
		// Tag 1 is written unconditionally and read back as required, so the package name is the
		// one string this request always carries.
		os.write(this.lReqId, 0);
		os.write(this.strPkgName, 1);
		// strClassName is skipped when null; readFrom treats tag 2 as optional, so such a payload
		// still decodes.
		if (this.strClassName != null) {
			os.write(this.strClassName, 2);
		}
		os.write(this.iComponentType, 3);
	}
	
	@Override
	public void readFrom(JceInputStream is) {
		this.lReqId = is.read(this.lReqId, 0, true);
		this.strPkgName = is.readString(1, true);
		this.strClassName = is.readString(2, false);
		// The current iComponentType is passed in as the value to keep when tag 3 is absent.
		this.iComponentType = is.read(this.iComponentType, 3, false);
	}

	@Override
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.lReqId, "lReqId");
		displayer.display(this.strPkgName, "strPkgName");
		displayer.display(this.strClassName, "strClassName");
		displayer.display(this.iComponentType, "iComponentType");
	}

	@Override
	public void displaySimple(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.lReqId, true);
		displayer.displaySimple(this.strPkgName, true);
		displayer.displaySimple(this.strClassName, true);
		displayer.displaySimple(this.iComponentType, false);
	}
}
