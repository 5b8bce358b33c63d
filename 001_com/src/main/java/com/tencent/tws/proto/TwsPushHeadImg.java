/*
 * Carries an image as a byte array together with an account id and an account type, under tags 0,
 * 1 and 2. Tag 0 is handled differently from the others: writeTo skips it when the array is null,
 * and readFrom reads it with false where the other tags pass true. For tag 0, readFrom passes a
 * one-byte static array. For tag 2, it passes the current accountType value.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 推送头象图片
 */
public final class TwsPushHeadImg extends JceStruct implements Cloneable {

	/**
	 * Starts null, which writeTo treats as no image and leaves tag 0 out of the output.
	 */
	public byte[] vecImgBytes = null;

	public String accountId = "";

	public int accountType = 0;

	public String className() {
		return "proto.TwsPushHeadImg";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.TwsPushHeadImg";
	}

	public TwsPushHeadImg() {
	}

	public TwsPushHeadImg(byte[] vecImgBytes, String accountId, int accountType) {
		this.vecImgBytes = vecImgBytes;
		this.accountId = accountId;
		this.accountType = accountType;
	}

	public byte[] getVecImgBytes() {
		return this.vecImgBytes;
	}

	public void setVecImgBytes(byte[] vecImgBytes) {
		this.vecImgBytes = vecImgBytes;
	}

	public String getAccountId() {
		return this.accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public int getAccountType() {
		return this.accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		TwsPushHeadImg t = (TwsPushHeadImg) o;
		return (JceUtil.equals(this.vecImgBytes, t.vecImgBytes) && JceUtil.equals(this.accountId, t.accountId) && JceUtil
				.equals(this.accountType, t.accountType));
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
	 * The shallow copy shares the same vecImgBytes array, so writing into one copy's array changes
	 * what the other sees.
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
	 * A null array is left out entirely, matching the false flag readFrom uses for tag 0.
	 */
	public void writeTo(JceOutputStream _os) {
		if(null != this.vecImgBytes){
			_os.write(this.vecImgBytes, 0);
		}
		_os.write(this.accountId, 1);
		_os.write(this.accountType, 2);
	}

	/**
	 * Shared by all instances and created with a single zero byte on the first readFrom.
	 */
	static byte[] cacheVecImgBytes;

	public void readFrom(JceInputStream _is) {
		if (cacheVecImgBytes == null) {
			cacheVecImgBytes = new byte[1];
			cacheVecImgBytes[0] = (byte) 0;
		}
		// The false flag covers data written from an instance whose array was null, which has no
		// tag 0. Tags 1 and 2 are still read with true.
		this.vecImgBytes = _is.read(cacheVecImgBytes, 0, false);
		this.accountId = _is.readString(1, true);
		this.accountType = _is.read(this.accountType, 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vecImgBytes, "vecImgBytes");
		_ds.display(this.accountId, "accountId");
		_ds.display(this.accountType, "accountType");
	}

	/**
	 * Every field except the last passes true to displaySimple.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.vecImgBytes, true);
		_ds.displaySimple(this.accountId, true);
		_ds.displaySimple(this.accountType, false);
	}
}
