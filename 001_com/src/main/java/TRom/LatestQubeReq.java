/*
 * Holds a request carrying one RomBaseInfo under tag 0 and converts it to and from the JCE wire
 * format through writeTo and readFrom. readFrom uses a static RomBaseInfo, shared by all instances
 * and built on its first call, as the type it asks the stream for. display and displaySimple print
 * the field into a caller's StringBuilder at a given indent level.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LatestQubeReq extends JceStruct implements Cloneable {

	/**
	 * Created lazily by readFrom and then reused by every later call, so no new template is
	 * allocated per decode.
	 */
	static RomBaseInfo cache_stUserInfo;

	public RomBaseInfo stUserInfo = null;

	public String className() {
		return "TRom.LatestQubeReq";
	}

	public String fullClassName() {
		return "TRom.LatestQubeReq";
	}

	public LatestQubeReq() {
	}

	public LatestQubeReq(RomBaseInfo stUserInfo) {
		this.stUserInfo = stUserInfo;
	}

	public RomBaseInfo getStUserInfo() {
		return stUserInfo;
	}

	public void setStUserInfo(RomBaseInfo stUserInfo) {
		this.stUserInfo = stUserInfo;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		LatestQubeReq t = (LatestQubeReq) o;
		return (JceUtil.equals(this.stUserInfo, t.stUserInfo));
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
			o = (LatestQubeReq) super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// A null field is left out of the output, which is why readFrom reads tag 0 as not
		// required.
		if (null != this.stUserInfo) {
			_os.write(this.stUserInfo, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (cache_stUserInfo == null) {
			cache_stUserInfo = new RomBaseInfo();
		}
		this.stUserInfo = (RomBaseInfo) _is.read(cache_stUserInfo, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stUserInfo, "stUserInfo");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stUserInfo, false);
	}

}
