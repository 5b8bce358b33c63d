/*
 * Mirrors OTAVersionReq field for field as the reply type: a version string at tag 0 and a build
 * number string at tag 1, each written only when non-null and read as not required. No static
 * caches are needed, because strings are read directly with readString. display prints each field
 * with its name, and displaySimple prints the values alone.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OTAVersionRsp extends JceStruct implements Cloneable {

	public String version = "";
	public String buildNo = "";

	public String className() {
		return "TRom.OTAVersionRsp";
	}

	public String fullClassName() {
		return "TRom.OTAVersionRsp";
	}

	public OTAVersionRsp() {
	}

	/**
	 * Either argument may be null; writeTo then leaves that tag out instead of writing it.
	 */
	public OTAVersionRsp(String version, String buildNo) {
		this.version = version;
		this.buildNo = buildNo;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getBuildNo() {
		return buildNo;
	}

	public void setBuildNo(String buildNo) {
		this.buildNo = buildNo;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		OTAVersionRsp t = (OTAVersionRsp) o;
		return (JceUtil.equals(this.version, t.version) && JceUtil.equals(this.buildNo, t.buildNo));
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
			o = (OTAVersionRsp) super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.version) {
			_os.write(this.version, 0);
		}
		if (null != this.buildNo) {
			_os.write(this.buildNo, 1);
		}
	}

	/**
	 * Both reads pass false as the required flag, so an input lacking tag 0 or tag 1 is still
	 * accepted.
	 */
	public void readFrom(JceInputStream _is) {
		this.version = _is.readString(0, false);
		this.buildNo = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.version, "version");
		_ds.display(this.buildNo, "buildNo");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.version, true);
		_ds.displaySimple(this.buildNo, false);
	}

}
