/*
 * Describes a single medal entry and round-trips it through JCE with tags 0 to 8 in declaration
 * order. The entry holds two int codes, a float, three strings, a long, a boolean and another
 * string. It has no nested structs or arrays, so readFrom needs no static templates. Primitive
 * fields are always written, and strings are written only when non-null. Every tag is read as
 * optional with each primitive's current value as the fallback, so a partial stream updates only
 * the fields it carries. equals compares all nine fields, and display and displaySimple print them
 * in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserMedalItem extends JceStruct implements Cloneable {
	public int eCategory = 0;
	public int eStandard = 0;
	public float fLimit = 0.0F;
	public String sMedalTxt = "";
	public String sMedalIcon = "";
	public String sMedalId = "";
	public long lTime = 0L;
	/**
	 * Starts as true, so a fresh object decoded from a stream without tag 7 reports true.
	 */
	public boolean isGet = true;
	public String sTrackId = "";

	public String className() {
		return "TRom.UserMedalItem";
	}

	public String fullClassName() {
		return "TRom.UserMedalItem";
	}

	public UserMedalItem() {
	}

	public UserMedalItem(int eCategory, int eStandard, float fLimit,
			String sMedalTxt, String sMedalIcon, String sMedalId, long lTime,
			boolean isGet, String sTrackId) {
		this.eCategory = eCategory;
		this.eStandard = eStandard;
		this.fLimit = fLimit;
		this.sMedalTxt = sMedalTxt;
		this.sMedalIcon = sMedalIcon;
		this.sMedalId = sMedalId;
		this.lTime = lTime;
		this.isGet = isGet;
		this.sTrackId = sTrackId;
	}

	public int getECategory() {
		return eCategory;
	}

	public void setECategory(int eCategory) {
		this.eCategory = eCategory;
	}

	public int getEStandard() {
		return eStandard;
	}

	public void setEStandard(int eStandard) {
		this.eStandard = eStandard;
	}

	public float getFLimit() {
		return fLimit;
	}

	public void setFLimit(float fLimit) {
		this.fLimit = fLimit;
	}

	public String getSMedalTxt() {
		return sMedalTxt;
	}

	public void setSMedalTxt(String sMedalTxt) {
		this.sMedalTxt = sMedalTxt;
	}

	public String getSMedalIcon() {
		return sMedalIcon;
	}

	public void setSMedalIcon(String sMedalIcon) {
		this.sMedalIcon = sMedalIcon;
	}

	public String getSMedalId() {
		return sMedalId;
	}

	public void setSMedalId(String sMedalId) {
		this.sMedalId = sMedalId;
	}

	public long getLTime() {
		return lTime;
	}

	public void setLTime(long lTime) {
		this.lTime = lTime;
	}

	public boolean getIsGet() {
		return isGet;
	}

	public void setIsGet(boolean isGet) {
		this.isGet = isGet;
	}

	public String getSTrackId() {
		return sTrackId;
	}

	public void setSTrackId(String sTrackId) {
		this.sTrackId = sTrackId;
	}

	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			UserMedalItem other = (UserMedalItem) o;
			ret = (JceUtil.equals(this.eCategory, other.eCategory))
					&& (JceUtil.equals(this.eStandard, other.eStandard))
					&& (JceUtil.equals(this.fLimit, other.fLimit))
					&& (JceUtil.equals(this.sMedalTxt, other.sMedalTxt))
					&& (JceUtil.equals(this.sMedalIcon, other.sMedalIcon))
					&& (JceUtil.equals(this.sMedalId, other.sMedalId))
					&& (JceUtil.equals(this.lTime, other.lTime))
					&& (JceUtil.equals(this.isGet, other.isGet))
					&& (JceUtil.equals(this.sTrackId, other.sTrackId));
		}

		return ret;
	}

	public int hashCode() {
		int ret = 0;
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Every field is a primitive or an immutable String, so the shallow copy from Object.clone
	 * acts as an independent copy.
	 */
	public Object clone() {
		Object o = null;

		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}

		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Tags run 0 to 8 in field order. readFrom must use the same numbers and the same Java
		// types, with float at tag 2 and long at tag 6.
		_os.write(this.eCategory, 0);

		_os.write(this.eStandard, 1);

		_os.write(this.fLimit, 2);

		// Strings are null-checked because the full constructor or a setter can store null.
		if (null != sMedalTxt) {
			_os.write(this.sMedalTxt, 3);
		}

		if (null != sMedalIcon) {
			_os.write(this.sMedalIcon, 4);
		}

		if (null != sMedalId) {
			_os.write(this.sMedalId, 5);
		}

		_os.write(this.lTime, 6);

		_os.write(this.isGet, 7);

		if (null != sTrackId) {
			_os.write(this.sTrackId, 8);
		}
	}

	public void readFrom(JceInputStream _is) {
		// Example: a fresh object decoding a stream that holds only tag 0 = 3 and tag 6 = 100 ends
		// with eCategory 3, lTime 100, eStandard 0, fLimit 0.0F and isGet true.
		this.eCategory = _is.read(this.eCategory, 0, false);

		this.eStandard = _is.read(this.eStandard, 1, false);

		this.fLimit = _is.read(this.fLimit, 2, false);

		this.sMedalTxt = _is.readString(3, false);

		this.sMedalIcon = _is.readString(4, false);

		this.sMedalId = _is.readString(5, false);

		this.lTime = _is.read(this.lTime, 6, false);

		this.isGet = _is.read(this.isGet, 7, false);

		// Tag 8 is read last and must match writeTo.
		this.sTrackId = _is.readString(8, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.eCategory, "eCategory");
		_ds.display(this.eStandard, "eStandard");
		_ds.display(this.fLimit, "fLimit");
		_ds.display(this.sMedalTxt, "sMedalTxt");
		_ds.display(this.sMedalIcon, "sMedalIcon");
		_ds.display(this.sMedalId, "sMedalId");
		_ds.display(this.lTime, "lTime");
		_ds.display(this.isGet, "isGet");
		_ds.display(this.sTrackId, "sTrackId");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.displaySimple(this.eCategory, true);

		_ds.displaySimple(this.eStandard, true);

		_ds.displaySimple(this.fLimit, true);

		_ds.displaySimple(this.sMedalTxt, true);

		_ds.displaySimple(this.sMedalIcon, true);

		_ds.displaySimple(this.sMedalId, true);

		_ds.displaySimple(this.lTime, true);

		_ds.displaySimple(this.isGet, true);

		// False only on the last field, so the row ends without a separator.
		_ds.displaySimple(this.sTrackId, false);
	}
}
