/*
 * Request object pairing a nested login structure with a password string, serialised with the JCE
 * library. writeTo encodes the login structure under tag 0 and the password under tag 1, and
 * readFrom decodes both from the same tags. To decode the nested structure, readFrom hands the
 * stream a shared static instance of its type.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class setPhonePwdReq extends JceStruct implements Cloneable {

	public String className() {
		return "paceunifyaccount.setPhonePwdReq";
	}

	public String fullClassName() {
		return "paceunifyaccount.setPhonePwdReq";
	}

	public setPhonePwdReq() {

	}

	public setPhonePwdReq(TRom.RomAccountReq stLoginInfo, String sPwd) {
		this.stLoginInfo = stLoginInfo;
		this.sPwd = sPwd;
	}

	/**
	 * Starts null, so unless it is set, writeTo leaves tag 0 out of the stream.
	 */
	public TRom.RomAccountReq stLoginInfo = null;

	public TRom.RomAccountReq getStLoginInfo() {
		return stLoginInfo;
	}

	public void setStLoginInfo(TRom.RomAccountReq stLoginInfo) {
		this.stLoginInfo = stLoginInfo;
	}

	public String sPwd = "";

	public String getSPwd() {
		return sPwd;
	}

	public void setSPwd(String sPwd) {
		this.sPwd = sPwd;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		setPhonePwdReq t = (setPhonePwdReq) o;
		return (JceUtil.equals(this.stLoginInfo, t.stLoginInfo))
				&& (JceUtil.equals(this.sPwd, t.sPwd));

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
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Null members are skipped, so the written stream holds only the tags whose values are
		// present.
		if (null != stLoginInfo) {
			_os.write(stLoginInfo, 0);

		}
		if (null != sPwd) {
			_os.write(sPwd, 1);
		}

	}

	/**
	 * Static, so a single instance is shared by every object of this class; it is created lazily
	 * on the first readFrom.
	 */
	static TRom.RomAccountReq cache_stLoginInfo;

	public void readFrom(JceInputStream _is) {

		// The nested type must be known before tag 0 can be decoded, so the shared instance is
		// created first if it does not yet exist.
		if (null == cache_stLoginInfo) {
			cache_stLoginInfo = new TRom.RomAccountReq();
		}
		// The shared instance is passed only to give the reader the type to decode into; the
		// result is cast back to that type.
		this.stLoginInfo = (TRom.RomAccountReq) _is.read(cache_stLoginInfo, 0,
				false);

		this.sPwd = _is.readString(1, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stLoginInfo, "stLoginInfo");
		_ds.display(sPwd, "sPwd");

	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stLoginInfo, true);
		_ds.displaySimple(sPwd, false);

	}

}
