/*
 * Bundles base info, account info, a nested BindDeviceInfo and an int type into one Jce struct,
 * written and read under tags 0 to 3. Tags 0 to 2 are laid out as in ApplyUnbindDeviceReq, and the
 * int at tag 3 is always written. On reading, each nested struct is decoded through a static
 * prototype built lazily on the first call, and the int falls back to its current value when tag 3
 * is absent.
 */
package TRom.pacesportstep;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BindDeviceReq extends JceStruct implements Cloneable {

	public RomBaseInfo stRomBaseInfo = null;
	public TRom.RomAccountInfo stRomAccountInfo = null;
	public BindDeviceInfo deviceInfo = null;
	/**
	 * A plain int rather than a BIND_TYPE. BIND_TYPE.convert(eType) turns 1 or 2 into an instance,
	 * and any other value yields null.
	 */
	public int eType = 0;

	public BindDeviceReq() {
	}

	public BindDeviceReq(RomBaseInfo stRomBaseInfo,
			TRom.RomAccountInfo stRomAccountInfo, BindDeviceInfo deviceInfo,
			int eType) {
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.deviceInfo = deviceInfo;
		this.eType = eType;
	}

	public String className() {
		return "TRom.pacesportstep.BindDeviceReq";
	}

	public String fullClassName() {
		return "TRom.pacesportstep.BindDeviceReq";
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

	public int getEType() {
		return eType;
	}

	public void setEType(int eType) {
		this.eType = eType;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		BindDeviceReq other = (BindDeviceReq) o;
		return (JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo))
				&& (JceUtil.equals(this.stRomAccountInfo, other.stRomAccountInfo))
				&& (JceUtil.equals(this.deviceInfo, other.deviceInfo))
				&& (JceUtil.equals(this.eType, other.eType));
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
		// If the superclass clone failed, the assert trips only when assertions are on, and null
		// would be returned.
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
		// Null structs are skipped, but tag 3 follows regardless, so even a request with every
		// struct null still carries eType.
		if (null != stRomBaseInfo) {
			_os.write(stRomBaseInfo, 0);
		}
		if (null != stRomAccountInfo) {
			_os.write(stRomAccountInfo, 1);
		}
		if (null != deviceInfo) {
			_os.write(deviceInfo, 2);
		}
		_os.write(eType, 3);
	}

	/**
	 * Lazily created prototypes shared by every instance; readFrom passes them to the stream only
	 * as type templates.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static TRom.RomAccountInfo cache_stRomAccountInfo;
	static BindDeviceInfo cache_deviceInfo;
	static int cache_eType;

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_stRomBaseInfo) {
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		// The cast narrows the general struct the stream returns; tag 0 is not required.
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
		// Tag 2 holds a nested BindDeviceInfo whose own tags 0 to 4 are numbered inside it, so
		// they do not clash with this struct's tags.
		this.deviceInfo = (BindDeviceInfo) _is.read(cache_deviceInfo, 2, false);
		// Passing the current eType as the default keeps it unchanged, for example 0 on a fresh
		// object, when tag 3 is missing.
		this.eType = _is.read(eType, 3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stRomBaseInfo, "stRomBaseInfo");
		_ds.display(stRomAccountInfo, "stRomAccountInfo");
		_ds.display(deviceInfo, "deviceInfo");
		_ds.display(eType, "eType");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stRomBaseInfo, true);
		_ds.displaySimple(stRomAccountInfo, true);
		// Only eType, the last field, passes false.
		_ds.displaySimple(deviceInfo, true);
		_ds.displaySimple(eType, false);
	}

}
