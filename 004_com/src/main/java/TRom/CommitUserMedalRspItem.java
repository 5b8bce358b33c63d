/*
 * A single per-item result as a JCE struct: iRetCode at tag 0, sMedalId at tag 1 and
 * sClientMedalId at tag 2. writeTo and readFrom must keep the same tag numbers, and the display
 * methods print the three fields in that order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommitUserMedalRspItem extends JceStruct implements Cloneable{
	// 是否成功的返回码
	public int iRetCode = 0;

	public String sMedalId = "";

	public String sClientMedalId = "";

	public CommitUserMedalRspItem() {
	}

	public CommitUserMedalRspItem(int iRetCode, String sMedalId, String sClientMedalId) {
		this.iRetCode = iRetCode;
		this.sMedalId = sMedalId;
		this.sClientMedalId = sClientMedalId;
	}

	public String className() {
		return "TRom.CommitUserMedalRspItem";
	}

	public String fullClassName() {
		return "TRom.CommitUserMedalRspItem";
	}

	public int getIRetCode() {
		return iRetCode;
	}

	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	public String getSMedalId() {
		return sMedalId;
	}

	public void setSMedalId(String sMedalId) {
		this.sMedalId = sMedalId;
	}

	public String getSClientMedalId() {
		return sClientMedalId;
	}

	public void setSClientMedalId(String sClientMedalId) {
		this.sClientMedalId = sClientMedalId;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		CommitUserMedalRspItem t = (CommitUserMedalRspItem) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode)) && 
			(JceUtil.equals(this.sMedalId, t.sMedalId)) && 
			(JceUtil.equals(this.sClientMedalId, t.sClientMedalId));
	}
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	/**
	 * Shallow copy via Object.clone; the strings are immutable, so reassigning a field on one copy
	 * leaves the other copy unchanged.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}
	public void writeTo(JceOutputStream _os) {
		_os.write(iRetCode, 0);
		// Null strings are skipped rather than written, so the encoding then has no tag 1 or tag
		// 2; the int at tag 0 is always written.
		if (null != sMedalId) {
			_os.write(sMedalId, 1);
		}
		if (null != sClientMedalId) {
			_os.write(sClientMedalId, 2);
		}
	}
	public void readFrom(JceInputStream _is) {
		// iRetCode passes its current value as the fallback for a missing tag 0, while the two
		// strings take whatever readString returns for a missing tag rather than keeping the ""
		// defaults set at construction.
		this.iRetCode = _is.read(iRetCode, 0, false);
		this.sMedalId = _is.readString(1, false);
		this.sClientMedalId = _is.readString(2, false);
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(sMedalId, "sMedalId");
		_ds.display(sClientMedalId, "sClientMedalId");
	}
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The boolean is true for every field but the last one.
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(sMedalId, true);
		_ds.displaySimple(sClientMedalId, false);

	}

}
