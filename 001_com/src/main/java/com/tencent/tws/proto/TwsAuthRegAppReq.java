/*
 * Wraps a single TwsCallerToken as a JCE struct, sending it at tag 0 in writeTo and reading it
 * back in readFrom. Decoding goes through a static TwsCallerToken that is created on first use and
 * shared across instances, and equals compares only the token via JceUtil.equals.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TwsAuthRegAppReq extends JceStruct implements Cloneable
{

	public TwsAuthRegAppReq()
	{
	}

	public TwsAuthRegAppReq(TwsCallerToken oCallerToken)
	{
		this.oCallerToken = oCallerToken;
	}

	public String className()
	{
		return "proto.TwsAuthRegAppReq";
	}

	public String fullClassName()
	{
		return "com.tencent.tws.proto.TwsAuthRegAppReq";
	}

	public TwsCallerToken getOCallerToken()
	{
		return oCallerToken;
	}

	public void setOCallerToken(TwsCallerToken oCallerToken)
	{
		this.oCallerToken = oCallerToken;
	}

	@Override
	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}

		TwsAuthRegAppReq t = (TwsAuthRegAppReq) o;
		return (JceUtil.equals(this.oCallerToken, t.oCallerToken));
	}

	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(oCallerToken, 0);
	}

	/**
	 * Shared by all instances and passed to the stream as the struct to decode tag 0 with.
	 */
	static TwsCallerToken cache_oCallerToken;

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Lazy creation avoids building a TwsCallerToken until the first decode.
		if (null == cache_oCallerToken)
		{
			cache_oCallerToken = new TwsCallerToken();
		}
		// true makes the token a required field; the result is cast from the returned JceStruct.
		this.oCallerToken = (TwsCallerToken) _is.read(cache_oCallerToken, 0, true);
	}

	public TwsCallerToken oCallerToken = null;

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(oCallerToken, "oCallerToken");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// false because the token is the only field, so no separator follows.
		_ds.displaySimple(oCallerToken, false);
	}

}
