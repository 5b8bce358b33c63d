/*
 * Wraps a list of OperationMsgIconInfo entries under tag 0 and converts it to and from JCE form.
 * writeTo omits the list when it is null, and readFrom reads tag 0 as not required. The element
 * type is conveyed by a static list holding one empty OperationMsgIconInfo. That list is built in
 * the static initializer rather than lazily as in ModuleData, so readFrom needs no null check.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class OperationMsgIconInfos extends JceStruct implements Cloneable {

	/**
	 * Shared by all instances and used only as the pattern argument of readFrom.
	 */
	static ArrayList<OperationMsgIconInfo> cache_vInfoList;

	static {
		if (cache_vInfoList == null) {
			cache_vInfoList = new ArrayList<OperationMsgIconInfo>();

			OperationMsgIconInfo info = new OperationMsgIconInfo();

			cache_vInfoList.add(info);
		}
	}
	public ArrayList<OperationMsgIconInfo> vInfoList = null;

	public String className() {
		return "TRom.OperationMsgIconInfos";
	}

	public String fullClassName() {
		return "TRom.OperationMsgIconInfos";
	}

	public OperationMsgIconInfos() {
	}

	public OperationMsgIconInfos(ArrayList<OperationMsgIconInfo> vInfoList) {
		this.vInfoList = vInfoList;
	}

	public ArrayList<OperationMsgIconInfo> getVInfoList() {
		return vInfoList;
	}

	public void setVInfoList(ArrayList<OperationMsgIconInfo> vInfoList) {
		this.vInfoList = vInfoList;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		OperationMsgIconInfos t = (OperationMsgIconInfos) o;
		return (JceUtil.equals(this.vInfoList, t.vInfoList));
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
			o = (OperationMsgIconInfos) super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.vInfoList) {
			_os.write(this.vInfoList, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The cast to raw ArrayList turns read's result into the list type; elements are not
		// checked against OperationMsgIconInfo here.
		this.vInfoList = (ArrayList) _is.read(cache_vInfoList, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vInfoList, "vInfoList");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.vInfoList, false);
	}

}
