/*
 * Pairs an int id with a UserAddress and encodes them as a JCE struct, with the id at tag 0 and
 * the address at tag 1. writeTo always writes the id but omits a null address. readFrom restores
 * the id with its current value as the fallback and decodes the address through a lazily created
 * static UserAddress prototype. display and displaySimple print the same two fields in tag order.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetUserAddressByIdReq extends JceStruct implements Cloneable {

	public int iRomId = 0;

	public UserAddress stUserAddress = null;

	public String className() {
		return "paceunifyaccount.SetUserAddressByIdReq";
	}

	public String fullClassName() {
		return "paceunifyaccount.SetUserAddressByIdReq";
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		SetUserAddressByIdReq t = (SetUserAddressByIdReq) o;
		return (JceUtil.equals(this.iRomId, t.iRomId) && JceUtil.equals(
				this.stUserAddress, t.stUserAddress));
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
	 * The copy is shallow, so the clone and the original refer to the same stUserAddress object.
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

	public SetUserAddressByIdReq() {
	}

	public SetUserAddressByIdReq(int iRomId, UserAddress stUserAddress) {
		this.iRomId = iRomId;
		this.stUserAddress = stUserAddress;
	}

	/**
	 * Only the address can be absent, so new SetUserAddressByIdReq(7, null) encodes as tag 0
	 * holding 7 and nothing else.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRomId, 0);
		if (null != this.stUserAddress) {
			_os.write(this.stUserAddress, 1);
		}
	}

	/**
	 * Held per class, not per object. It is created when readFrom finds it null and is reused by
	 * every later decode as the shape for tag 1.
	 */
	static UserAddress cache_stUserAddress;

	public void readFrom(JceInputStream _is) {
		this.iRomId = _is.read(this.iRomId, 0, false);
		if (null == cache_stUserAddress) {
			cache_stUserAddress = new UserAddress();
		}
		this.stUserAddress = (UserAddress) _is.read(cache_stUserAddress, 1,
				false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRomId, "iRomId");
		_ds.display(this.stUserAddress, "stUserAddress");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRomId, true);
		_ds.displaySimple(this.stUserAddress, false);
	}

	public int getIRomId() {
		return this.iRomId;
	}

	public void setIRomId(int iRomId) {
		this.iRomId = iRomId;
	}

	public UserAddress getStUserAddress() {
		return this.stUserAddress;
	}

	public void setStUserAddress(UserAddress stUserAddress) {
		this.stUserAddress = stUserAddress;
	}
}
