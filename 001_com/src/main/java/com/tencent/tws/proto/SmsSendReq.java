/*
 * Holds a destination number and message text for one outgoing SMS as a JCE struct, serialized
 * with tag 0 for the number and tag 1 for the content. readFrom requires both tags and must stay
 * in step with writeTo. The display methods print the same two fields in tag order.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SmsSendReq extends JceStruct implements Cloneable
{
	public String strSmsNumber;
	public String strSmsContent;

	/**
	 * Both strings start empty, so a new request holds no null field until a setter or a direct
	 * assignment puts one there.
	 */
	public SmsSendReq()
	{
		strSmsNumber = "";

		strSmsContent = "";

	}
	public SmsSendReq(String strSmsNumber, String strSmsContent)
	{
		this.strSmsNumber = strSmsNumber;
		this.strSmsContent = strSmsContent;
	}

	public String className()
	{
		return "proto.SmsSendReq";
	}
	public String fullClassName()
	{
		return "com.tencent.tws.proto.SmsSendReq";
	}

	public String getStrSmsNumber() {
		return strSmsNumber;
	}

	public void setStrSmsNumber(String strSmsNumber) {
		this.strSmsNumber = strSmsNumber;
	}

	public String getStrSmsContent() {
		return strSmsContent;
	}

	public void setStrSmsContent(String strSmsContent) {
		this.strSmsContent = strSmsContent;
	}

	public boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}

		SmsSendReq t = (SmsSendReq) o;
		return (JceUtil.equals(this.strSmsNumber, t.strSmsNumber))
		&& (JceUtil.equals(this.strSmsContent, t.strSmsContent));
	}

	/**
	 * Prints a stack trace and returns 0 on every call, whatever the two strings hold.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.strSmsNumber, 0);
		_os.write(this.strSmsContent, 1);
	}

	/**
	 * Both tags are required, so a stream lacking either one makes the JCE reader fail rather than
	 * leave the empty defaults in place.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.strSmsNumber = _is.readString(0, true);
		this.strSmsContent = _is.readString(1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.strSmsNumber, "strSmsNumber");
		_ds.display(this.strSmsContent, "strSmsContent");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.strSmsNumber, true);
		_ds.displaySimple(this.strSmsContent, false);
	}

}
