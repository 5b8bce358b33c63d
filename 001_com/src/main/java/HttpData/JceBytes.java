/*
 * Wraps one byte array as a JCE struct at tag 0, so raw bytes can be sent as a struct of their
 * own.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JceBytes extends JceStruct implements Cloneable {
	/**
	 * Shared one-byte template that readFrom creates on first use. It tells the stream to decode
	 * tag 0 as a byte array.
	 */
	static byte[] cache_vBsVal;
	public byte[] vBsVal = null;

	public JceBytes() {
	}

	public JceBytes(byte[] vBsVal) {
		this.vBsVal = vBsVal;
	}

	public byte[] getVBsVal() {
		return vBsVal;
	}

	public void setVBsVal(byte[] vBsVal) {
		this.vBsVal = vBsVal;
	}

	/**
	 * Returns false for null. Otherwise the two arrays are compared through JceUtil.equals.
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		JceBytes other = (JceBytes) obj;
		return JceUtil.equals(this.vBsVal, other.vBsVal);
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
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * A null array writes nothing, so a default instance produces an empty struct body.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.vBsVal != null) {
			_os.write(this.vBsVal, 0);
		}
	}

	/**
	 * Tag 0 is optional, so input that lacks it does not raise an error.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_vBsVal == null) {
			cache_vBsVal = new byte[1];
			cache_vBsVal[0] = 0;
		}
		this.vBsVal = _is.read(cache_vBsVal, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vBsVal, "vBsVal");
	}

	/**
	 * With only one value, the separator flag is false, so nothing follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.vBsVal, false);
	}

	public String className() {
		return "HttpData.JceBytes";
	}

	public String fullClassName() {
		return "HttpData.JceBytes";
	}
}
