/*
 * Carries a result code and an error message as a JCE struct. writeTo encodes them under tags 0
 * and 1, readFrom decodes the same tags back, and display and displaySimple render them as text.
 * The tag numbers are the wire contract, so writeTo and readFrom must change together and stay in
 * step with any peer that encodes this shape.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SendCodeRsp extends JceStruct implements Cloneable {

	/**
	 * Written under tag 0 on every writeTo call, even when it is zero, because a primitive has no
	 * null case to skip.
	 */
	public int iRet = 0;

	public String sErrMsg = "";

	public String className() {
		return "paceunifyaccount.SendCodeRsp";
	}

	public String fullClassName() {
		return "paceunifyaccount.SendCodeRsp";
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		SendCodeRsp t = (SendCodeRsp) o;
		return (JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(
				this.sErrMsg, t.sErrMsg));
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

	public SendCodeRsp() {
	}

	public SendCodeRsp(int iRet, String sErrMsg) {
		this.iRet = iRet;
		this.sErrMsg = sErrMsg;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRet, 0);
		// A null message is skipped rather than written, so new SendCodeRsp(5, null) encodes as
		// tag 0 holding 5 and nothing else.
		if (null != this.sErrMsg) {
			_os.write(this.sErrMsg, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The current iRet is passed in as the fallback for an absent tag 0, while the string read
		// below is given no such fallback.
		this.iRet = _is.read(this.iRet, 0, false);
		this.sErrMsg = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.sErrMsg, "sErrMsg");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.sErrMsg, false);
	}

	public int getIRet() {
		return this.iRet;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public String getSErrMsg() {
		return this.sErrMsg;
	}

	public void setSErrMsg(String sErrMsg) {
		this.sErrMsg = sErrMsg;
	}
}
