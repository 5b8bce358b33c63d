/*
 * Carries a code string and an email string as a JCE struct at tags 0 and 1. Both fields are
 * strings, so writeTo emits neither, one or both tags depending on which are non-null. readFrom
 * reads each tag with readString and passes no fallback value.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VerifyCodeReq extends JceStruct implements Cloneable {

	public String sCode = "";

	public String sEmail = "";

	public String className() {
		return "paceunifyaccount.VerifyCodeReq";
	}

	public String fullClassName() {
		return "paceunifyaccount.VerifyCodeReq";
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		VerifyCodeReq t = (VerifyCodeReq) o;
		return (JceUtil.equals(this.sCode, t.sCode) && JceUtil.equals(
				this.sEmail, t.sEmail));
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

	public VerifyCodeReq() {
	}

	/**
	 * Values are stored as given, including null, and writeTo then leaves any null field out of
	 * the encoding.
	 */
	public VerifyCodeReq(String sCode, String sEmail) {
		this.sCode = sCode;
		this.sEmail = sEmail;
	}

	/**
	 * A request whose sCode is set but whose sEmail is null encodes only tag 0, so the reader
	 * finds no tag 1.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.sCode) {
			_os.write(this.sCode, 0);
		}
		if (null != this.sEmail) {
			_os.write(this.sEmail, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.sCode = _is.readString(0, false);
		this.sEmail = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sCode, "sCode");
		_ds.display(this.sEmail, "sEmail");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Only sEmail, the last field, passes false, so a field added after it needs that flag
		// changed to true.
		_ds.displaySimple(this.sCode, true);
		_ds.displaySimple(this.sEmail, false);
	}

	public String getSCode() {
		return this.sCode;
	}

	public void setSCode(String sCode) {
		this.sCode = sCode;
	}

	public String getSEmail() {
		return this.sEmail;
	}

	public void setSEmail(String sEmail) {
		this.sEmail = sEmail;
	}
}
