/*
 * Holds a return code and an address id as a JCE struct, both ints, at tags 0 and 1. writeTo
 * writes both unconditionally, so every encoded response contains both tags. readFrom reads them
 * back, passing each field's current value as the fallback for a missing tag.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetUserAddressRsp extends JceStruct implements Cloneable {

	public int iRetCode = 0;

	public int iAddressId = 0;

	public String className() {
		return "paceunifyaccount.SetUserAddressRsp";
	}

	public String fullClassName() {
		return "paceunifyaccount.SetUserAddressRsp";
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		SetUserAddressRsp t = (SetUserAddressRsp) o;
		// Compares both ints, so two responses with the same code but different address ids are
		// unequal.
		return (JceUtil.equals(this.iRetCode, t.iRetCode) && JceUtil.equals(
				this.iAddressId, t.iAddressId));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public SetUserAddressRsp() {
	}

	public SetUserAddressRsp(int iRetCode, int iAddressId) {
		this.iRetCode = iRetCode;
		this.iAddressId = iAddressId;
	}

	/**
	 * Both fields are primitives, so no null checks are needed; SetUserAddressRsp(0, 42) encodes
	 * as tag 0 holding 0 and tag 1 holding 42.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRetCode, 0);
		_os.write(this.iAddressId, 1);
	}

	static int cache_iRetCode;

	/**
	 * A fresh object starts both fields at 0, so 0 is the value kept when a tag is missing.
	 */
	public void readFrom(JceInputStream _is) {
		this.iRetCode = _is.read(this.iRetCode, 0, false);
		this.iAddressId = _is.read(this.iAddressId, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRetCode, "iRetCode");
		_ds.display(this.iAddressId, "iAddressId");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRetCode, true);
		_ds.displaySimple(this.iAddressId, false);
	}

	public int getIRetCode() {
		return this.iRetCode;
	}

	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	public int getIAddressId() {
		return this.iAddressId;
	}

	public void setIAddressId(int iAddressId) {
		this.iAddressId = iAddressId;
	}
}
