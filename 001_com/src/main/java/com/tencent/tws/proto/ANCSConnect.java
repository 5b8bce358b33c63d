/*
 * JCE-serialized record carrying a subcommand, a byte index and a name under tags 0, 1 and 2.
 * writeTo and readFrom must agree on these tags. The first two are required when reading, while
 * the name is optional, matching writeTo omitting a null name. display and displaySimple render
 * the fields in tag order for logging.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ANCSConnect extends JceStruct implements Cloneable{
	static int cache_nSubcmd = 0;

	public ANCSConnect() {
	}

	public ANCSConnect(int nSubcmd, byte index, String strName) {
		this.nSubcmd = nSubcmd;
		this.index = index;
		this.strName = strName;
	}

	public String className() {
		return "proto.ANCSConnect";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.ANCSConnect";
	}

	public int getNSubcmd() {
		return this.nSubcmd;
	}

	public void setNSubcmd(int nSubcmd) {
		this.nSubcmd = nSubcmd;
	}

	public byte getIndex() {
		return this.index;
	}

	public void setIndex(byte index) {
		this.index = index;
	}

	public String getStrName() {
		return this.strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

	/**
	 * Two records are equal when all three fields match through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		ANCSConnect t = (ANCSConnect) o;
		return  (JceUtil.equals(this.nSubcmd, t.nSubcmd)) &&
				(JceUtil.equals(this.index, t.index)) &&
				(JceUtil.equals(this.strName, t.strName));
	}

	public int hashCode() {
		try {
			// Prints the trace of a locally thrown exception and returns 0 for every instance.
			throw new Exception("Need define key first!");
		}
		catch (Exception e) {
		  e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
		  // Object.clone copies the fields one by one; the strName reference is shared.
		  o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		  assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.nSubcmd, 0);
		_os.write(this.index, 1);
		if (this.strName != null)
			_os.write(this.strName, 2);
	}

	public void readFrom(JceInputStream _is) {
		this.nSubcmd = _is.read(this.nSubcmd, 0, true);
		this.index = _is.read(this.index, 1, true);
		// Tag 2 is read as optional, so input without a name still parses.
		this.strName = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.nSubcmd, "nSubcmd");
		_ds.display(this.index, "index");
		_ds.display(this.strName, "strName");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.nSubcmd, true);
		_ds.displaySimple(this.index, true);
		_ds.displaySimple(this.strName, false);
	}

	public int nSubcmd = 0;
	public byte index = 0;
	public String strName = "";
}
