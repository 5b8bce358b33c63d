/*
 * Holds three nested Jce structs (base info, account info and a BindDeviceInfo) and moves them to
 * and from the Jce wire format under tags 0, 1 and 2. writeTo and readFrom must keep the same tag
 * for each field, since a reader matches fields by tag and not by position. Every field is
 * optional: null fields are not written, and absent tags are read with isRequire false.
 */
package TRom.pacesportstep;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ApplyUnbindDeviceReq extends JceStruct implements Cloneable {

	/**
	 * Starts null, so a fresh request writes nothing at tag 0 until this is set.
	 */
	public RomBaseInfo stRomBaseInfo = null;
	public TRom.RomAccountInfo stRomAccountInfo = null;
	public BindDeviceInfo deviceInfo = null;

	public ApplyUnbindDeviceReq() {
	}

	public ApplyUnbindDeviceReq(RomBaseInfo stRomBaseInfo,
			TRom.RomAccountInfo stRomAccountInfo, BindDeviceInfo deviceInfo) {
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.deviceInfo = deviceInfo;
	}

	public String className() {
		return "TRom.ApplyUnbindDeviceReq";
	}

	public String fullClassName() {
		return "TRom.ApplyUnbindDeviceReq";
	}

	public RomBaseInfo getStRomBaseInfo() {
		return stRomBaseInfo;
	}

	public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
		this.stRomBaseInfo = stRomBaseInfo;
	}

	public TRom.RomAccountInfo getStRomAccountInfo() {
		return stRomAccountInfo;
	}

	public void setStRomAccountInfo(TRom.RomAccountInfo stRomAccountInfo) {
		this.stRomAccountInfo = stRomAccountInfo;
	}

	public BindDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(BindDeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		ApplyUnbindDeviceReq other = (ApplyUnbindDeviceReq) o;
		return (JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo))
				&& (JceUtil.equals(this.stRomAccountInfo, other.stRomAccountInfo))
				&& (JceUtil.equals(this.deviceInfo, other.deviceInfo));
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
			// If cloning ever failed, the assert only trips with assertions enabled; otherwise
			// null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Each struct goes out only when non-null, and its tag must match the one readFrom uses
		// below.
		if (null != stRomBaseInfo) {
			_os.write(stRomBaseInfo, 0);
		}
		if (null != stRomAccountInfo) {
			_os.write(stRomAccountInfo, 1);
		}
		if (null != deviceInfo) {
			_os.write(deviceInfo, 2);
		}
	}

	/**
	 * These prototypes are shared by every instance, built on the first readFrom and then reused,
	 * and only handed to the stream so it knows which struct type each tag holds.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static TRom.RomAccountInfo cache_stRomAccountInfo;
	static BindDeviceInfo cache_deviceInfo;

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_stRomBaseInfo) {
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		// The cast is needed because the stream returns the general struct type; isRequire false
		// means a missing tag 0 raises no error.
		this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0,
				false);

		if (null == cache_stRomAccountInfo) {
			cache_stRomAccountInfo = new TRom.RomAccountInfo();
		}
		this.stRomAccountInfo = (TRom.RomAccountInfo) _is.read(
				cache_stRomAccountInfo, 1, false);

		if (null == cache_deviceInfo) {
			cache_deviceInfo = new BindDeviceInfo();
		}
		this.deviceInfo = (BindDeviceInfo) _is.read(cache_deviceInfo, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		// Prints each field with its name at the given indent level.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stRomBaseInfo, "stRomBaseInfo");
		_ds.display(stRomAccountInfo, "stRomAccountInfo");
		_ds.display(deviceInfo, "deviceInfo");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for each field but the last, which marks whether more fields follow.
		_ds.displaySimple(stRomBaseInfo, true);
		_ds.displaySimple(stRomAccountInfo, true);
		_ds.displaySimple(deviceInfo, false);
	}

}
