/*
 * Carries a request to update a user's run settings, bundling a ROM base info, an account info and
 * a RunUserSetting, and converts it to and from a JCE tagged stream. writeTo puts the parts under
 * tags 0, 1 and 2, and readFrom takes them back under the same tags in the same order, so a tag
 * change on one side must be repeated on the other. The read path reuses one template object per
 * part type, held in static fields shared by every instance. The two display methods print the
 * parts in tag order.
 */
package TRom.run;

public final class UpdateUserSettingReq extends com.qq.taf.jce.JceStruct
		implements Cloneable {

	/**
	 * Created lazily on the first readFrom of any instance and reused as the read template from
	 * then on.
	 */
	static TRom.RomBaseInfo cache_stRomBaseInfo;

	static TRom.RomAccountInfo cache_stAccoutInfo;

	static TRom.run.RunUserSetting cache_stRunUserSetting;

	public String className() {
		return "TRom.run.UpdateUserSettingReq";
	}

	public String fullClassName() {
		return "TRom.run.UpdateUserSettingReq";
	}

	/**
	 * Only the first part is set explicitly; the other two start as null through Java's field
	 * defaults, and writeTo then omits them.
	 */
	public UpdateUserSettingReq() {
		this.stRomBaseInfo = null;
	}

	public UpdateUserSettingReq(TRom.RomBaseInfo stRomBaseInfo,
			TRom.RomAccountInfo stAccoutInfo,
			TRom.run.RunUserSetting stRunUserSetting) {
		this.stRomBaseInfo = stRomBaseInfo;
		this.stAccoutInfo = stAccoutInfo;
		this.stRunUserSetting = stRunUserSetting;
	}

	public TRom.RomBaseInfo getStRomBaseInfo() {
		return stRomBaseInfo;
	}

	public void setStRomBaseInfo(TRom.RomBaseInfo stRomBaseInfo) {
		this.stRomBaseInfo = stRomBaseInfo;
	}

	public TRom.RomBaseInfo stRomBaseInfo;

	public TRom.RomAccountInfo getStAccoutInfo() {
		return stAccoutInfo;
	}

	public void setStAccoutInfo(TRom.RomAccountInfo stAccoutInfo) {
		this.stAccoutInfo = stAccoutInfo;
	}

	public TRom.RomAccountInfo stAccoutInfo;

	public TRom.run.RunUserSetting getStRunUserSetting() {
		return stRunUserSetting;
	}

	public void setStRunUserSetting(TRom.run.RunUserSetting stRunUserSetting) {
		this.stRunUserSetting = stRunUserSetting;
	}

	public TRom.run.RunUserSetting stRunUserSetting;

	public boolean equals(Object o) {
		if (o == null)
			return false;
		UpdateUserSettingReq t = (UpdateUserSettingReq) o;
		return (com.qq.taf.jce.JceUtil.equals(this.stRomBaseInfo,
				t.stRomBaseInfo)
				&& com.qq.taf.jce.JceUtil.equals(this.stAccoutInfo,
						t.stAccoutInfo) && com.qq.taf.jce.JceUtil.equals(
				this.stRunUserSetting, t.stRunUserSetting));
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
	 * Null parts are skipped, so a request built with the no-arg constructor writes no tags at
	 * all.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		if (null != this.stRomBaseInfo) {
			_os.write(this.stRomBaseInfo, 0);
		}
		if (null != this.stAccoutInfo) {
			_os.write(this.stAccoutInfo, 1);
		}
		if (null != this.stRunUserSetting) {
			_os.write(this.stRunUserSetting, 2);
		}
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		if (cache_stRomBaseInfo == null) {
			cache_stRomBaseInfo = new TRom.RomBaseInfo();
		}
		this.stRomBaseInfo = (TRom.RomBaseInfo) _is.read(cache_stRomBaseInfo,
				0, false);
		if (cache_stAccoutInfo == null) {
			cache_stAccoutInfo = new TRom.RomAccountInfo();
		}
		this.stAccoutInfo = (TRom.RomAccountInfo) _is.read(cache_stAccoutInfo,
				1, false);
		if (cache_stRunUserSetting == null) {
			cache_stRunUserSetting = new TRom.run.RunUserSetting();
		}
		// Each read passes false, so it is not required, letting a stream that omits the setting
		// still load the other parts.
		this.stRunUserSetting = (TRom.run.RunUserSetting) _is.read(
				cache_stRunUserSetting, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stAccoutInfo, "stAccoutInfo");
		_ds.display(this.stRunUserSetting, "stRunUserSetting");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stAccoutInfo, true);
		_ds.displaySimple(this.stRunUserSetting, false);
	}

}
