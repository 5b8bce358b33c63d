/*
 * Carries a user-level update request, made of a ROM base info, an account info and a UserLevel,
 * and turns it to and from a JCE tagged stream. writeTo emits the three parts under tags 0, 1 and
 * 2, and readFrom reads them back under the same tags, so the two methods must keep their tag
 * numbers in step. readFrom builds one template object per part type in static fields that all
 * instances share. display and displaySimple render the same three fields in tag order for
 * logging.
 */
package TRom.run;

public final class UpdateUserLevelReq extends com.qq.taf.jce.JceStruct implements Cloneable {

	/**
	 * Templates handed to the input stream when reading each struct field; each is created lazily
	 * on the first readFrom and kept for every later read by any instance.
	 */
	static TRom.RomBaseInfo cache_stRomBaseInfo;

	static TRom.RomAccountInfo cache_stAccoutInfo;

	static TRom.run.UserLevel cache_stUserLevel;

	public String className() {
		return "TRom.run.UpdateUserLevelReq";
	}

	public String fullClassName() {
		return "TRom.run.UpdateUserLevelReq";
	}

	public UpdateUserLevelReq() {
		this.stRomBaseInfo = null;
	}

	public UpdateUserLevelReq(TRom.RomBaseInfo stRomBaseInfo,
			TRom.RomAccountInfo stAccoutInfo, TRom.run.UserLevel stUserLevel) {
		this.stRomBaseInfo = stRomBaseInfo;
		this.stAccoutInfo = stAccoutInfo;
		this.stUserLevel = stUserLevel;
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

	public TRom.run.UserLevel getStUserLevel() {
		return stUserLevel;
	}

	public void setStUserLevel(TRom.run.UserLevel stUserLevel) {
		this.stUserLevel = stUserLevel;
	}

	public TRom.run.UserLevel stUserLevel;

	public boolean equals(Object o) {
		if (o == null)
			return false;
		UpdateUserLevelReq t = (UpdateUserLevelReq) o;
		return (com.qq.taf.jce.JceUtil.equals(this.stRomBaseInfo,
				t.stRomBaseInfo)
				&& com.qq.taf.jce.JceUtil.equals(this.stAccoutInfo,
						t.stAccoutInfo) && com.qq.taf.jce.JceUtil.equals(
				this.stUserLevel, t.stUserLevel));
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
	 * A null part is left out of the stream altogether, so a reader sees that tag as absent; tags
	 * 0, 1 and 2 must match the ones in readFrom.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		if (null != this.stRomBaseInfo) {
			_os.write(this.stRomBaseInfo, 0);
		}
		if (null != this.stAccoutInfo) {
			_os.write(this.stAccoutInfo, 1);
		}
		if (null != this.stUserLevel) {
			_os.write(this.stUserLevel, 2);
		}
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// The false argument on each read marks the tag as not required, so a stream that lacks it
		// can still be read.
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
		if (cache_stUserLevel == null) {
			cache_stUserLevel = new TRom.run.UserLevel();
		}
		this.stUserLevel = (TRom.run.UserLevel) _is.read(cache_stUserLevel, 2,
				false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stAccoutInfo, "stAccoutInfo");
		_ds.display(this.stUserLevel, "stUserLevel");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		// Every field but the last passes true, so a separator follows each value except
		// stUserLevel.
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stAccoutInfo, true);
		_ds.displaySimple(this.stUserLevel, false);
	}

}
