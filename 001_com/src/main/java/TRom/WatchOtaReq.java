/*
 * Carries two RomBaseInfo structs and two strings over JCE with tags 0 to 3, all of them optional.
 * writeTo skips any null field. readFrom decodes each struct using its own lazily created static
 * template, then reads the two strings. equals checks all four fields in order, and display and
 * displaySimple print them in that same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchOtaReq extends JceStruct implements Cloneable {
	/**
	 * There is one template per struct tag. Each is allocated on the first readFrom call and
	 * reused afterwards, and only its type matters to the stream.
	 */
	static RomBaseInfo defaultStDMInfo;
	static RomBaseInfo defaultStWatchInfo;
	public RomBaseInfo stWatchInfo = null;
	public RomBaseInfo stDMInfo = null;
	public String sPushCmd = "";
	public String sMD5 = "";

	public String className() {
		return "TRom.WatchOtaReq";
	}

	public String fullClassName() {
		return "TRom.WatchOtaReq";
	}

	public WatchOtaReq() {
	}

	public WatchOtaReq(RomBaseInfo stWatchInfo, RomBaseInfo stDMInfo,
			String sPushCmd, String sMD5) {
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
		boolean ret = false;
		if (o != null) {
			WatchOtaReq other = (WatchOtaReq) o;
			ret = (JceUtil.equals(this.stWatchInfo, other.stWatchInfo))
					&& (JceUtil.equals(this.stDMInfo, other.stDMInfo))
					&& (JceUtil.equals(this.sPushCmd, other.sPushCmd))
					&& (JceUtil.equals(this.sMD5, other.sMD5));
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
	 * Shallow copy: both RomBaseInfo references are shared with the original.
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
		// Each field is null-checked. An object from the no-arg constructor has both structs null
		// and both strings empty, so it writes only tags 2 and 3.
		if (null != stWatchInfo) {
			_os.write(this.stWatchInfo, 0);
		}

		if (null != stDMInfo) {
			_os.write(this.stDMInfo, 1);
		}

		if (null != sPushCmd) {
			_os.write(this.sPushCmd, 2);
		}

		if (null != sMD5) {
			_os.write(this.sMD5, 3);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The template is created just before its first use. The same pattern repeats for tag 1
		// below.
		if (defaultStWatchInfo == null) {
			defaultStWatchInfo = new RomBaseInfo();
		}

		this.stWatchInfo = ((RomBaseInfo) _is
				.read(defaultStWatchInfo, 0, false));

		if (defaultStDMInfo == null) {
			defaultStDMInfo = new RomBaseInfo();
		}

		this.stDMInfo = ((RomBaseInfo) _is.read(defaultStDMInfo, 1, false));

		// String tags must match writeTo: 2 for sPushCmd and 3 for sMD5.
		this.sPushCmd = _is.readString(2, false);

		this.sMD5 = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stWatchInfo, "stWatchInfo");
		_ds.display(this.stDMInfo, "stDMInfo");
		_ds.display(this.sPushCmd, "sPushCmd");
		_ds.display(this.sMD5, "sMD5");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.displaySimple(this.stWatchInfo, true);

		_ds.displaySimple(this.stDMInfo, true);

		_ds.displaySimple(this.sPushCmd, true);

		// False only on the last field, so the row ends without a separator.
		_ds.displaySimple(this.sMD5, false);
	}
}
