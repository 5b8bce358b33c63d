/*
 * Describes one file to download: name, URL, size in bytes as an int, and MD5. It encodes as a JCE
 * struct with tags 0 to 3 in field order, and readFrom reads back the same tags. Unlike
 * AppFileInfo, the size here is an int and not a long.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * <p>要下载的文件信息
 * 
 */
public final class BrushFileInfo extends JceStruct implements Cloneable {

	/**
	 * 文件名
	 */
	public String sFileName = "";

	/**
	 * 下载URL
	 */
	public String sUrl = "";

	/**
	 * 下载文件大小
	 */
	public int iSize = 0;

	/**
	 * 下载文件的md5
	 */
	public String sMd5 = "";

	public String className() {
		return "TRom.BrushFileInfo";
	}

	public String fullClassName() {
		return "TRom.BrushFileInfo";
	}

	public BrushFileInfo() {
	}

	/**
	 * All four values are stored by reference or value as given; null strings are accepted and
	 * later skipped when encoding.
	 */
	public BrushFileInfo(String sFileName, String sUrl, int iSize, String sMd5) {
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

	public boolean equals(Object o) {
		if (o == null)
			return false;
		BrushFileInfo t = (BrushFileInfo) o;
		return (JceUtil.equals(this.sFileName, t.sFileName)
				&& JceUtil.equals(this.sUrl, t.sUrl)
				&& JceUtil.equals(this.iSize, t.iSize) && JceUtil.equals(
				this.sMd5, t.sMd5));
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
	 * iSize is a primitive and is always written under tag 2, even when it is 0. The three strings
	 * are written only when they are non-null.
	 */
	public void writeTo(JceOutputStream _os) {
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

	public void readFrom(JceInputStream _is) {
		this.sFileName = _is.readString(0, false);
		this.sUrl = _is.readString(1, false);
		// The current iSize is handed to the stream as the typed value to fall back on if tag 2 is
		// missing.
		this.iSize = _is.read(this.iSize, 2, false);
		this.sMd5 = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sFileName, "sFileName");
		_ds.display(this.sUrl, "sUrl");
		_ds.display(this.iSize, "iSize");
		_ds.display(this.sMd5, "sMd5");
	}

	/**
	 * Writes the values without names; only the last field, sMd5, is given false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sFileName, true);
		_ds.displaySimple(this.sUrl, true);
		_ds.displaySimple(this.iSize, true);
		_ds.displaySimple(this.sMd5, false);
	}

}
