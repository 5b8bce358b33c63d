/*
 * Carries one medal entry for a user: category and standard codes, a float limit, text, icon and
 * id strings, a time, a boolean flag, a track id, and creation and update times. These are
 * serialized through JCE tags 0 to 10. writeTo and readFrom walk the fields in the same tag order,
 * and display and displaySimple print them in that order too. UserMedalRecord holds a list of
 * these, and its readFrom uses a blank instance as the element template.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserMedalItem extends JceStruct implements Cloneable {

	public String className() {
		return "TRom.UserMedalItem";
	}

	public String fullClassName() {
		return "TRom.UserMedalItem";
	}

	public int eCategory = 0;

	public int eStandard = 0;

	public float fLimit = 0.0F;

	public String sMedalTxt = "";

	public String sMedalIcon = "";

	public String sMedalId = "";

	public long lTime = 0L;

	/**
	 * Defaults to true; it is the only field whose default is not zero or empty.
	 */
	public boolean isGet = true;

	public String sTrackId = "";

	public long create_time = 0L;

	public long update_time = 0L;

	public UserMedalItem() {
	}

	/**
	 * Arguments follow tag order 0 to 10, which keeps constructor calls lined up with writeTo and
	 * readFrom.
	 */
	public UserMedalItem(int eCategory, int eStandard, float fLimit, String sMedalTxt, String sMedalIcon, String sMedalId,
			long lTime, boolean isGet, String sTrackId, long create_time, long update_time) {
		this.eCategory = eCategory;
		this.eStandard = eStandard;
		this.fLimit = fLimit;
		this.sMedalTxt = sMedalTxt;
		this.sMedalIcon = sMedalIcon;
		this.sMedalId = sMedalId;
		this.lTime = lTime;
		this.isGet = isGet;
		this.sTrackId = sTrackId;
		this.create_time = create_time;
		this.update_time = update_time;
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

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public long getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

	/**
	 * All eleven fields take part, timestamps included, so two items that differ only in
	 * update_time are unequal.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		UserMedalItem t = (UserMedalItem) o;
		return (JceUtil.equals(eCategory, t.eCategory)
				&& JceUtil.equals(eStandard, t.eStandard)
				&& JceUtil.equals(fLimit, t.fLimit)
				&& JceUtil.equals(sMedalTxt, t.sMedalTxt)
				&& JceUtil.equals(sMedalIcon, t.sMedalIcon)
				&& JceUtil.equals(sMedalId, t.sMedalId)
				&& JceUtil.equals(lTime, t.lTime) && JceUtil.equals(isGet, t.isGet)
				&& JceUtil.equals(sTrackId, t.sTrackId)
				&& JceUtil.equals(create_time, t.create_time)
				&& JceUtil.equals(update_time, t.update_time));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * If super.clone throws, the assertion only fires when assertions are enabled; otherwise null
	 * is returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	/**
	 * The ints, float, longs and boolean are always written. Each of the four strings is skipped
	 * when null, so its tag is then absent from the output.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(eCategory, 0);
		_os.write(eStandard, 1);
		_os.write(fLimit, 2);
		if (null != sMedalTxt) {
			_os.write(sMedalTxt, 3);
		}
		if (null != sMedalIcon) {
			_os.write(sMedalIcon, 4);
		}
		if (null != sMedalId) {
			_os.write(sMedalId, 5);
		}
		_os.write(lTime, 6);
		_os.write(isGet, 7);
		if (null != sTrackId) {
			_os.write(sTrackId, 8);
		}
		_os.write(create_time, 9);
		_os.write(update_time, 10);
	}

	static int cache_eCategory;

	static int cache_eStandard;

	/**
	 * Tags are read in the same ascending order that writeTo uses, and each primitive read
	 * receives the field's current value. A new field must be added to both methods under the next
	 * free tag, 11.
	 */
	public void readFrom(JceInputStream _is) {
		eCategory = _is.read(eCategory, 0, false);
		eStandard = _is.read(eStandard, 1, false);
		fLimit = _is.read(fLimit, 2, false);
		sMedalTxt = _is.readString(3, false);
		sMedalIcon = _is.readString(4, false);
		sMedalId = _is.readString(5, false);
		lTime = _is.read(lTime, 6, false);
		isGet = _is.read(isGet, 7, false);
		sTrackId = _is.readString(8, false);
		create_time = _is.read(create_time, 9, false);
		update_time = _is.read(update_time, 10, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(eCategory, "eCategory");
		_ds.display(eStandard, "eStandard");
		_ds.display(fLimit, "fLimit");
		_ds.display(sMedalTxt, "sMedalTxt");
		_ds.display(sMedalIcon, "sMedalIcon");
		_ds.display(sMedalId, "sMedalId");
		_ds.display(lTime, "lTime");
		_ds.display(isGet, "isGet");
		_ds.display(sTrackId, "sTrackId");
		_ds.display(create_time, "create_time");
		_ds.display(update_time, "update_time");
	}

	/**
	 * The flag is true on every field but the last, update_time, which takes false; keep that
	 * pattern if fields are appended.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(eCategory, true);
		_ds.displaySimple(eStandard, true);
		_ds.displaySimple(fLimit, true);
		_ds.displaySimple(sMedalTxt, true);
		_ds.displaySimple(sMedalIcon, true);
		_ds.displaySimple(sMedalId, true);
		_ds.displaySimple(lTime, true);
		_ds.displaySimple(isGet, true);
		_ds.displaySimple(sTrackId, true);
		_ds.displaySimple(create_time, true);
		_ds.displaySimple(update_time, false);
	}
}
