/*
 * Combines a login-info struct and a UserAddress into one JCE request, stored at tags 0 and 1.
 * Both fields are nested structs, so writeTo skips each one that is null. readFrom decodes each
 * field through its own static prototype, which is created lazily and shared by all instances. A
 * request built with the no-argument constructor therefore encodes to no tags until a field is
 * set.
 */
package TRom.paceunifyaccount;

import TRom.RomAccountReq;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetUserAddressReq extends JceStruct implements Cloneable {

	public RomAccountReq stLoginInfo = null;

	public UserAddress stUserAddress = null;

	public String className() {
		return "paceunifyaccount.SetUserAddressReq";
	}

	public String fullClassName() {
		return "paceunifyaccount.SetUserAddressReq";
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		SetUserAddressReq t = (SetUserAddressReq) o;
		return (JceUtil.equals(this.stLoginInfo, t.stLoginInfo) && JceUtil
				.equals(this.stUserAddress, t.stUserAddress));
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
	 * The copy is shallow through Object.clone, so the clone holds the same stLoginInfo and
	 * stUserAddress objects, and a change to a nested field through one is visible through the
	 * other.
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

	public SetUserAddressReq() {
	}

	public SetUserAddressReq(RomAccountReq stLoginInfo, UserAddress stUserAddress) {
		this.stLoginInfo = stLoginInfo;
		this.stUserAddress = stUserAddress;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stLoginInfo) {
			_os.write(this.stLoginInfo, 0);
		}
		if (null != this.stUserAddress) {
			_os.write(this.stUserAddress, 1);
		}
	}

	static RomAccountReq cache_stLoginInfo;
	static UserAddress cache_stUserAddress;

	/**
	 * Each prototype is checked and created just before its own tag is read, so decoding runs in
	 * ascending tag order, as writeTo emits it.
	 */
	public void readFrom(JceInputStream _is) {
		if (null == cache_stLoginInfo) {
			cache_stLoginInfo = new RomAccountReq();
		}
		this.stLoginInfo = (RomAccountReq) _is.read(cache_stLoginInfo, 0,
				false);
		if (null == cache_stUserAddress) {
			cache_stUserAddress = new UserAddress();
		}
		this.stUserAddress = (UserAddress) _is.read(cache_stUserAddress, 1,
				false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stLoginInfo, "stLoginInfo");
		_ds.display(this.stUserAddress, "stUserAddress");
	}

	/**
	 * Only the last field passes false, so a field added after stUserAddress needs this flag
	 * changed to true.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stLoginInfo, true);
		_ds.displaySimple(this.stUserAddress, false);
	}

	public RomAccountReq getStLoginInfo() {
		return this.stLoginInfo;
	}

	public void setStLoginInfo(RomAccountReq stLoginInfo) {
		this.stLoginInfo = stLoginInfo;
	}

	public UserAddress getStUserAddress() {
		return this.stUserAddress;
	}

	public void setStUserAddress(UserAddress stUserAddress) {
		this.stUserAddress = stUserAddress;
	}
}
