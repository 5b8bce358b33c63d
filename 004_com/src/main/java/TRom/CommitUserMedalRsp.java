/*
 * Carries an overall return code and a list of per-item results as a JCE struct, with iRetCode at
 * tag 0 and vRsp at tag 1. writeTo and readFrom use the same tag numbers, so they must change
 * together. The display methods print both fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommitUserMedalRsp extends JceStruct implements Cloneable{
	/**
	 * Shared by every instance and built lazily by the first readFrom: a one-element list whose
	 * sample item gives the input stream the element type to decode into.
	 */
	static ArrayList<CommitUserMedalRspItem> cache_vRsp;

	// 成功或者失败
	public int iRetCode = 0;

	public ArrayList<CommitUserMedalRspItem> vRsp = null;

	public CommitUserMedalRsp() {
	}

	public CommitUserMedalRsp(int iRetCode, ArrayList<CommitUserMedalRspItem> vRsp) {
		this.iRetCode = iRetCode;
		this.vRsp = vRsp;
	}

	public String className() {
		return "TRom.CommitUserMedalRsp";
	}

	public String fullClassName() {
		return "TRom.CommitUserMedalRsp";
	}

	public int getIRetCode() {
		return iRetCode;
	}

	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	public ArrayList<CommitUserMedalRspItem> getVRsp() {
		return vRsp;
	}

	public void setVRsp(ArrayList<CommitUserMedalRspItem> vRsp) {
		this.vRsp = vRsp;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		CommitUserMedalRsp t = (CommitUserMedalRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode)) && 
			(JceUtil.equals(this.vRsp, t.vRsp));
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
	 * Object.clone makes a shallow copy, so the original and the clone share the same vRsp list.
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
		// A null list is left out of the encoding, so the encoded form then has no tag 1.
		if (null != vRsp) {
			_os.write(vRsp, 1);
		}
	}
	public void readFrom(JceInputStream _is) {
		this.iRetCode = _is.read(iRetCode, 0, false);
		if (null == cache_vRsp) {
			cache_vRsp = new ArrayList<CommitUserMedalRspItem>();
			CommitUserMedalRspItem tempCommitUserMedalRspItem = new CommitUserMedalRspItem();
			cache_vRsp.add(tempCommitUserMedalRspItem);
		}
		this.vRsp = (ArrayList<CommitUserMedalRspItem>) _is.read(cache_vRsp, 1, false);
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(vRsp, "vRsp");
	}
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(vRsp, false);

	}

}
