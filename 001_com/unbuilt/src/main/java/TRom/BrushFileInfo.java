/*
 * Holds one file record (a name, a URL, a size and an MD5 string) and moves it through the JCE
 * stream format. The four fields map to tags 0 to 3 in both writeTo and readFrom, which must keep
 * the same numbering and order. readFrom uses the stream's direct string and int reads, with no
 * template objects.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 存储文件信息，包括文件名、文件大小、md5
 */
public final class BrushFileInfo extends JceStruct implements Cloneable {
	public BrushFileInfo() {
	}

	//文件名
	public String sFileName = "";
	//url地址
	public String sUrl = "";
	//文件大小
	public int iSize = 0;
	//文件MD5
	public String sMd5 = "";
	/**
	 * Constructor:
	 * @param sFileName
	 * @param sUrl
	 * @param iSize
	 * @param sMd5
	 */
	public BrushFileInfo(String sFileName, String sUrl, int iSize, String sMd5) {
		// Stores the arguments as given. Null strings are accepted here and are then skipped by
		// writeTo.
		this.sFileName = sFileName;
		this.sUrl = sUrl;
		this.iSize = iSize;
		this.sMd5 = sMd5;
	}
	public String getSFileName() {
		return sFileName;
	}
	public void setSFileName(String sFileName) {
		this.sFileName = sFileName;
	}
	public String getSUrl() {
		return sUrl;
	}
	public void setSUrl(String sUrl) {
		this.sUrl = sUrl;
	}
	public int getISize() {
		return iSize;
	}
	public void setISize(int iSize) {
		this.iSize = iSize;
	}
	public String getSMd5() {
		return sMd5;
	}
	public void setSMd5(String sMd5) {
		this.sMd5 = sMd5;
	}
	@Override
	public boolean equals(Object o) {
		if (o != null) {
			BrushFileInfo t = (BrushFileInfo) o;
			return (JceUtil.equals(this.sFileName, t.sFileName))
					&& (JceUtil.equals(this.sUrl, t.sUrl))
					&& (JceUtil.equals(this.iSize, t.iSize))
					&& (JceUtil.equals(this.sMd5, t.sMd5));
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
		// Null strings are skipped, but iSize is a primitive and is written under tag 2 every
		// time, even when it is 0.
		if (null != this.sFileName) {
			_os.write(this.sFileName, 0);
		}
		if (null != this.sUrl) {
			_os.write(this.sUrl, 1);
		}
		_os.write(this.iSize, 2);
		if (null != this.sMd5) {
			_os.write(this.sMd5, 3);
		}
	}
	@Override
	public void readFrom(JceInputStream _is) {
		// Tags are read in ascending order, 0 to 3, as writeTo wrote them, and each false marks
		// its tag as not required.
		this.sFileName = _is.readString(0, false);
		this.sUrl = _is.readString(1, false);
		// The current iSize goes in as the first argument and the result replaces it.
		this.iSize = _is.read(this.iSize, 2, false);
		this.sMd5 = _is.readString(3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		// Labels each value with its field name, in tag order.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sFileName, "sFileName");
		_ds.display(this.sUrl, "sUrl");
		_ds.display(this.iSize, "iSize");
		_ds.display(this.sMd5, "sMd5");
	}
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sFileName, true);
		_ds.displaySimple(this.sUrl, true);
		_ds.displaySimple(this.iSize, true);
		// sMd5 is last, so it alone passes false, and a field added after it must take over that
		// false.
		_ds.displaySimple(this.sMd5, false);
	}
}
