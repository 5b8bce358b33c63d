/*
 * Wraps one QubeCheckUpgradeRsp as the reply counterpart of LatestQubeReq, with the same layout:
 * writeTo puts it under tag 0 when it is set, and readFrom reads it back from tag 0. Decoding
 * passes the stream a static QubeCheckUpgradeRsp, shared across all instances, as the type to
 * read.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LatestQubeRsp extends JceStruct implements Cloneable {

	/**
	 * Null until the first readFrom; after that the one instance is kept and passed to every later
	 * decode.
	 */
	static QubeCheckUpgradeRsp cache_stPackInfo;

	public QubeCheckUpgradeRsp stPackInfo = null;

	public String className() {
		return "TRom.LatestQubeRsp";
	}

	public String fullClassName() {
		return "TRom.LatestQubeRsp";
	}

	public LatestQubeRsp() {
	}

	public LatestQubeRsp(QubeCheckUpgradeRsp stPackInfo) {
		this.stPackInfo = stPackInfo;
	}

	public QubeCheckUpgradeRsp getStPackInfo() {
		return stPackInfo;
	}

	public void setStPackInfo(QubeCheckUpgradeRsp stPackInfo) {
		this.stPackInfo = stPackInfo;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		LatestQubeRsp t = (LatestQubeRsp) o;
		return (JceUtil.equals(this.stPackInfo, t.stPackInfo));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = (LatestQubeRsp) super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stPackInfo) {
			_os.write(this.stPackInfo, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (cache_stPackInfo == null) {
			cache_stPackInfo = new QubeCheckUpgradeRsp();
		}
		// Tag 0 is read as not required, matching writeTo, which skips the field when it is null.
		this.stPackInfo = (QubeCheckUpgradeRsp) _is.read(cache_stPackInfo, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stPackInfo, "stPackInfo");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stPackInfo, false);
	}

}
