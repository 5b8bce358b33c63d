/*
 * Carries a response body as raw bytes plus a media-type string, encoded as a JCE struct with the
 * bytes at tag 0 and the media type at tag 1. HttpRsp nests it at its own tag 3.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HttpRspBody extends JceStruct implements Cloneable {
	/**
	 * One-element template shared by all instances. readFrom passes it only to tell the stream to
	 * decode tag 0 as a byte array.
	 */
	static byte[] cache_vRspBody;
	public byte[] vRspBody = null;
	public String sMediaType = "";

	public HttpRspBody() {
	}

	public HttpRspBody(byte[] vRspBody, String sMediaType) {
		this.vRspBody = vRspBody;
		this.sMediaType = sMediaType;
	}

	public byte[] getVRspBody() {
		return vRspBody;
	}

	public void setVRspBody(byte[] vRspBody) {
		this.vRspBody = vRspBody;
	}

	public String getSMediaType() {
		return sMediaType;
	}

	public void setSMediaType(String sMediaType) {
		this.sMediaType = sMediaType;
	}

	/**
	 * Returns false for null. Otherwise it compares the body bytes and the media type through
	 * JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		HttpRspBody stuSet = (HttpRspBody) o;
		return JceUtil.equals(this.vRspBody, stuSet.vRspBody)
				&& JceUtil.equals(this.sMediaType, stuSet.sMediaType);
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
	 * A null body or media type is left out. A new instance has a null body and an empty media
	 * type, so it writes only tag 1.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.vRspBody != null) {
			_os.write(this.vRspBody, 0);
		}
		if (this.sMediaType != null) {
			_os.write(this.sMediaType, 1);
		}
	}

	/**
	 * Both tags are optional, so a stream that carries neither still decodes without an error.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_vRspBody == null) {
			cache_vRspBody = new byte[1];
			cache_vRspBody[0] = 0;
		}
		this.vRspBody = _is.read(cache_vRspBody, 0, false);
		this.sMediaType = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vRspBody, "vRspBody");
		_ds.display(this.sMediaType, "sMediaType");
	}

	/**
	 * The flag is false only for the media type, the last value, so no separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.vRspBody, true);
		_ds.displaySimple(this.sMediaType, false);
	}

	public String className() {
		return "HttpData.HttpRspBody";
	}

	public String fullClassName() {
		return "HttpData.HttpRspBody";
	}
}
