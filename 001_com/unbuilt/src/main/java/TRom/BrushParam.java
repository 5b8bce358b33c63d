/*
 * Holds eight device-description strings (brand, model, OS version, baseband, screen resolution
 * and density, and two original system versions) and moves them through the JCE stream format. The
 * fields map one to one onto tags 0 to 7 in declaration order, and writeTo, readFrom, display and
 * displaySimple all follow that order. Every field starts as an empty string, so a freshly built
 * instance writes all eight tags, while a field set to null is left out.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 刷机参数信息，包括了机型、系统版本号等，用于匹配刷机任务
 */
public final class BrushParam extends JceStruct implements Cloneable {
	/**
	 * Leaves every field at its empty-string default.
	 */
	public BrushParam() {
	}

	//品牌名字，例如：MEIZU、HTC
	public String sBrandName = "";
	//机器型号，例如：SK17、MI ONE Plus
	public String sMachine = "";
	//操作系统对外版本展示，例如：Flyme3.0.4
	public String sOsVer = "";
	//基带版本号，例如：V3.15
	public String sBaseband = "";
	//手机屏幕分辨率，例如：1920*1080
	public String sResolution = "";
	//手机屏幕密度比例，例如：xxhpi
	public String sDensityRatio = "";
	//原始系统内部版本号，例如：XXXXMB 1026IMEISNFJ18140PR
	public String sOriSysVer = "";
	//原始MTK对外版本号，例如：V2.8.3_130713Q
	public String sTosVer = "";
	/**
	 * Constructor:
	 * @param sBrandName
	 * @param sMachine
	 * @param sOsVer
	 * @param sBaseband
	 * @param sResolution
	 * @param sDensityRatio
	 * @param sOriSysVer
	 * @param sTosVer
	 */
	public BrushParam(String sBrandName, String sMachine, String sOsVer, String sBaseband, String sResolution, String sDensityRatio, String sOriSysVer, String sTosVer) {
		// Stores all eight arguments as given, in the same order as tags 0 to 7; any null argument
		// makes writeTo skip that tag.
		this.sBrandName = sBrandName;
		this.sMachine = sMachine;
		this.sOsVer = sOsVer;
		this.sBaseband = sBaseband;
		this.sResolution = sResolution;
		this.sDensityRatio = sDensityRatio;
		this.sOriSysVer = sOriSysVer;
		this.sTosVer = sTosVer;
	}
	public String getSBrandName() {
		return sBrandName;
	}
	public void setSBrandName(String sBrandName) {
		this.sBrandName = sBrandName;
	}
	public String getSMachine() {
		return sMachine;
	}
	public void setSMachine(String sMachine) {
		this.sMachine = sMachine;
	}
	public String getSOsVer() {
		return sOsVer;
	}
	public void setSOsVer(String sOsVer) {
		this.sOsVer = sOsVer;
	}
	public String getSBaseband() {
		return sBaseband;
	}
	public void setSBaseband(String sBaseband) {
		this.sBaseband = sBaseband;
	}
	public String getSResolution() {
		return sResolution;
	}
	public void setSResolution(String sResolution) {
		this.sResolution = sResolution;
	}
	public String getSDensityRatio() {
		return sDensityRatio;
	}
	public void setSDensityRatio(String sDensityRatio) {
		this.sDensityRatio = sDensityRatio;
	}
	public String getSOriSysVer() {
		return sOriSysVer;
	}
	public void setSOriSysVer(String sOriSysVer) {
		this.sOriSysVer = sOriSysVer;
	}
	public String getSTosVer() {
		return sTosVer;
	}
	public void setSTosVer(String sTosVer) {
		this.sTosVer = sTosVer;
	}
	@Override
	public boolean equals(Object o) {
		if (o != null) {
			BrushParam t = (BrushParam) o;
			// Compares the eight fields pair by pair through JceUtil.equals, so the result is true
			// only when every comparison holds.
			return (JceUtil.equals(this.sBrandName, t.sBrandName))
					&& (JceUtil.equals(this.sMachine, t.sMachine))
					&& (JceUtil.equals(this.sOsVer, t.sOsVer))
					&& (JceUtil.equals(this.sBaseband, t.sBaseband))
					&& (JceUtil.equals(this.sResolution, t.sResolution))
					&& (JceUtil.equals(this.sDensityRatio, t.sDensityRatio))
					&& (JceUtil.equals(this.sOriSysVer, t.sOriSysVer))
					&& (JceUtil.equals(this.sTosVer, t.sTosVer));
		}
		return false;
	}
	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = (Object) super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;//never happen
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		// Each string is written only when it is non-null. An empty string still produces its tag.
		if (null != this.sBrandName) {
			_os.write(this.sBrandName, 0);
		}
		if (null != this.sMachine) {
			_os.write(this.sMachine, 1);
		}
		if (null != this.sOsVer) {
			_os.write(this.sOsVer, 2);
		}
		if (null != this.sBaseband) {
			_os.write(this.sBaseband, 3);
		}
		if (null != this.sResolution) {
			_os.write(this.sResolution, 4);
		}
		if (null != this.sDensityRatio) {
			_os.write(this.sDensityRatio, 5);
		}
		if (null != this.sOriSysVer) {
			_os.write(this.sOriSysVer, 6);
		}
		if (null != this.sTosVer) {
			_os.write(this.sTosVer, 7);
		}
	}
	@Override
	public void readFrom(JceInputStream _is) {
		// Reads tags 0 to 7 in the same ascending order writeTo used, and the false argument marks
		// each tag as not required.
		this.sBrandName = _is.readString(0, false);
		this.sMachine = _is.readString(1, false);
		this.sOsVer = _is.readString(2, false);
		this.sBaseband = _is.readString(3, false);
		this.sResolution = _is.readString(4, false);
		this.sDensityRatio = _is.readString(5, false);
		this.sOriSysVer = _is.readString(6, false);
		this.sTosVer = _is.readString(7, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		// Prints each field with its name as the label, in tag order.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sBrandName, "sBrandName");
		_ds.display(this.sMachine, "sMachine");
		_ds.display(this.sOsVer, "sOsVer");
		_ds.display(this.sBaseband, "sBaseband");
		_ds.display(this.sResolution, "sResolution");
		_ds.display(this.sDensityRatio, "sDensityRatio");
		_ds.display(this.sOriSysVer, "sOriSysVer");
		_ds.display(this.sTosVer, "sTosVer");
	}
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sBrandName, true);
		_ds.displaySimple(this.sMachine, true);
		_ds.displaySimple(this.sOsVer, true);
		_ds.displaySimple(this.sBaseband, true);
		_ds.displaySimple(this.sResolution, true);
		_ds.displaySimple(this.sDensityRatio, true);
		_ds.displaySimple(this.sOriSysVer, true);
		// sTosVer is last, so it alone passes false, and a field appended after it must take that
		// false over.
		_ds.displaySimple(this.sTosVer, false);
	}
}
