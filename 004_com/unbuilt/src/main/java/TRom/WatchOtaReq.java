/*
 * Holds two RomBaseInfo blocks (watch info and DM info), a pass-through command string and an MD5
 * string, serialized under JCE tags 0 to 3. writeTo skips any null field. readFrom decodes the two
 * nested structs using static RomBaseInfo templates, which are created lazily on first use.
 * display and displaySimple print the fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取主机ota升级结构体
 *
 */
public final class WatchOtaReq extends JceStruct implements Cloneable {

	public String className() {
		return "TRom.WatchOtaReq";
	}

	public String fullClassName() {
		return "TRom.WatchOtaReq";
	}

	// 主机信息
	public RomBaseInfo stWatchInfo = null;

	// DM信息
	public RomBaseInfo stDMInfo = null;

	// 透传cmd
	public String sPushCmd = "";

	// md5
	public String sMD5 = "";

	public WatchOtaReq() {
	}

	public WatchOtaReq(RomBaseInfo stWatchInfo, RomBaseInfo stDMInfo, String sPushCmd, String sMD5) {
		this.stWatchInfo = stWatchInfo;
		this.stDMInfo = stDMInfo;
		this.sPushCmd = sPushCmd;
		this.sMD5 = sMD5;
	}

	public RomBaseInfo getStWatchInfo() {
		return stWatchInfo;
	}

	public void setStWatchInfo(RomBaseInfo stWatchInfo) {
		this.stWatchInfo = stWatchInfo;
	}

	public RomBaseInfo getStDMInfo() {
		return stDMInfo;
	}

	public void setStDMInfo(RomBaseInfo stDMInfo) {
		this.stDMInfo = stDMInfo;
	}

	public String getSPushCmd() {
		return sPushCmd;
	}

	public void setSPushCmd(String sPushCmd) {
		this.sPushCmd = sPushCmd;
	}

	public String getSMD5() {
		return sMD5;
	}

	public void setSMD5(String sMD5) {
		this.sMD5 = sMD5;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		WatchOtaReq t = (WatchOtaReq) o;
		return (JceUtil.equals(stWatchInfo, t.stWatchInfo)
				&& JceUtil.equals(stDMInfo, t.stDMInfo)
				&& JceUtil.equals(sPushCmd, t.sPushCmd) && JceUtil.equals(sMD5, t.sMD5));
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
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	/**
	 * All four fields are references, and each is written only when non-null. With the defaults,
	 * both structs are null, so only tags 2 and 3 are written, each holding an empty string.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != stWatchInfo) {
			_os.write(stWatchInfo, 0);
		}
		if (null != stDMInfo) {
			_os.write(stDMInfo, 1);
		}
		if (null != sPushCmd) {
			_os.write(sPushCmd, 2);
		}
		if (null != sMD5) {
			_os.write(sMD5, 3);
		}
	}

	/**
	 * Static templates shared by every instance. The reader uses them to learn the nested type,
	 * and the value assigned to each field is the one read returns.
	 */
	static RomBaseInfo cache_stWatchInfo;

	static RomBaseInfo cache_stDMInfo;

	/**
	 * Each template is created once, before its read, so read always gets a non-null sample. Tags
	 * must stay 0 to 3 in the same order as writeTo.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_stWatchInfo == null) {
			cache_stWatchInfo = new RomBaseInfo();
		}
		stWatchInfo = (RomBaseInfo) _is.read(cache_stWatchInfo, 0, false);
		if (cache_stDMInfo == null) {
			cache_stDMInfo = new RomBaseInfo();
		}
		stDMInfo = (RomBaseInfo) _is.read(cache_stDMInfo, 1, false);
		sPushCmd = _is.readString(2, false);
		sMD5 = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stWatchInfo, "stWatchInfo");
		_ds.display(stDMInfo, "stDMInfo");
		_ds.display(sPushCmd, "sPushCmd");
		_ds.display(sMD5, "sMD5");
	}

	/**
	 * The flag is true for every field but the last, sMD5, which takes false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stWatchInfo, true);
		_ds.displaySimple(stDMInfo, true);
		_ds.displaySimple(sPushCmd, true);
		_ds.displaySimple(sMD5, false);
	}
}
