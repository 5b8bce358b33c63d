/*
 * Carries the reply to a file operation request as a JCE struct of three ints: the request id, the
 * operation type and a reply code, under tags 0, 1 and 2. The field order in writeTo and readFrom
 * defines the encoding, and readFrom treats every tag as required. Unlike the request it has no
 * payload, so readFrom needs no type template and reads each int straight into its field.
 */
package com.tencent.tws.file.operate.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 文件操作应答回复
 */
public final class FileOperationRsp extends JceStruct implements Cloneable {

	//回复ID
	public int id = 0;

	//操作类型
	public int eOperationType = 0;

	//回复码
	public int eRspCode = 0;

	public FileOperationRsp() {
	}

	public FileOperationRsp(int id, int eOperationType, int eRspCode) {
		this.id = id;
		this.eOperationType = eOperationType;
		this.eRspCode = eRspCode;
	}

	public String className() {
		return "TRom.FileOperationRsp";
	}

	public String fullClassName() {
		return "TRom.FileOperationRsp";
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

	public int getERspCode() {
		return eRspCode;
	}

	public void setERspCode(int eRspCode) {
		this.eRspCode = eRspCode;
	}


	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		FileOperationRsp other = (FileOperationRsp) o;
		return (JceUtil.equals(this.id, other.id)
				&& JceUtil.equals(this.eOperationType, other.eOperationType)
				&& JceUtil.equals(this.eRspCode, other.eRspCode));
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

	public void writeTo(JceOutputStream _os) {
		_os.write(id, 0);
		_os.write(eOperationType, 1);
		_os.write(eRspCode, 2);
	}

	static int cache_eOperationType;
	static int cache_eRspCode;

	/**
	 * Each read passes the field's current value as the type hint and default, then overwrites the
	 * field with the decoded int.
	 */
	public void readFrom(JceInputStream _is) {
		this.id = _is.read(this.id, 0, true);

		this.eOperationType = _is.read(this.eOperationType, 1, true);
		this.eRspCode = _is.read(this.eRspCode, 2, true);
	}


	/**
	 * Lists all three fields by name for debug output. displaySimple writes the same values
	 * without names, with a separator after each one except eRspCode.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.id, "id");
		_ds.display(this.eOperationType, "eOperationType");
		_ds.display(this.eRspCode, "eRspCode");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.id, true);
		_ds.displaySimple(this.eOperationType, true);
		_ds.displaySimple(this.eRspCode, false);
	}
}
