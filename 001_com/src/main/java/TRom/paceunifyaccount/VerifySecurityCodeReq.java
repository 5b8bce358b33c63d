/*
 * Request object carrying a code string and a phone number string, serialised with the JCE
 * library. writeTo puts the code under tag 0 and the phone number under tag 1, and readFrom reads
 * them back from the same tags. Neither field is numeric, so unlike the response types every tag
 * here may be left out of the stream. Changing a tag number in one method without the other breaks
 * decoding.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VerifySecurityCodeReq extends JceStruct implements Cloneable {

	public String className() {
		return "paceunifyaccount.VerifySecurityCodeReq";
	}

	public String fullClassName() {
		return "paceunifyaccount.VerifySecurityCodeReq";
	}

	public VerifySecurityCodeReq() {

	}

	public VerifySecurityCodeReq(String sCode, String sPhoneNum) {
		this.sCode = sCode;
		this.sPhoneNum = sPhoneNum;
	}

	/**
	 * Starts empty rather than null, so a new instance writes both tags unless a setter or the
	 * constructor stores null.
	 */
	public String sCode = "";

	public String getSCode() {
		return sCode;
	}

	public void setSCode(String sCode) {
		this.sCode = sCode;
	}

	public String sPhoneNum = "";

	public String getSPhoneNum() {
		return sPhoneNum;
	}

	public void setSPhoneNum(String sPhoneNum) {
		this.sPhoneNum = sPhoneNum;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		VerifySecurityCodeReq t = (VerifySecurityCodeReq) o;
		return (JceUtil.equals(this.sCode, t.sCode))
				&& (JceUtil.equals(this.sPhoneNum, t.sPhoneNum));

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
		// Null strings are left out of the stream instead of being written.
		if (null != sCode) {
			_os.write(sCode, 0);
		}
		if (null != sPhoneNum) {
			_os.write(sPhoneNum, 1);
		}

	}

	public void readFrom(JceInputStream _is) {
		// Read as optional, so a stream missing either tag is still accepted.
		this.sCode = _is.readString(0, false);

		this.sPhoneNum = _is.readString(1, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sCode, "sCode");
		_ds.display(sPhoneNum, "sPhoneNum");

	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sCode, true);
		_ds.displaySimple(sPhoneNum, false);

	}

}
