/*
 * Describes a device and its ROM as eight strings: brand, model, OS version, baseband, resolution,
 * density, original system version and TOS version. Each string maps to a JCE tag from 0 to 7 in
 * declaration order. writeTo and readFrom use the same numbering, so adding a field means giving
 * it the next free tag on both sides and leaving the existing tags unchanged. equals compares all
 * eight strings, and display and displaySimple print them for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * ROM参数<br>
 *
 */
public final class BrushParam extends JceStruct implements Cloneable {

	/**
	 * 品牌名称
	 */
	public String sBrandName = "";

	/**
	 * 机型
	 */
	public String sMachine = "";

	/**
	 * os版本
	 */
	public String sOsVer = "";

	/**
	 * 基带
	 */
	public String sBaseband = "";

	/**
	 * 分辨率
	 */
	public String sResolution = "";

	/**
	 * 系统密度
	 */
	public String sDensityRatio = "";

	/**
	 * 系统版本
	 */
	public String sOriSysVer = "";

	/**
	 * TOS版本
	 */
	public String sTosVer = "";

	public String className() {
		return "TRom.BrushParam";
	}

	public String fullClassName() {
		return "TRom.BrushParam";
	}

	public BrushParam() {
	}

	/**
	 * The parameter order matches the tag order 0 to 7. Because all eight are Strings, the
	 * compiler cannot catch two arguments that are swapped.
	 */
	public BrushParam(String sBrandName, String sMachine, String sOsVer,
			String sBaseband, String sResolution, String sDensityRatio,
			String sOriSysVer, String sTosVer) {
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

	/**
	 * All eight strings are compared through JceUtil.equals; a null argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		BrushParam t = (BrushParam) o;
		return (JceUtil.equals(this.sBrandName, t.sBrandName)
				&& JceUtil.equals(this.sMachine, t.sMachine)
				&& JceUtil.equals(this.sOsVer, t.sOsVer)
				&& JceUtil.equals(this.sBaseband, t.sBaseband)
				&& JceUtil.equals(this.sResolution, t.sResolution)
				&& JceUtil.equals(this.sDensityRatio, t.sDensityRatio)
				&& JceUtil.equals(this.sOriSysVer, t.sOriSysVer) && JceUtil
					.equals(this.sTosVer, t.sTosVer));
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
	 * The shallow copy from Object.clone shares the same immutable String objects with the
	 * original.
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

	/**
	 * Every field is a String and is checked for null before writing. An instance whose fields are
	 * all null writes nothing, while the default constructor's empty strings are still written.
	 */
	public void writeTo(JceOutputStream _os) {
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

	/**
	 * Each tag is read as optional, so an older or shorter message that lacks later tags such as 6
	 * or 7 still decodes.
	 */
	public void readFrom(JceInputStream _is) {
		this.sBrandName = _is.readString(0, false);
		this.sMachine = _is.readString(1, false);
		this.sOsVer = _is.readString(2, false);
		this.sBaseband = _is.readString(3, false);
		this.sResolution = _is.readString(4, false);
		this.sDensityRatio = _is.readString(5, false);
		this.sOriSysVer = _is.readString(6, false);
		this.sTosVer = _is.readString(7, false);
	}

	/**
	 * Writes each value on its own line, labelled with the field name, at the indent given by
	 * _level.
	 */
	public void display(StringBuilder _os, int _level) {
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

	/**
	 * The separator flag is true for the first seven fields and false for sTosVer, which ends the
	 * line.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sBrandName, true);
		_ds.displaySimple(this.sMachine, true);
		_ds.displaySimple(this.sOsVer, true);
		_ds.displaySimple(this.sBaseband, true);
		_ds.displaySimple(this.sResolution, true);
		_ds.displaySimple(this.sDensityRatio, true);
		_ds.displaySimple(this.sOriSysVer, true);
		_ds.displaySimple(this.sTosVer, false);
	}

}
