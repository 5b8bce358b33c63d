/*
 * Holds four values that identify a user and client (a byte array and three strings) and converts
 * them to and from the JCE tagged binary format. writeTo and readFrom must agree on tag numbers 0,
 * 1, 2 and 10. The byte array and the first string are written without a null check and read as
 * required. The other two are optional both ways. display and displaySimple render the same four
 * fields into a StringBuilder, the first with field names and the second as bare values.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserInfo extends JceStruct implements Cloneable {
	/**
	 * Type template for the byte array at tag 0. readFrom creates it on its first call, and every
	 * instance then reuses it.
	 */
	static byte[] defaultVGUID;
	public byte[] vGUID = null;
	public String sQUA = "";
	public String sIMEI = "";
	public String sPackageName = "";

	public String className() {
		return "TRom.UserInfo";
	}

	public String fullClassName() {
		return "TRom.UserInfo";
	}

	public UserInfo() {
	}

	public UserInfo(byte[] vGUID, String sQUA, String sIMEI,
			String sPackageName) {
		this.vGUID = vGUID;
		this.sQUA = sQUA;
		this.sIMEI = sIMEI;
		this.sPackageName = sPackageName;
	}

	public byte[] getVGUID() {
		return vGUID;
	}

	public void setVGUID(byte[] vGUID) {
		this.vGUID = vGUID;
	}

	public String getSQUA() {
		return sQUA;
	}

	public void setSQUA(String sQUA) {
		this.sQUA = sQUA;
	}

	public String getSIMEI() {
		return sIMEI;
	}

	public void setSIMEI(String sIMEI) {
		this.sIMEI = sIMEI;
	}

	public String getSPackageName() {
		return sPackageName;
	}

	public void setSPackageName(String sPackageName) {
		this.sPackageName = sPackageName;
	}

	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			UserInfo other = (UserInfo) o;
			ret = (JceUtil.equals(this.vGUID, other.vGUID))
					&& (JceUtil.equals(this.sQUA, other.sQUA))
					&& (JceUtil.equals(this.sIMEI, other.sIMEI))
					&& (JceUtil.equals(this.sPackageName, other.sPackageName));
		}

		return ret;
	}

	public int hashCode() {
		int ret = 0;
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Object.clone makes a shallow copy, so the clone shares the same vGUID array and a change to
	 * its bytes shows in both objects.
	 */
	public Object clone() {
		Object o = null;

		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}

		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Tags 0 and 1 are written with no null check, unlike tags 2 and 10. This matches
		// readFrom, which marks only these two tags as required.
		_os.write(this.vGUID, 0);

		_os.write(this.sQUA, 1);

		if (null != sIMEI) {
			_os.write(this.sIMEI, 2);
		}

		if (null != sPackageName) {
			// Tag 10 must stay in step with readFrom. Tags 3 to 9 are not used by this struct.
			_os.write(this.sPackageName, 10);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (defaultVGUID == null) {
			defaultVGUID = new byte[1];
			defaultVGUID[0] = ((byte) 0);
		}

		// The true flag makes tag 0 mandatory. The one-byte template only tells the stream which
		// element type to decode.
		this.vGUID = _is.read(defaultVGUID, 0, true);

		this.sQUA = _is.readString(1, true);

		this.sIMEI = _is.readString(2, false);

		this.sPackageName = _is.readString(10, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vGUID, "vGUID");
		_ds.display(this.sQUA, "sQUA");
		_ds.display(this.sIMEI, "sIMEI");
		_ds.display(this.sPackageName, "sPackageName");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.displaySimple(this.vGUID, true);

		_ds.displaySimple(this.sQUA, true);

		_ds.displaySimple(this.sIMEI, true);

		// The flag is true for every field but the last, which ends the row without a separator.
		_ds.displaySimple(this.sPackageName, false);
	}
}
