/*
 * Describes one address entry as a JCE struct with tags 0 through 5: an id, a default flag, a
 * name, a phone number, the address text and a post code. writeTo emits the tags in ascending
 * order, always writing the two ints and writing each string only when it is non-null. readFrom
 * reads the fields back in the same order. display and displaySimple print all six fields in that
 * order. The address request types in this package nest this struct, so its tag layout also shapes
 * how those requests encode and decode.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserAddress extends JceStruct implements Cloneable {

	/**
	 * Tag 0. It is written even when it is 0, so output from writeTo always carries an id.
	 */
	public int iAddressId = 0;

	public int iDefault = 0;

	public String sName = "";

	public String sPhoneNumber = "";

	public String sAddress = "";

	public String sPostCode = "";

	public String className() {
		return "paceunifyaccount.UserAddress";
	}

	public String fullClassName() {
		return "paceunifyaccount.UserAddress";
	}

	/**
	 * Compares all six fields in tag order and stops at the first mismatch.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		UserAddress t = (UserAddress) o;
		return (JceUtil.equals(this.iAddressId, t.iAddressId)
				&& JceUtil.equals(this.iDefault, t.iDefault)
				&& JceUtil.equals(this.sName, t.sName)
				&& JceUtil.equals(this.sPhoneNumber, t.sPhoneNumber)
				&& JceUtil.equals(this.sAddress, t.sAddress) && JceUtil
					.equals(this.sPostCode, t.sPostCode));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy through Object.clone. Every field is an int or an immutable String, so the copy
	 * shares nothing mutable with the original.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public UserAddress() {
	}

	public UserAddress(int iAddressId, int iDefault, String sName,
			String sPhoneNumber, String sAddress, String sPostCode) {
		this.iAddressId = iAddressId;
		this.iDefault = iDefault;
		this.sName = sName;
		this.sPhoneNumber = sPhoneNumber;
		this.sAddress = sAddress;
		this.sPostCode = sPostCode;
	}

	/**
	 * With every string left null, new UserAddress(3, 1, null, null, null, null) writes only tags
	 * 0 and 1, holding 3 and 1.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iAddressId, 0);
		_os.write(this.iDefault, 1);
		if (null != this.sName) {
			_os.write(this.sName, 2);
		}
		if (null != this.sPhoneNumber) {
			_os.write(this.sPhoneNumber, 3);
		}
		if (null != this.sAddress) {
			_os.write(this.sAddress, 4);
		}
		if (null != this.sPostCode) {
			_os.write(this.sPostCode, 5);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.iAddressId = _is.read(this.iAddressId, 0, false);
		this.iDefault = _is.read(this.iDefault, 1, false);
		// Unlike the ints above, each string tag is read without a fallback, so this call does not
		// pass the string's previous value along for an absent tag.
		this.sName = _is.readString(2, false);
		this.sPhoneNumber = _is.readString(3, false);
		this.sAddress = _is.readString(4, false);
		this.sPostCode = _is.readString(5, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iAddressId, "iAddressId");
		_ds.display(this.iDefault, "iDefault");
		_ds.display(this.sName, "sName");
		_ds.display(this.sPhoneNumber, "sPhoneNumber");
		_ds.display(this.sAddress, "sAddress");
		_ds.display(this.sPostCode, "sPostCode");
	}

	/**
	 * Every field except sPostCode passes true, so a new trailing field needs the sPostCode flag
	 * changed to true.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iAddressId, true);
		_ds.displaySimple(this.iDefault, true);
		_ds.displaySimple(this.sName, true);
		_ds.displaySimple(this.sPhoneNumber, true);
		_ds.displaySimple(this.sAddress, true);
		_ds.displaySimple(this.sPostCode, false);
	}

	public int getIAddressId() {
		return this.iAddressId;
	}

	public void setIAddressId(int iAddressId) {
		this.iAddressId = iAddressId;
	}

	public int getIDefault() {
		return this.iDefault;
	}

	public void setIDefault(int iDefault) {
		this.iDefault = iDefault;
	}

	public String getSName() {
		return this.sName;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public String getSPhoneNumber() {
		return this.sPhoneNumber;
	}

	public void setSPhoneNumber(String sPhoneNumber) {
		this.sPhoneNumber = sPhoneNumber;
	}

	public String getSAddress() {
		return this.sAddress;
	}

	public void setSAddress(String sAddress) {
		this.sAddress = sAddress;
	}

	public String getSPostCode() {
		return this.sPostCode;
	}

	public void setSPostCode(String sPostCode) {
		this.sPostCode = sPostCode;
	}
}
