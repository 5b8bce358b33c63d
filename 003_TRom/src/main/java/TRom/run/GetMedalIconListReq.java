/*
 * Carries a medal icon list request made of a base info struct and an account info struct, encoded
 * with JCE under tags 0 and 1. writeTo and readFrom must use the same tag for each field. display
 * and displaySimple render the fields as text in the same order.
 */
package TRom.run;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMedalIconListReq
		extends JceStruct
		implements Cloneable
{
	public String className() {
		return "TRom.run.GetMedalIconListReq";
	}

	public String fullClassName() {
		return "TRom.run.GetMedalIconListReq";
	}

	public GetMedalIconListReq() {
	}

	public GetMedalIconListReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stAccoutInfo) {
		this.stRomBaseInfo = stRomBaseInfo;
		this.stAccoutInfo = stAccoutInfo;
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

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		GetMedalIconListReq t = (GetMedalIconListReq) o;
		return (JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(stAccoutInfo, t.stAccoutInfo));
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
	 * Object.clone copies field references, so a clone shares its base info and account objects
	 * with the original.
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
	 * A null field is left out of the stream instead of being written, so a reader finds that tag
	 * absent.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != stRomBaseInfo) {
			_os.write(stRomBaseInfo, 0);
		}
		if (null != stAccoutInfo) {
			_os.write(stAccoutInfo, 1);
		}
	}


	/**
	 * These are created on the first readFrom and then shared by every instance of this class.
	 * They are passed to the stream as the template for each tag; the field receives what the read
	 * returns, not the cache itself.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static TRom.RomAccountInfo cache_stAccoutInfo;

	/**
	 * Both reads pass false for required, so a stream without tag 0 or tag 1 is accepted.
	 */
	public void readFrom(JceInputStream _is) {
		if(null == cache_stRomBaseInfo) {
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
		if(null == cache_stAccoutInfo) {
			cache_stAccoutInfo = new TRom.RomAccountInfo();
		}
		this.stAccoutInfo = (TRom.RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stRomBaseInfo, "stRomBaseInfo");
		_ds.display(stAccoutInfo, "stAccoutInfo");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stRomBaseInfo, true);
		_ds.displaySimple(stAccoutInfo, false);
	}

	public RomBaseInfo stRomBaseInfo = null;
	public TRom.RomAccountInfo stAccoutInfo = null;
}
