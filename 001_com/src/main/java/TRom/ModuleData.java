/*
 * Carries an APPInfo under tag 0 and a list of StatSrcData records under tag 1, and serializes
 * them in JCE form. writeTo emits each field only when it is non-null, and readFrom reads both
 * tags as not required, in tag order. Two static caches, built on the first readFrom and shared by
 * all instances, give the stream the types to decode: an APPInfo and a list holding one
 * StatSrcData.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ModuleData extends JceStruct implements Cloneable {

	static APPInfo cache_stAPPInfo;
	static ArrayList cache_vcStatSrcData;

	public APPInfo stAPPInfo = null;
	/**
	 * Raw ArrayList; the template readFrom passes for it holds one StatSrcData, the element type
	 * it is decoded as.
	 */
	public ArrayList vcStatSrcData = null;

	public String className() {
		return "TRom.ModuleData";
	}

	public String fullClassName() {
		return "TRom.ModuleData";
	}

	public ModuleData() {
	}

	public ModuleData(APPInfo stAPPInfo, ArrayList vcStatSrcData) {
		this.stAPPInfo = stAPPInfo;
		this.vcStatSrcData = vcStatSrcData;
	}

	public APPInfo getStAPPInfo() {
		return stAPPInfo;
	}

	public void setStAPPInfo(APPInfo stAPPInfo) {
		this.stAPPInfo = stAPPInfo;
	}

	public ArrayList getVcStatSrcData() {
		return vcStatSrcData;
	}

	public void setVcStatSrcData(ArrayList vcStatSrcData) {
		this.vcStatSrcData = vcStatSrcData;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		ModuleData t = (ModuleData) o;
		return (JceUtil.equals(this.stAPPInfo, t.stAPPInfo) && JceUtil.equals(this.vcStatSrcData, t.vcStatSrcData));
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
			o = (ModuleData) super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stAPPInfo) {
			_os.write(this.stAPPInfo, 0);
		}
		if (null != this.vcStatSrcData) {
			_os.write(this.vcStatSrcData, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (cache_stAPPInfo == null) {
			cache_stAPPInfo = new APPInfo();
		}
		this.stAPPInfo = (APPInfo) _is.read(cache_stAPPInfo, 0, false);
		if (cache_vcStatSrcData == null) {
			cache_vcStatSrcData = new ArrayList<Object>();

			// The list serves only as a pattern for read, so one StatSrcData element is all it
			// holds.
			StatSrcData data = new StatSrcData();

			cache_vcStatSrcData.add(data);
		}
		this.vcStatSrcData = (ArrayList) _is.read(cache_vcStatSrcData, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stAPPInfo, "stAPPInfo");
		_ds.display(this.vcStatSrcData, "vcStatSrcData");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// true is passed for every field except the last, vcStatSrcData.
		_ds.displaySimple(this.stAPPInfo, true);
		_ds.displaySimple(this.vcStatSrcData, false);
	}

}
