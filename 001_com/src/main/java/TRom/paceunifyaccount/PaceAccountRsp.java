/*
 * Returns the result of an account call: a return code plus two integer ids, iRomId and iPaceId,
 * carried in the JCE format under tags 0, 1 and 2. All three are primitives, so writeTo always
 * emits every tag. readFrom falls back to each field's current value when a tag is missing.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//UnifyAccount 返回的内容

public final class PaceAccountRsp extends JceStruct implements Cloneable {

	static int cache_iRetCode;
	public int iRetCode = 0;

	public int iRomId = 0;

	public int iPaceId = 0;

	/**
	 * Returns the name without the Java package prefix TRom, the same string fullClassName gives.
	 */
	public String className() {
		return "paceunifyaccount.PaceAccountRsp";
	}

	public String fullClassName() {
		return "paceunifyaccount.PaceAccountRsp";
	}

	public PaceAccountRsp() {
	}

	public PaceAccountRsp(int iRetCode, int iRomId, int iPaceId) {
		this.iRetCode = iRetCode;
		this.iRomId = iRomId;
		this.iPaceId = iPaceId;
	}

	public int getIRetCode() {
		return iRetCode;
	}

	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	public int getIRomId() {
		return iRomId;
	}

	public void setIRomId(int iRomId) {
		this.iRomId = iRomId;
	}

	public int getIPaceId() {
		return iPaceId;
	}

	public void setIPaceId(int iPaceId) {
		this.iPaceId = iPaceId;
	}

	/**
	 * Fields are compared in tag order; the check returns false at once for null and otherwise
	 * needs all three ints to match.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		PaceAccountRsp t = (PaceAccountRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode)
				&& JceUtil.equals(this.iRomId, t.iRomId) && JceUtil.equals(
				this.iPaceId, t.iPaceId));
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
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iRetCode, 0);
		_os.write(iRomId, 1);
		_os.write(iPaceId, 2);
	}

	public void readFrom(JceInputStream _is) {

		// Passing the field as the default means a fresh object keeps 0 for any id the stream
		// lacks. For example, a stream with only tag 0 leaves iRomId and iPaceId at 0.
		this.iRetCode = _is.read(this.iRetCode, 0, false);

		this.iRomId = _is.read(this.iRomId, 1, false);

		this.iPaceId = _is.read(this.iPaceId, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(iRomId, "iRomId");
		_ds.display(iPaceId, "iPaceId");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(iRomId, true);
		_ds.displaySimple(iPaceId, false);
	}

}
