/*
 * Jce-serialized reply envelope that pairs a request id and command code with a result code and
 * explanatory text. writeTo and readFrom use tags 0 to 3 in field order. The id, command and
 * result code are required on read, while the text is optional and is left out on write when it is
 * null. RSP_SUCC and RSP_FAILED name the result codes 0 and -1.
 */
package com.tencent.tws.didi.model;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DidiBusinessResponse extends JceStruct implements Cloneable{

	private static final long serialVersionUID = 9194569254240849830L;
	/**请求id*/
	public long requestId = 0L;

	public int cmd = 0;

	/**具体的请求结果代码*/
	public int resultCode = 0;
	/**
	 * resultCode starts at 0, so an instance whose code is never set reads as RSP_SUCC.
	 */
	public final static int RSP_FAILED = -1;
	public final static int RSP_SUCC = 0;

	/**具体的结果说明*/
	public String resultInfo = "";

	public String className() {
		return "model.DidiBusinessResponse";
	}

	public String fullClassName() {
		return "com.tencen.tws.didi.model.DidiBusinessResponse";
	}

	public DidiBusinessResponse() { 
	}
	public DidiBusinessResponse(long requestId, int cmd, int resultCode, String resultInfo) { 
		this.requestId = requestId;
		this.cmd = cmd;
		this.resultCode = resultCode;
		this.resultInfo = resultInfo;
	}
	
	public long getRequestId() {
		return requestId;
	}
	public void setRequestId(long requestId) {
		this.requestId = requestId; 
	}
	public int getCmd() {
		return cmd;
	}
	public void setCmd(int cmd) {
		this.cmd = cmd; 
	}
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode; 
	}
	public String getResultInfo() {
		return resultInfo;
	}
	public void setResultInfo(String resultInfo) {
		this.resultInfo = resultInfo; 
	}

	public boolean equals(Object o) {
		if( o == null ) return false;
		DidiBusinessResponse other = (DidiBusinessResponse) o;
		// Two replies are equal only when all four fields match under JceUtil.equals.
		return JceUtil.equals(this.requestId, other.requestId)
		&& JceUtil.equals(this.cmd, other.cmd)
		&& JceUtil.equals(this.resultCode, other.resultCode)
		&& JceUtil.equals(this.resultInfo, other.resultInfo)

		;
	}

	@Override
	public int hashCode() {
		// Every instance hashes to 0; the exception is thrown and caught only so that a stack
		// trace is printed.
		try{
			throw new Exception("Need define key first!");
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try{
			// Shallow field copy through Object.clone; the class implements Cloneable, so the
			// catch branch is not reached.
			o = super.clone();
		}catch(CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.requestId, 0);
		_os.write(this.cmd, 1);
		_os.write(this.resultCode, 2);
		// A null resultInfo writes no tag 3, which readFrom accepts because it reads that tag as
		// optional.
		if( this.resultInfo != null )
		_os.write(this.resultInfo, 3);
	}

	public void readFrom(JceInputStream _is) {
		// Tags 0 to 2 are read with the required flag true, and each current field value serves as
		// the type hint.
		this.requestId = ( long) _is.read(this.requestId, 0, true);
		this.cmd = ( int) _is.read(this.cmd, 1, true);
		this.resultCode = ( int) _is.read(this.resultCode, 2, true);
		this.resultInfo = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Writes each field together with its name; displaySimple below writes only the values in
		// the same order.
		_ds.display(this.requestId, "requestId");
		_ds.display(this.cmd, "cmd");
		_ds.display(this.resultCode, "resultCode");
		_ds.display(this.resultInfo, "resultInfo");
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.requestId, true);
		_ds.displaySimple(this.cmd, true);
		_ds.displaySimple(this.resultCode, true);
		_ds.displaySimple(this.resultInfo, false);
	}

}
