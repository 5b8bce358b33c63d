/*
 * JCE-serialized account record: an integer account type under tag 0 and a string id under tag 1.
 * readFrom requires both tags, and writeTo writes the id with no null check, so the id is expected
 * to be non-null; its default is the empty string. Tag numbers must stay the same in writeTo and
 * readFrom.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AccountInfoProto extends JceStruct implements Cloneable{
	static int cache_enumAccountType = 0;

	public AccountInfoProto() {
	}

	public AccountInfoProto(int enumAccountType, String strAccountId) {
		this.enumAccountType = enumAccountType;
		this.strAccountId = strAccountId;
	}

	public String className() {
		return "proto.AccountInfoProto";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.AccountInfoProto";
	}

	public int getEnumAccountType() {
		return this.enumAccountType;
	}

	public void setEnumAccountType(int enumAccountType) {
		this.enumAccountType = enumAccountType;
	}

	public String getStrAccountId() {
		return this.strAccountId;
	}

	public void setStrAccountId(String strAccountId) {
		this.strAccountId = strAccountId;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		AccountInfoProto t = (AccountInfoProto) o;
		// Equality compares both fields through JceUtil.equals, so two default instances are
		// equal.
		return  (JceUtil.equals(this.enumAccountType, t.enumAccountType)) &&
				(JceUtil.equals(this.strAccountId, t.strAccountId));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception e) {
		  e.printStackTrace();
		}
		// Every instance hashes to 0 after the trace is printed.
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
		  // A field-by-field copy; the id reference is shared between original and clone.
		  o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		  assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.enumAccountType, 0);
		_os.write(this.strAccountId, 1);
	}

	public void readFrom(JceInputStream _is) {
		this.enumAccountType = _is.read(this.enumAccountType, 0, true);
		// Passing true makes the id mandatory on read, matching the unconditional write in
		// writeTo.
		this.strAccountId = _is.readString(1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.enumAccountType, "enumAccountType");
		_ds.display(this.strAccountId, "strAccountId");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.enumAccountType, true);
		_ds.displaySimple(this.strAccountId, false);
	}

	public int enumAccountType = 0;
	public String strAccountId = "";
}
