/*
 * Holds a location request made of a caller token and a request ID, and moves it to and from the
 * JCE wire format. writeTo puts the token at tag 0 and the ID at tag 1, and readFrom reads the
 * same tags back, so the two methods must change together for both ends to agree.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 请求手机的位置信息请求体
 */
public final class GetLocationReq extends JceStruct implements Cloneable
{

	/**
	 * Shared prototype handed to the stream in readFrom so tag 0 decodes as a TwsCallerToken; the
	 * static block fills it once when the class loads, before any readFrom can run.
	 */
	static TwsCallerToken cache_oToken;

	/**
	 * token
	 */
	public TwsCallerToken oToken = null;

	/**
	 * 请求ID手机对应的id
	 */
	public long lRequestId = 0L;

	public GetLocationReq()
	{
	}

	public GetLocationReq(TwsCallerToken oToken, long lRequestId)
	{
		this.oToken = oToken;
		this.lRequestId = lRequestId;
	}

	public String className()
	{
		return "proto.GetLocationReq";
	}

	public String fullClassName()
	{
		return "com.tencent.tws.proto.GetLocationReq";
	}

	public TwsCallerToken getOToken()
	{
		return oToken;
	}

	public void setOToken(TwsCallerToken oToken)
	{
		this.oToken = oToken;
	}

	public long getLRequestId()
	{
		return lRequestId;
	}

	public void setLRequestId(long lRequestId)
	{
		this.lRequestId = lRequestId;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		GetLocationReq t = (GetLocationReq) o;
		return (JceUtil.equals(oToken, t.oToken)) && (JceUtil.equals(lRequestId, t.lRequestId));
	}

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
		_os.write(oToken, 0);
		_os.write(lRequestId, 1);
	}

	static
	{
		cache_oToken = new TwsCallerToken();
	}

	public void readFrom(JceInputStream _is)
	{
		// The token is read as required, while the request ID is optional and keeps its current
		// value, 0 on a new object, when tag 1 is absent.
		oToken = (TwsCallerToken) _is.read(cache_oToken, 0, true);

		lRequestId = _is.read(lRequestId, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(oToken, "oToken");
		_ds.display(lRequestId, "lRequestId");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(oToken, true);
		_ds.displaySimple(lRequestId, false);
	}
}
