/*
 * Carries one received SMS as a JCE struct that can be written to and read back from a tagged
 * binary stream: an id, a number, a contact name, body text and date text. writeTo and readFrom
 * must use the same tags, 0 through 4, for the same fields, and readFrom treats every tag as
 * required. display and displaySimple render the same five fields, in that tag order, into a
 * StringBuilder the caller supplies, at a given indent level.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SmsReceivedInfo extends JceStruct implements Cloneable
{
	public int intSmsId;
	public String strSmsNumber;
	public String strSmsContactName;
	public String strSmsBody;
	public String strSmsDate;

	/**
	 * Strings start empty rather than null; intSmsId keeps the int default of 0.
	 */
	public SmsReceivedInfo()
	{
		strSmsNumber = "";

		strSmsContactName = "";

		strSmsBody = "";

		strSmsDate = "";

	}
	public SmsReceivedInfo(int intSmsId, String strSmsNumber, String strSmsContactName, String strSmsBody, String strSmsDate)
	{
		this.intSmsId = intSmsId;
		this.strSmsNumber = strSmsNumber;
		this.strSmsContactName = strSmsContactName;
		this.strSmsBody = strSmsBody;
		this.strSmsDate = strSmsDate;
	}

	public String className()
	{
		return "proto.SmsReceivedInfo";
	}
	public String fullClassName()
	{
		return "com.tencent.tws.proto.SmsReceivedInfo";
	}

	public int getIntSmsId() {
		return intSmsId;
	}

	public void setIntSmsId(int intSmsId) {
		this.intSmsId = intSmsId;
	}

	public String getStrSmsNumber() {
		return strSmsNumber;
	}

	public void setStrSmsNumber(String strSmsNumber) {
		this.strSmsNumber = strSmsNumber;
	}

	public String getStrSmsContactName() {
		return strSmsContactName;
	}

	public void setStrSmsContactName(String strSmsContactName) {
		this.strSmsContactName = strSmsContactName;
	}

	public String getStrSmsBody() {
		return strSmsBody;
	}

	public void setStrSmsBody(String strSmsBody) {
		this.strSmsBody = strSmsBody;
	}

	public String getStrSmsDate() {
		return strSmsDate;
	}

	public void setStrSmsDate(String strSmsDate) {
		this.strSmsDate = strSmsDate;
	}

	/**
	 * Compares all five fields through JceUtil.equals. A non-null argument of any other type makes
	 * the cast throw ClassCastException instead of returning false.
	 */
	public boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}

		SmsReceivedInfo t = (SmsReceivedInfo) o;
		return (JceUtil.equals(this.intSmsId, t.intSmsId))
		&& (JceUtil.equals(this.strSmsNumber, t.strSmsNumber))
		&& (JceUtil.equals(this.strSmsContactName, t.strSmsContactName))
		&& (JceUtil.equals(this.strSmsBody, t.strSmsBody))
		&& (JceUtil.equals(this.strSmsDate, t.strSmsDate));
	}

	/**
	 * Every call prints a stack trace and returns 0, so the result never depends on the field
	 * values.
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

	/**
	 * Shallow copy through Object.clone, so the copy shares the same String references as the
	 * original.
	 */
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
		_os.write(this.intSmsId, 0);
		_os.write(this.strSmsNumber, 1);
		_os.write(this.strSmsContactName, 2);
		_os.write(this.strSmsBody, 3);
		_os.write(this.strSmsDate, 4);
	}

	/**
	 * Each tag is read as required, so a stream missing any of tags 0 to 4 makes the JCE reader
	 * fail instead of keeping the current value. The tags must match those in writeTo.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.intSmsId = _is.read(this.intSmsId, 0, true);
		this.strSmsNumber = _is.readString(1, true);
		this.strSmsContactName = _is.readString(2, true);
		this.strSmsBody = _is.readString(3, true);
		this.strSmsDate = _is.readString(4, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.intSmsId, "intSmsId");
		_ds.display(this.strSmsNumber, "strSmsNumber");
		_ds.display(this.strSmsContactName, "strSmsContactName");
		_ds.display(this.strSmsBody, "strSmsBody");
		_ds.display(this.strSmsDate, "strSmsDate");
	}

	/**
	 * Only the last field passes false, so no separator follows it; each earlier field passes true
	 * and gets one.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.intSmsId, true);
		_ds.displaySimple(this.strSmsNumber, true);
		_ds.displaySimple(this.strSmsContactName, true);
		_ds.displaySimple(this.strSmsBody, true);
		_ds.displaySimple(this.strSmsDate, false);
	}

}
