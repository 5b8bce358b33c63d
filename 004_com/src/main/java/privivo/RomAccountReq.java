/*
 * Bundles a TRom base-info struct, a TRom account-info struct, an integer action code and an
 * Integer-to-Integer map into one request, and serializes it as a JCE struct under tags 0 to 3.
 * writeTo and readFrom must use the same tag numbers. readFrom relies on static prototype objects
 * to tell the stream what type each nested value is. The nested account struct is
 * TRom.RomAccountInfo, not the privivo class with the same simple name.
 */
package privivo;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountReq extends JceStruct implements Cloneable {

	public String className() {
		return "privivo.RomAccountReq";
	}

	public String fullClassName() {
		return "privivo.RomAccountReq";
	}

	public RomBaseInfo stRomBaseInfo = null;
	public TRom.RomAccountInfo stRomAccountInfo = null;
	/**
	 * Defaults to the value of the TRom check-action constant. As an int it is always written, so
	 * a freshly built request serializes tag 2 alone.
	 */
	public int eActType = TRom.E_ROM_ACCOUNT_ACT_TYPE.E_ROM_ACCOUNT_ACT_CHECK.value();
	public java.util.Map<Integer, Integer> mSwitchByDataType = null;

	public RomAccountReq() {
	}

	/**
	 * Stores the given references directly, so the map and the nested structs stay shared with the
	 * caller.
	 */
	public RomAccountReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stRomAccountInfo,
			int eActType,
			java.util.Map<Integer, Integer> mSwitchByDataType) {
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.eActType = eActType;
		this.mSwitchByDataType = mSwitchByDataType;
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

	public int getEActType() {
		return eActType;
	}

	public void setEActType(int eActType) {
		this.eActType = eActType;
	}

	public java.util.Map<Integer, Integer> getMSwitchByDataType() {
		return mSwitchByDataType;
	}

	public void setMSwitchByDataType(java.util.Map<Integer, Integer> mSwitchByDataType) {
		this.mSwitchByDataType = mSwitchByDataType;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) return false;
		RomAccountReq t = (RomAccountReq) o;
		return (
		JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo)		    && 
		JceUtil.equals(stRomAccountInfo, t.stRomAccountInfo)		    && 
		JceUtil.equals(eActType, t.eActType)		    && 
		JceUtil.equals(mSwitchByDataType, t.mSwitchByDataType)		);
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
			// Object.clone copies the four fields shallowly: the clone and the original point at
			// the same nested structs and map, so a change to one object's map shows in the other.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != stRomBaseInfo) {
			_os.write(stRomBaseInfo, 0);
		}
		if (null != stRomAccountInfo) {
			_os.write(stRomAccountInfo, 1);
		}
		_os.write(eActType, 2);
		if (null != mSwitchByDataType) {
			_os.write(mSwitchByDataType, 3);
		}
	}

	/**
	 * Static prototypes shared by every instance. They are created on the first readFrom call and
	 * passed to the stream as type templates.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static TRom.RomAccountInfo cache_stRomAccountInfo;
	static int cache_eActType;
	static java.util.Map<Integer, Integer> cache_mSwitchByDataType;
	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_stRomBaseInfo) {
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
		if (null == cache_stRomAccountInfo) {
			cache_stRomAccountInfo = new TRom.RomAccountInfo();
		}
		this.stRomAccountInfo = (TRom.RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);
		// A missing tag 2 leaves eActType at its current value, because that value is the
		// fallback.
		this.eActType = _is.read(eActType, 2, false);
		// The map prototype gets one 0-to-0 entry so the stream can take the key and value types,
		// both Integer, from that entry.
		if (null == cache_mSwitchByDataType) {
			cache_mSwitchByDataType = new java.util.HashMap<Integer, Integer>();
			Integer _mk_cache_mSwitchByDataType_0 = 0;
			Integer _mv_cache_mSwitchByDataType_0 = 0;
			cache_mSwitchByDataType.put(_mk_cache_mSwitchByDataType_0, _mv_cache_mSwitchByDataType_0);
		}
		this.mSwitchByDataType = (java.util.Map<Integer, Integer>) _is.read(cache_mSwitchByDataType, 3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stRomBaseInfo, "stRomBaseInfo");
		_ds.display(stRomAccountInfo, "stRomAccountInfo");
		_ds.display(eActType, "eActType");
		_ds.display(mSwitchByDataType, "mSwitchByDataType");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stRomBaseInfo, true);
		_ds.displaySimple(stRomAccountInfo, true);
		_ds.displaySimple(eActType, true);
		_ds.displaySimple(mSwitchByDataType, false);
	}

}
