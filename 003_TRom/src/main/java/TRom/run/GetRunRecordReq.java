/*
 * Carries a run record request: base info at tag 0, account info at tag 1 and an int device_type
 * at tag 2, all encoded with JCE. The tag numbers tie writeTo to readFrom, which reads in
 * ascending tag order. display and displaySimple print the three fields in that same order.
 */
package TRom.run;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRunRecordReq
		extends JceStruct
		implements Cloneable
{
	public String className() {
		return "TRom.run.GetRunRecordReq";
	}

	public String fullClassName() {
		return "TRom.run.GetRunRecordReq";
	}

	public GetRunRecordReq() {
	}

	/**
	 * Stores the arguments as given, with no copy or null check, so later changes the caller makes
	 * to these objects show through.
	 */
	public GetRunRecordReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stAccoutInfo, int device_type) {
		this.stRomBaseInfo = stRomBaseInfo;
		this.stAccoutInfo = stAccoutInfo;
		this.device_type = device_type;
	}

	public RomBaseInfo getStRomBaseInfo() {
		return stRomBaseInfo;
	}
	public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
		this.stRomBaseInfo = stRomBaseInfo;
	}

	public TRom.RomAccountInfo getStAccoutInfo() {
		return stAccoutInfo;
	}
	public void setStAccoutInfo(TRom.RomAccountInfo stAccoutInfo) {
		this.stAccoutInfo = stAccoutInfo;
	}

	public int getDevice_type() {
		return device_type;
	}
	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		GetRunRecordReq t = (GetRunRecordReq) o;
		// All three fields must match, each compared through JceUtil.equals, device_type included.
		return (JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(stAccoutInfo, t.stAccoutInfo) && JceUtil.equals(device_type, t.device_type));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy: the clone shares the base info and account objects but holds its own
	 * device_type.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		}
		catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	/**
	 * With stAccoutInfo null and device_type 0, only tags 0 and 2 are written. device_type is
	 * always written, even when it is 0.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != stRomBaseInfo) {
			_os.write(stRomBaseInfo, 0);
		}
		if (null != stAccoutInfo) {
			_os.write(stAccoutInfo, 1);
		}
		_os.write(device_type, 2);
	}


	/**
	 * These templates belong to this class alone and are separate from the ones in
	 * GetMedalIconListReq; each is built on the first readFrom.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static TRom.RomAccountInfo cache_stAccoutInfo;

	public void readFrom(JceInputStream _is) {
		if(null == cache_stRomBaseInfo) {
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
		if(null == cache_stAccoutInfo) {
			cache_stAccoutInfo = new TRom.RomAccountInfo();
		}
		this.stAccoutInfo = (TRom.RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);
		// The current device_type is passed as the fallback when tag 2 is absent, so a new object
		// keeps 0.
		this.device_type = _is.read(device_type, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stRomBaseInfo, "stRomBaseInfo");
		_ds.display(stAccoutInfo, "stAccoutInfo");
		_ds.display(device_type, "device_type");
	}

	/**
	 * The flag is true for the two structs and false only for device_type, the last field.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stRomBaseInfo, true);
		_ds.displaySimple(stAccoutInfo, true);
		_ds.displaySimple(device_type, false);
	}

	public RomBaseInfo stRomBaseInfo = null;
	public TRom.RomAccountInfo stAccoutInfo = null;
	public int device_type = 0;
}
