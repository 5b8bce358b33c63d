/*
 * Carries a file operation request as a JCE struct with three fields: an int id, an int operation
 * type and a byte array payload, under tags 0, 1 and 2. writeTo and readFrom must agree on tag
 * numbers and types, so any change on one side needs the same change on the other and on the peer
 * that decodes it. readFrom marks every tag as required, so a stream missing one of them fails to
 * decode.
 */
package com.tencent.tws.file.operate.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 文件操作请求
 */
public final class FileOperationReq  extends JceStruct implements Cloneable{

	//请求ID
	public int id = 0;

	//操作类型
	public int eOperationType = 0;

	//请求数据
	public byte[] vData = null;

	public FileOperationReq() {
	}

	public FileOperationReq(int id, int eOperationType, byte[] vData) {
		this.id = id;
		this.eOperationType = eOperationType;
		this.vData = vData;
	}

	public String className() {
		return "TRom.FileOperationReq";
	}

	public String fullClassName() {
		return "TRom.FileOperationReq";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getEOperationType() {
		return eOperationType;
	}

	public void setEOperationType(int eOperationType) {
		this.eOperationType = eOperationType;
	}

	public byte[] getVData() {
		return vData;
	}

	public void setVData(byte[] vData) {
		this.vData = vData;
	}

	/**
	 * 判断两个FileOperationReq对象是否相同
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		FileOperationReq other = (FileOperationReq) o;
		return (JceUtil.equals(this.id, other.id)
				&& JceUtil.equals(this.eOperationType, other.eOperationType)
				&& JceUtil.equals(this.vData, other.vData));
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
	 * The tag numbers and their order here form the wire layout that readFrom reads back.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(id, 0);
		_os.write(eOperationType, 1);
		_os.write(vData, 2);
	}

	static int cache_eOperationType;
	static byte cache_vData[];

	public void readFrom(JceInputStream _is) {
		this.id = _is.read(this.id, 0, true);

		this.eOperationType = _is.read(this.eOperationType, 1, true);
		// cache_vData is a shared static one-element byte array that is passed to read only to
		// tell it to decode a byte array at tag 2. It is built once, on the first read by any
		// instance.
		if (cache_vData == null) {
			cache_vData = new byte[1];
			((byte[]) cache_vData)[0] = 0;
		}
		this.vData = (byte[]) _is.read(cache_vData, 2, true);
	}

	/**
	 * 用来显示数据结构内容用于调试,详细数据结构
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.id, "id");
		_ds.display(this.eOperationType, "eOperationType");
	}

	/**
	 * 用来显示数据结构内容用于调试,简单数据结构
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but the last passes true, so a separator follows it.
		_ds.displaySimple(this.id, true);
		_ds.displaySimple(this.eOperationType, true);
		_ds.displaySimple(this.vData, false);
	}

}
