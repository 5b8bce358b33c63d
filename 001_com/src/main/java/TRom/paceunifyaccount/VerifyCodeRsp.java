/*
 * Data object holding an integer result code and an error message, serialised with the JCE
 * library. writeTo encodes the two fields under tags 0 and 1 and readFrom decodes the same tags,
 * so the two methods must change together to stay compatible with whatever reads or writes the
 * other end. display and displaySimple render the same fields as text.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VerifyCodeRsp extends JceStruct implements Cloneable {

	public String className() {
		return "paceunifyaccount.VerifyCodeRsp";
	}

	public String fullClassName() {
		return "paceunifyaccount.VerifyCodeRsp";
	}

	public VerifyCodeRsp() {

	}

	public VerifyCodeRsp(int iRet, String sErrMsg) {
		this.iRet = iRet;
		this.sErrMsg = sErrMsg;
	}

	/**
	 * Defaults to 0, so an instance built with the no-argument constructor still writes a result
	 * under tag 0.
	 */
	public int iRet = 0;

	public int getIRet() {
		return iRet;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public String sErrMsg = "";

	public String getSErrMsg() {
		return sErrMsg;
	}

	public void setSErrMsg(String sErrMsg) {
		this.sErrMsg = sErrMsg;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		VerifyCodeRsp t = (VerifyCodeRsp) o;
		return (JceUtil.equals(this.iRet, t.iRet))
				&& (JceUtil.equals(this.sErrMsg, t.sErrMsg));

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
		_os.write(iRet, 0);
		// A null message is skipped rather than written, so the stream then carries tag 0 alone.
		if (null != sErrMsg) {
			_os.write(sErrMsg, 1);
		}

	}

	public void readFrom(JceInputStream _is) {
		// Both tags are read with required set to false, so a stream that lacks one of them does
		// not make the read fail.
		this.iRet = _is.read(iRet, 0, false);

		this.sErrMsg = _is.readString(1, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
		_ds.display(sErrMsg, "sErrMsg");

	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRet, true);
		_ds.displaySimple(sErrMsg, false);

	}

}
