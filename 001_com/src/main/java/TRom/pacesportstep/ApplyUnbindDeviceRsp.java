/*
 * Holds an int result code and two strings for the unbind reply, and converts them to and from Jce
 * streams under tags 0 to 2. The code is always written, even when it is 0, while each string is
 * written only when non-null. readFrom reads them back by the same tags, with none of them
 * required.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ApplyUnbindDeviceRsp extends JceStruct implements Cloneable {

	public int iRetCode = 0;
	public String sUserName = "";
	public String sPhoneNumber = "";

	public ApplyUnbindDeviceRsp() {
	}

	public ApplyUnbindDeviceRsp(int iRetCode, String sUserName,
			String sPhoneNumber) {
		this.iRetCode = iRetCode;
		// Strings are stored as given, and a null passed here makes writeTo leave out that tag.
		this.sUserName = sUserName;
		this.sPhoneNumber = sPhoneNumber;
	}

	public String className() {
		return "TRom.ApplyUnbindDeviceRsp";
	}

	public String fullClassName() {
		return "TRom.ApplyUnbindDeviceRsp";
	}

	public int getIRetCode() {
		return iRetCode;
	}

	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	public String getSUserName() {
		return sUserName;
	}

	public void setSUserName(String sUserName) {
		this.sUserName = sUserName;
	}

	public String getSPhoneNumber() {
		return sPhoneNumber;
	}

	public void setSPhoneNumber(String sPhoneNumber) {
		this.sPhoneNumber = sPhoneNumber;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		ApplyUnbindDeviceRsp other = (ApplyUnbindDeviceRsp) o;
		return (JceUtil.equals(this.iRetCode, other.iRetCode))
				&& (JceUtil.equals(this.sUserName, other.sUserName))
				&& (JceUtil.equals(this.sPhoneNumber, other.sPhoneNumber));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Tag 0 is written unconditionally, so output from this class always carries a code.
		_os.write(iRetCode, 0);
		if (null != sUserName) {
			_os.write(sUserName, 1);
		}
		if (null != sPhoneNumber) {
			_os.write(sPhoneNumber, 2);
		}
	}

	static int cache_iRetCode;

	@Override
	public void readFrom(JceInputStream _is) {
		// The current value is passed in as the default, so a missing tag 0 leaves iRetCode as it
		// was, for example 0 on a fresh object.
		this.iRetCode = _is.read(iRetCode, 0, false);
		// Unlike the int read, no fallback value is passed for strings; each is looked up by its
		// tag alone.
		this.sUserName = _is.readString(1, false);
		this.sPhoneNumber = _is.readString(2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(sUserName, "sUserName");
		_ds.display(sPhoneNumber, "sPhoneNumber");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Only the last field, sPhoneNumber, gets false, so no separator follows it.
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(sUserName, true);
		_ds.displaySimple(sPhoneNumber, false);
	}

}
