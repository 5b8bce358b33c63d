/*
 * Describes one medal entry for a user and maps its eleven fields to tags 0 to 10 of a JCE stream.
 * The fields are category and standard codes, a float limit, text, icon and id strings, a time, an
 * isGet flag, a track id, and creation and update times. writeTo emits the fields in ascending tag
 * order and readFrom reads them back under the same tags. Adding or reordering a field therefore
 * means changing both methods together with equals, display and displaySimple. Every tag is read
 * as not required.
 */
package TRom.run;

public final class UserMedalItem extends com.qq.taf.jce.JceStruct implements
		Cloneable {

	static int cache_eCategory;

	static int cache_eStandard;

	public String className() {
		return "TRom.run.UserMedalItem";
	}

	public String fullClassName() {
		return "TRom.run.UserMedalItem";
	}

	/**
	 * Numbers start at zero and strings start empty, but isGet starts as true, and that true
	 * survives readFrom whenever the stream lacks tag 7.
	 */
	public UserMedalItem() {
		this.eCategory = 0;
		this.eStandard = 0;
		this.fLimit = 0f;
		this.sMedalTxt = "";
		this.sMedalIcon = "";
		this.sMedalId = "";
		this.lTime = 0L;
		this.isGet = true;
		this.sTrackId = "";
		this.create_time = 0L;
		this.update_time = 0L;
	}

	/**
	 * Takes all eleven fields in tag order; any string passed as null is later left out of the
	 * stream by writeTo.
	 */
	public UserMedalItem(int eCategory, int eStandard, float fLimit,
			String sMedalTxt, String sMedalIcon, String sMedalId, long lTime,
			boolean isGet, String sTrackId, long create_time, long update_time) {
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

	/**
	 * eCategory and eStandard are plain ints here, written and read as tags 0 and 1.
	 */
	public int eCategory;

	public int getEStandard() {
		return eStandard;
	}

	public void setEStandard(int eStandard) {
		this.eStandard = eStandard;
	}

	public int eStandard;

	public float getFLimit() {
		return fLimit;
	}

	public void setFLimit(float fLimit) {
		this.fLimit = fLimit;
	}

	public float fLimit;

	public String getSMedalTxt() {
		return sMedalTxt;
	}

	public void setSMedalTxt(String sMedalTxt) {
		this.sMedalTxt = sMedalTxt;
	}

	public String sMedalTxt;

	public String getSMedalIcon() {
		return sMedalIcon;
	}

	public void setSMedalIcon(String sMedalIcon) {
		this.sMedalIcon = sMedalIcon;
	}

	public String sMedalIcon;

	public String getSMedalId() {
		return sMedalId;
	}

	public void setSMedalId(String sMedalId) {
		this.sMedalId = sMedalId;
	}

	public String sMedalId;

	public long getLTime() {
		return lTime;
	}

	public void setLTime(long lTime) {
		this.lTime = lTime;
	}

	public long lTime;

	public boolean getIsGet() {
		return isGet;
	}

	public void setIsGet(boolean isGet) {
		this.isGet = isGet;
	}

	/**
	 * Wire tag 7, a boolean that is written on every call to writeTo.
	 */
	public boolean isGet;

	public String getSTrackId() {
		return sTrackId;
	}

	public void setSTrackId(String sTrackId) {
		this.sTrackId = sTrackId;
	}

	public String sTrackId;

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public long create_time;

	public long getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

	public long update_time;

	/**
	 * Compares all eleven fields through JceUtil.equals, so two items that differ only in
	 * update_time are unequal.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		UserMedalItem t = (UserMedalItem) o;
		return (com.qq.taf.jce.JceUtil.equals(this.eCategory, t.eCategory)
				&& com.qq.taf.jce.JceUtil.equals(this.eStandard, t.eStandard)
				&& com.qq.taf.jce.JceUtil.equals(this.fLimit, t.fLimit)
				&& com.qq.taf.jce.JceUtil.equals(this.sMedalTxt, t.sMedalTxt)
				&& com.qq.taf.jce.JceUtil.equals(this.sMedalIcon, t.sMedalIcon)
				&& com.qq.taf.jce.JceUtil.equals(this.sMedalId, t.sMedalId)
				&& com.qq.taf.jce.JceUtil.equals(this.lTime, t.lTime)
				&& com.qq.taf.jce.JceUtil.equals(this.isGet, t.isGet)
				&& com.qq.taf.jce.JceUtil.equals(this.sTrackId, t.sTrackId)
				&& com.qq.taf.jce.JceUtil.equals(this.create_time, t.create_time) && com.qq.taf.jce.JceUtil
				.equals(this.update_time, t.update_time));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	/**
	 * The four string fields (tags 3, 4, 5 and 8) are the only ones that can be skipped, when they
	 * are null. Numeric and boolean fields are always written, so their tags are always present on
	 * the wire.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(this.eCategory, 0);
		_os.write(this.eStandard, 1);
		_os.write(this.fLimit, 2);
		if (null != this.sMedalTxt) {
			_os.write(this.sMedalTxt, 3);
		}
		if (null != this.sMedalIcon) {
			_os.write(this.sMedalIcon, 4);
		}
		if (null != this.sMedalId) {
			_os.write(this.sMedalId, 5);
		}
		_os.write(this.lTime, 6);
		_os.write(this.isGet, 7);
		if (null != this.sTrackId) {
			_os.write(this.sTrackId, 8);
		}
		_os.write(this.create_time, 9);
		_os.write(this.update_time, 10);
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// Numeric and boolean reads take the current value as their default; for example, reading
		// a stream that holds only tags 0 to 6 into a new item leaves isGet true and create_time
		// and update_time at 0L.
		this.eCategory = (int) _is.read(this.eCategory, 0, false);
		this.eStandard = (int) _is.read(this.eStandard, 1, false);
		this.fLimit = (float) _is.read(this.fLimit, 2, false);
		// Strings come from readString, which takes no current value, so their previous values are
		// not passed along by this call.
		this.sMedalTxt = _is.readString(3, false);
		this.sMedalIcon = _is.readString(4, false);
		this.sMedalId = _is.readString(5, false);
		this.lTime = (long) _is.read(this.lTime, 6, false);
		this.isGet = (boolean) _is.read(this.isGet, 7, false);
		this.sTrackId = _is.readString(8, false);
		this.create_time = (long) _is.read(this.create_time, 9, false);
		this.update_time = (long) _is.read(this.update_time, 10, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(this.eCategory, "eCategory");
		_ds.display(this.eStandard, "eStandard");
		_ds.display(this.fLimit, "fLimit");
		_ds.display(this.sMedalTxt, "sMedalTxt");
		_ds.display(this.sMedalIcon, "sMedalIcon");
		_ds.display(this.sMedalId, "sMedalId");
		_ds.display(this.lTime, "lTime");
		_ds.display(this.isGet, "isGet");
		_ds.display(this.sTrackId, "sTrackId");
		_ds.display(this.create_time, "create_time");
		_ds.display(this.update_time, "update_time");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		// Values are printed in tag order with a separator after each one, except update_time,
		// which is last and gets none.
		_ds.displaySimple(this.eCategory, true);
		_ds.displaySimple(this.eStandard, true);
		_ds.displaySimple(this.fLimit, true);
		_ds.displaySimple(this.sMedalTxt, true);
		_ds.displaySimple(this.sMedalIcon, true);
		_ds.displaySimple(this.sMedalId, true);
		_ds.displaySimple(this.lTime, true);
		_ds.displaySimple(this.isGet, true);
		_ds.displaySimple(this.sTrackId, true);
		_ds.displaySimple(this.create_time, true);
		_ds.displaySimple(this.update_time, false);
	}

}
