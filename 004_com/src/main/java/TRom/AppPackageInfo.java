/*
 * Carries a plugin's basic identity, a QUA string and a package name, and serializes it as a JCE
 * struct with sQUA under tag 0 and sPackageName under tag 1. readFrom reads the same two tags, so
 * a change of tag number on one side must be matched on the other and in any peer. AppPluginReq
 * sends a list of these structs.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * <p>插件基础信息
 * 
 */
public final class AppPackageInfo extends JceStruct implements Cloneable {

	/**
	 * QUA
	 */
	public String sQUA = "";

	/**
	 * 插件包名
	 */
	public String sPackageName = "";

	public String className() {
		return "TRom.AppPackageInfo";
	}

	public String fullClassName() {
		return "TRom.AppPackageInfo";
	}

	public AppPackageInfo() {
	}

	public AppPackageInfo(String sQUA, String sPackageName) {
		this.sQUA = sQUA;
		this.sPackageName = sPackageName;
	}

	public String getSQUA() {
		return sQUA;
	}

	public void setSQUA(String sQUA) {
		this.sQUA = sQUA;
	}

	public String getSPackageName() {
		return sPackageName;
	}

	public void setSPackageName(String sPackageName) {
		this.sPackageName = sPackageName;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		AppPackageInfo t = (AppPackageInfo) o;
		return (JceUtil.equals(this.sQUA, t.sQUA) && JceUtil.equals(
				this.sPackageName, t.sPackageName));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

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
	 * Either field may be null and is then skipped, so the encoded struct holds zero, one or two
	 * tags.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.sQUA) {
			_os.write(this.sQUA, 0);
		}
		if (null != this.sPackageName) {
			_os.write(this.sPackageName, 1);
		}
	}

	/**
	 * Both reads are optional, so input that lacks either tag still decodes.
	 */
	public void readFrom(JceInputStream _is) {
		this.sQUA = _is.readString(0, false);
		this.sPackageName = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sQUA, "sQUA");
		_ds.display(this.sPackageName, "sPackageName");
	}

	/**
	 * The flag is false only for sPackageName, the final field.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sQUA, true);
		_ds.displaySimple(this.sPackageName, false);
	}

}
