/*
 * Carries a language string and a country string as a JCE struct, using tag 0 for language and tag
 * 1 for country. writeTo and readFrom must keep those tags, and readFrom requires both of them.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncLanguageReq extends JceStruct implements Cloneable
{
	public String language;
	public String country;

	/**
	 * Both fields start empty, so a default request holds no null string until one is assigned.
	 */
	public SyncLanguageReq()
	{
		language = "";

		country = "";

	}
	public SyncLanguageReq(String language, String country)
	{
		this.language = language;
		this.country = country;
	}

	public String className()
	{
		return "proto.SyncLanguageReq";
	}
	public String fullClassName()
	{
		return "com.tencent.tws.proto.SyncLanguageReq";
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Compares language and country with JceUtil.equals. A non-null argument of another type makes
	 * the cast throw ClassCastException.
	 */
	public boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}

		SyncLanguageReq t = (SyncLanguageReq) o;
		return (JceUtil.equals(this.language, t.language))
		&& (JceUtil.equals(this.country, t.country));
	}

	/**
	 * Each call prints a stack trace and returns 0, whatever language and country hold.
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
		_os.write(this.language, 0);
		_os.write(this.country, 1);
	}

	/**
	 * A missing tag makes the read fail; the order matches writeTo.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.language = _is.readString(0, true);
		this.country = _is.readString(1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.language, "language");
		_ds.display(this.country, "country");
	}

	/**
	 * Country, the last field, gets no trailing separator.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.language, true);
		_ds.displaySimple(this.country, false);
	}

}
