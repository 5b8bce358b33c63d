/*
 * Holds the download details of one application file (package name, download URL, MD5, size and
 * file name) and converts them to and from the JCE tagged binary format. writeTo emits the five
 * fields under tags 0 to 4 and readFrom reads the same tags back, so the two methods must keep the
 * same numbering, as must any peer that decodes this struct. equals compares all five fields, and
 * display and displaySimple render them as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * <p>应用的下载信息
 * 
 */
public final class AppFileInfo extends JceStruct implements Cloneable {

	/**
	 * 包名
	 */
	public String sPackageName = "";

	/**
	 * 下载URL地址
	 */
	public String sDownloadUrl = "";

	/**
	 * 文件md5
	 */
	public String sMD5 = "";

	/**
	 * 文件大小
	 */
	public long iFileSize = 0;

	/**
	 * 文件名
	 */
	public String sFileName = "";

	public String className() {
		return "TRom.AppFileInfo";
	}

	public String fullClassName() {
		return "TRom.AppFileInfo";
	}

	public AppFileInfo() {
	}

	/**
	 * Stores the arguments as given, null included; a null string is later skipped by writeTo
	 * rather than encoded.
	 */
	public AppFileInfo(String sPackageName, String sDownloadUrl, String sMD5,
			long iFileSize, String sFileName) {
		this.sPackageName = sPackageName;
		this.sDownloadUrl = sDownloadUrl;
		this.sMD5 = sMD5;
		this.iFileSize = iFileSize;
		this.sFileName = sFileName;
	}

	public String getSPackageName() {
		return sPackageName;
	}

	public void setSPackageName(String sPackageName) {
		this.sPackageName = sPackageName;
	}

	public String getSDownloadUrl() {
		return sDownloadUrl;
	}

	public void setSDownloadUrl(String sDownloadUrl) {
		this.sDownloadUrl = sDownloadUrl;
	}

	public String getSMD5() {
		return sMD5;
	}

	public void setSMD5(String sMD5) {
		this.sMD5 = sMD5;
	}

	public long getIFileSize() {
		return iFileSize;
	}

	public void setIFileSize(long iFileSize) {
		this.iFileSize = iFileSize;
	}

	public String getSFileName() {
		return sFileName;
	}

	public void setSFileName(String sFileName) {
		this.sFileName = sFileName;
	}

	/**
	 * Compares the fields one by one through JceUtil.equals, in declaration order; a null argument
	 * gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		AppFileInfo t = (AppFileInfo) o;
		return (JceUtil.equals(this.sPackageName, t.sPackageName)
				&& JceUtil.equals(this.sDownloadUrl, t.sDownloadUrl)
				&& JceUtil.equals(this.sMD5, t.sMD5)
				&& JceUtil.equals(this.iFileSize, t.iFileSize) && JceUtil
					.equals(this.sFileName, t.sFileName));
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
	 * Object.clone makes a shallow copy, so the copy refers to the same String objects, which
	 * cannot change because strings are immutable.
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
	 * Tags follow field order from 0 to 4. Null strings are left out of the output, while the
	 * primitive iFileSize is always written, even when it is 0.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.sPackageName) {
			_os.write(this.sPackageName, 0);
		}
		if (null != this.sDownloadUrl) {
			_os.write(this.sDownloadUrl, 1);
		}
		if (null != this.sMD5) {
			_os.write(this.sMD5, 2);
		}
		_os.write(this.iFileSize, 3);
		if (null != this.sFileName) {
			_os.write(this.sFileName, 4);
		}
	}

	/**
	 * Every read passes false for the required flag, so a stream that lacks one of these tags
	 * still decodes.
	 */
	public void readFrom(JceInputStream _is) {
		this.sPackageName = _is.readString(0, false);
		this.sDownloadUrl = _is.readString(1, false);
		this.sMD5 = _is.readString(2, false);
		// The current iFileSize is passed in, which gives the stream a typed value to return when
		// tag 3 is absent.
		this.iFileSize = _is.read(this.iFileSize, 3, false);
		this.sFileName = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sPackageName, "sPackageName");
		_ds.display(this.sDownloadUrl, "sDownloadUrl");
		_ds.display(this.sMD5, "sMD5");
		_ds.display(this.iFileSize, "iFileSize");
		_ds.display(this.sFileName, "sFileName");
	}

	/**
	 * Writes the values without labels; the flag is true for every field except sFileName, the
	 * last one, which closes the record.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sPackageName, true);
		_ds.displaySimple(this.sDownloadUrl, true);
		_ds.displaySimple(this.sMD5, true);
		_ds.displaySimple(this.iFileSize, true);
		_ds.displaySimple(this.sFileName, false);
	}

}
