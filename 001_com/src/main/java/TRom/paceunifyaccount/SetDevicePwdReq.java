/*
 * Encodes a device password request as a JCE struct with a login-info struct at tag 0, the
 * password string at tag 1 and a device type int at tag 2. writeTo emits the tags in that order
 * and leaves out null references. readFrom reads the same tags back and decodes the nested login
 * struct through a static prototype. Both methods must keep the same tags for a peer to decode the
 * message.
 */
package TRom.paceunifyaccount;

import TRom.RomAccountReq;
import TRom.pacesportstep.DEVICE_TYPE;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetDevicePwdReq extends JceStruct implements Cloneable {

	public RomAccountReq stLoginInfo = null;

	public String sDevicePwd = "";

	/**
	 * Starts at the int value of DEVICE_TYPE.ETYPE_WATCH_BOHAI. Being a primitive, it is always
	 * written, so tag 2 is present in every encoded request.
	 */
	public int eType = DEVICE_TYPE.ETYPE_WATCH_BOHAI.value();

	public String className() {
		return "paceunifyaccount.SetDevicePwdReq";
	}

	public String fullClassName() {
		return "paceunifyaccount.SetDevicePwdReq";
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		SetDevicePwdReq t = (SetDevicePwdReq) o;
		return (JceUtil.equals(this.stLoginInfo, t.stLoginInfo)
				&& JceUtil.equals(this.sDevicePwd, t.sDevicePwd) && JceUtil
					.equals(this.eType, t.eType));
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
	 * The copy is shallow through Object.clone, so the clone and the original share the same
	 * stLoginInfo object.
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

	public SetDevicePwdReq() {
	}

	public SetDevicePwdReq(RomAccountReq stLoginInfo, String sDevicePwd,
			int eType) {
		this.stLoginInfo = stLoginInfo;
		this.sDevicePwd = sDevicePwd;
		this.eType = eType;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stLoginInfo) {
			_os.write(this.stLoginInfo, 0);
		}
		if (null != this.sDevicePwd) {
			_os.write(this.sDevicePwd, 1);
		}
		_os.write(this.eType, 2);
	}

	static int cache_eType;
	/**
	 * Prototype shared by every instance. It is created by the first readFrom that finds it null
	 * and is passed to the stream as the type to decode tag 0 into.
	 */
	static RomAccountReq cache_stLoginInfo;

	public void readFrom(JceInputStream _is) {
		if (null == cache_stLoginInfo) {
			cache_stLoginInfo = new RomAccountReq();
		}
		this.stLoginInfo = (RomAccountReq) _is.read(cache_stLoginInfo, 0,
				false);
		this.sDevicePwd = _is.readString(1, false);
		this.eType = _is.read(this.eType, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stLoginInfo, "stLoginInfo");
		_ds.display(this.sDevicePwd, "sDevicePwd");
		_ds.display(this.eType, "eType");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stLoginInfo, true);
		_ds.displaySimple(this.sDevicePwd, true);
		_ds.displaySimple(this.eType, false);
	}

	public RomAccountReq getStLoginInfo() {
		return this.stLoginInfo;
	}

	public void setStLoginInfo(RomAccountReq stLoginInfo) {
		this.stLoginInfo = stLoginInfo;
	}

	public String getSDevicePwd() {
		return this.sDevicePwd;
	}

	public void setSDevicePwd(String sDevicePwd) {
		this.sDevicePwd = sDevicePwd;
	}

	public int getEType() {
		return this.eType;
	}

	public void setEType(int eType) {
		this.eType = eType;
	}
}
