/*
 * JCE-serializable request struct with a single long field, platform, encoded and decoded under
 * tag 0.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetAppConfigReq extends JceStruct implements Cloneable {

	/**
	 * Unlike the other paceprofile structs shown here, both name methods return a name that
	 * includes the TRom prefix.
	 */
	public String className()
	{
		return "TRom.paceprofile.GetAppConfigReq";
	}

	public String fullClassName()
	{
		return "TRom.paceprofile.GetAppConfigReq";
	}

	public GetAppConfigReq() {
	}

	public GetAppConfigReq(long platform) {
		this.platform = platform;
	}

	public long getPlatform() {
		return this.platform;
	}

	public void setPlatform(long platform) {
		this.platform = platform;
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;

		GetAppConfigReq t = (GetAppConfigReq) o;
		return (JceUtil.equals(this.platform, t.platform));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	/**
	 * The long is written unconditionally, so even the default 0 occupies tag 0.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.platform, 0);
	}

	/**
	 * Tag 0 is read as not required, the same tag that writeTo uses.
	 */
	public void readFrom(JceInputStream _is) {
		this.platform = _is.read(this.platform, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.platform, "platform");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.platform, false);
	}

	/**
	 * Defaults to 0. equals compares only this field, so two requests with the same platform are
	 * equal.
	 */
	public long platform = 0L;

}
