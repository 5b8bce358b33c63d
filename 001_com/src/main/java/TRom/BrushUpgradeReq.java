/*
 * Carries an upgrade request made of a user-info struct and a BrushParam struct, and moves it
 * through the JCE stream format. writeTo writes each non-null struct under tags 0 and 1, and
 * readFrom reads the same tags back in the same order. Each nested struct is read against its own
 * static template, made on the first read and then shared by every instance.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//刷机升级请求
public final class BrushUpgradeReq extends JceStruct implements Cloneable {
	public BrushUpgradeReq() {
	}

	/**
	 * Templates for tags 0 and 1. They are not part of an instance's data and are never written.
	 */
	static RomBaseInfo cache_stUserInfo;
	public RomBaseInfo stUserInfo = null;
	static BrushParam cache_stBrushParam;
	public BrushParam stBrushParam = null;
	/**
	 * Constructor:
	 * @param stUserInfo
	 * @param stBrushParam
	 */
	public BrushUpgradeReq(RomBaseInfo stUserInfo, BrushParam stBrushParam) {
		// Stores the given references as they are. A null here means that tag is missing from the
		// output.
		this.stUserInfo = stUserInfo;
		this.stBrushParam = stBrushParam;
	}
	public String className() {
		return "TRom.BrushUpgradeReq";
	}
	public String fullClassName() {
		return "TRom.BrushUpgradeReq";
	}
	public RomBaseInfo getStUserInfo() {
		return stUserInfo;
	}
	public void setStUserInfo(RomBaseInfo stUserInfo) {
		this.stUserInfo = stUserInfo;
	}
	public BrushParam getStBrushParam() {
		return stBrushParam;
	}
	public void setStBrushParam(BrushParam stBrushParam) {
		this.stBrushParam = stBrushParam;
	}
	@Override
	public boolean equals(Object o) {
		if (o != null) {
			BrushUpgradeReq t = (BrushUpgradeReq) o;
			return (JceUtil.equals(this.stUserInfo, t.stUserInfo))
					&& (JceUtil.equals(this.stBrushParam, t.stBrushParam));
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
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;//never happen
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		// A field left at its default of null is omitted from the output entirely.
		if (null != this.stUserInfo) {
			_os.write(this.stUserInfo, 0);
		}
		if (null != this.stBrushParam) {
			_os.write(this.stBrushParam, 1);
		}
	}
	@Override
	public void readFrom(JceInputStream _is) {
		// Each template is created only once, on the first readFrom by any instance, and reused
		// after that.
		if(null == cache_stUserInfo) {
			cache_stUserInfo = new RomBaseInfo();
		}
		this.stUserInfo = (RomBaseInfo) _is.read(cache_stUserInfo, 0, false);
		if(null == cache_stBrushParam) {
			cache_stBrushParam = new BrushParam();
		}
		// The false argument marks tag 1 as not required, and the cast matches the template type
		// passed in.
		this.stBrushParam = (BrushParam) _is.read(cache_stBrushParam, 1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stUserInfo, "stUserInfo");
		_ds.display(this.stBrushParam, "stBrushParam");
	}
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stUserInfo, true);
		// stBrushParam is last, so it alone passes false.
		_ds.displaySimple(this.stBrushParam, false);
	}
}
