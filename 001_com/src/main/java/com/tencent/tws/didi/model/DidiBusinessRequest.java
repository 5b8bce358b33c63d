/*
 * Jce-serialized request envelope that carries a numeric request id, a command code and a
 * free-form request string. writeTo and readFrom map these fields to tags 0, 1 and 2, so both ends
 * must agree on that numbering. The id and command are read as required fields, while the string
 * is optional. equals compares all three fields with JceUtil, and display and displaySimple write
 * them into a StringBuilder at a given indent level.
 */
package com.tencent.tws.didi.model;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DidiBusinessRequest extends JceStruct implements Cloneable{

	private static final long serialVersionUID = -3819720043796561267L;
	/**请求id*/
	public long requestId = 0L;

	public int cmd = 0;

	/**具体的请求内容*/
	public String requestInfo = "";

	public String className() {
		return "model.DidiBusinessRequest";
	}

	public String fullClassName() {
		return "com.tencen.tws.didi.model.DidiBusinessRequest";
	}

	public DidiBusinessRequest() { 
	}
	public DidiBusinessRequest(long requestId, int cmd, String requestInfo) { 
		this.requestId = requestId;
		this.cmd = cmd;
		this.requestInfo = requestInfo;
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
	public String getRequestInfo() {
		return requestInfo;
	}
	public void setRequestInfo(String requestInfo) {
		this.requestInfo = requestInfo; 
	}

	public boolean equals(Object o) {
		if( o == null ) return false;
		DidiBusinessRequest other = (DidiBusinessRequest) o;
		return JceUtil.equals(this.requestId, other.requestId)
		&& JceUtil.equals(this.cmd, other.cmd)
		&& JceUtil.equals(this.requestInfo, other.requestInfo)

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
		// A null requestInfo writes no tag 2, which readFrom accepts because it reads that tag as
		// optional.
		if( this.requestInfo != null )
		_os.write(this.requestInfo, 2);
	}

	public void readFrom(JceInputStream _is) {
		// Tags 0 and 1 are read with the required flag true; the current field value is passed to
		// read as the type hint.
		this.requestId = ( long) _is.read(this.requestId, 0, true);
		this.cmd = ( int) _is.read(this.cmd, 1, true);
		this.requestInfo = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Writes each field together with its name; displaySimple below writes only the values.
		_ds.display(this.requestId, "requestId");
		_ds.display(this.cmd, "cmd");
		_ds.display(this.requestInfo, "requestInfo");
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.requestId, true);
		_ds.displaySimple(this.cmd, true);
		_ds.displaySimple(this.requestInfo, false);
	}

}
