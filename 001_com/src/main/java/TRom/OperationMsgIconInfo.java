/*
 * Holds an icon URL string at tag 0 and a byte array at tag 1, and encodes them as a JCE struct.
 * Unlike the neighbouring structs, writeTo writes both fields without null checks and readFrom
 * marks both tags as required. The byte array is read using a one-byte static array, set up in the
 * static initializer, as the type pattern passed to the stream.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OperationMsgIconInfo extends JceStruct implements Cloneable {

	/**
	 * Used only by readFrom, as the pattern argument for tag 1.
	 */
	static byte[] cache_vData;

	static {
		if (cache_vData == null) {
			cache_vData = (new byte[] { (byte) 0 });
		}
	}
	public String sIconUrl = "";
	/**
	 * Starts null, unlike sIconUrl, which starts as an empty string; writeTo passes it to the
	 * stream as it is.
	 */
	public byte[] vData = null;

	public String className() {
		return "TRom.OperationMsgIconInfo";
	}

	public String fullClassName() {
		return "TRom.OperationMsgIconInfo";
	}

	public OperationMsgIconInfo() {
	}

	public OperationMsgIconInfo(String sIconUrl, byte[] vData) {
		this.sIconUrl = sIconUrl;
		this.vData = vData;
	}

	public String getSIconUrl() {
		return sIconUrl;
	}

	public void setSIconUrl(String sIconUrl) {
		this.sIconUrl = sIconUrl;
	}

	public byte[] getVData() {
		return vData;
	}

	public void setVData(byte[] vData) {
		this.vData = vData;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		OperationMsgIconInfo t = (OperationMsgIconInfo) o;
		return (JceUtil.equals(this.sIconUrl, t.sIconUrl) && JceUtil.equals(this.vData, t.vData));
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
			o = (OperationMsgIconInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.sIconUrl, 0);
		_os.write(this.vData, 1);
	}

	public void readFrom(JceInputStream _is) {
		// Both reads pass true, so each tag must be present in the input, which matches writeTo
		// always writing both.
		this.sIconUrl = _is.readString(0, true);
		this.vData = _is.read(cache_vData, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sIconUrl, "sIconUrl");
		_ds.display(this.vData, "vData");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sIconUrl, true);
		_ds.displaySimple(this.vData, false);
	}

}
