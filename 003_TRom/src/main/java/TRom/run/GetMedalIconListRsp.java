/*
 * Holds the reply to a medal icon list request: a return code at tag 0 and a map of icon items
 * keyed by string at tag 1. writeTo and readFrom pair up through those tags. readFrom uses a
 * static sample map to give the stream the key and value types to decode.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class GetMedalIconListRsp
		extends JceStruct
		implements Cloneable
{
	public String className() {
		return "TRom.run.GetMedalIconListRsp";
	}

	public String fullClassName() {
		return "TRom.run.GetMedalIconListRsp";
	}

	public GetMedalIconListRsp() {
	}

	public GetMedalIconListRsp(int iRetCode, Map<String, MedalIconItem> mIcon) {
		this.iRetCode = iRetCode;
		this.mIcon = mIcon;
	}

	public int getIRetCode() {
		return iRetCode;
	}
	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	public Map<String, MedalIconItem> getMIcon() {
		return mIcon;
	}
	public void setMIcon(Map<String, MedalIconItem> mIcon) {
		this.mIcon = mIcon;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		GetMedalIconListRsp t = (GetMedalIconListRsp) o;
		return (JceUtil.equals(iRetCode, t.iRetCode) && JceUtil.equals(mIcon, t.mIcon));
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
	 * The clone is shallow, so the original and the copy share the same mIcon map.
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
	 * iRetCode is written even when it is 0, but a null map is left out entirely.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(iRetCode, 0);
		if (null != mIcon) {
			_os.write(mIcon, 1);
		}
	}


	/**
	 * Built on first use with one entry, an empty key mapped to a new MedalIconItem, to carry the
	 * String and MedalIconItem types. It serves only as a template and is shared across all
	 * instances.
	 */
	static Map<String, MedalIconItem> cache_mIcon;

	public void readFrom(JceInputStream _is) {
		// The current iRetCode is passed as the fallback for when tag 0 is missing, so a new
		// object keeps 0.
		this.iRetCode = _is.read(iRetCode, 0, false);
		if(null == cache_mIcon) {//map
			cache_mIcon = new HashMap<String, MedalIconItem>();
			String __k0 = "";
			MedalIconItem __v0 = new MedalIconItem();
			cache_mIcon.put(__k0, __v0);
		}
		this.mIcon = (Map<String, MedalIconItem>) _is.read(cache_mIcon, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(mIcon, "mIcon");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(mIcon, false);
	}

	public int iRetCode = 0;
	public Map<String, MedalIconItem> mIcon = null;
}
