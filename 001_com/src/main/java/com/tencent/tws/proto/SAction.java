/*
 * Jce struct for one action: an int id, a name, an optional byte array and an int flag, under tags
 * 0 to 3. writeTo omits tag 2 when the array is null. readFrom treats tags 0 and 1 as required and
 * tags 2 and 3 as optional. A static one-byte array serves as the decode template for the byte
 * field.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SAction extends JceStruct implements Cloneable {

	public int iActionId = 0;

	public String strActionName = "";

	/**
	 * May be null, and then no tag 2 is written.
	 */
	public byte[] byteBitmap = null;

	public int isWearAction = 0;

	public SAction() {
	}

	public SAction(int iActionId, String strActionName, byte[] byteBitmap,
			int isWearAction) {
		this.iActionId = iActionId;
		this.strActionName = strActionName;
		this.byteBitmap = byteBitmap;
		this.isWearAction = isWearAction;
	}

	public int getIActionId() {
		return iActionId;
	}

	public void setIActionId(int iActionId) {
		this.iActionId = iActionId;
	}

	public String getStrActionName() {
		return strActionName;
	}

	public void setStrActionName(String strActionName) {
		this.strActionName = strActionName;
	}

	public byte[] getByteBitmap() {
		return byteBitmap;
	}

	public void setByteBitmap(byte[] byteBitmap) {
		this.byteBitmap = byteBitmap;
	}

	public int getIsWearAction() {
		return isWearAction;
	}

	public void setIsWearAction(int isWearAction) {
		this.isWearAction = isWearAction;
	}

	/**
	 * Compares all four fields through JceUtil, including the byte array. A non-SAction argument
	 * fails at the cast.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		SAction t = (SAction) o;
		return (JceUtil.equals(this.iActionId, t.iActionId)
				&& JceUtil.equals(this.strActionName, t.strActionName)
				&& JceUtil.equals(this.byteBitmap, t.byteBitmap) && JceUtil
					.equals(this.isWearAction, t.isWearAction));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy: the clone and the original share the same byteBitmap array, so writing into it
	 * shows in both.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iActionId, 0);
		_os.write(this.strActionName, 1);
		if (null != this.byteBitmap) {
			_os.write(this.byteBitmap, 2);
		}
		_os.write(this.isWearAction, 3);
	}

	/**
	 * Shared template that tells the reader to decode a byte array for tag 2. It is built once, in
	 * the static block below.
	 */
	static byte[] cache_byteBitmap = new byte[1];
	static {
		cache_byteBitmap[0] = (byte) 0;
	}

	public void readFrom(JceInputStream _is) {
		this.iActionId = _is.read(this.iActionId, 0, true);
		this.strActionName = _is.readString(1, true);
		this.byteBitmap = _is.read(cache_byteBitmap, 2, false);
		// isWearAction is read as optional, with its current value as the default argument.
		this.isWearAction = _is.read(this.isWearAction, 3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iActionId, "iActionId");
		_ds.display(this.strActionName, "strActionName");
		_ds.display(this.byteBitmap, "byteBitmap");
		_ds.display(this.isWearAction, "isWearAction");
	}

	/**
	 * The boolean is true for every field except isWearAction, the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iActionId, true);
		_ds.displaySimple(this.strActionName, true);
		_ds.displaySimple(this.byteBitmap, true);
		_ds.displaySimple(this.isWearAction, false);
	}

	public String className() {
		return "proto.SAction";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.SAction";
	}

}
