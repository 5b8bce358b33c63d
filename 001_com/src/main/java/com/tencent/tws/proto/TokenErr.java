/*
 * Carries a token error reply as a JCE struct: a nested RespondHead at tag 0 and an integer error
 * code at tag 1. readFrom decodes the header through a lazily built static RespondHead shared by
 * all instances, then reads the code; writeTo emits both in the same tag order.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TokenErr extends JceStruct implements Cloneable
{

	public TokenErr()
	{
	}

	/**
	 * Stores the given RespondHead reference, not a copy.
	 */
	public TokenErr(RespondHead oRespHead, int errCode)
	{
		this.oRespHead = oRespHead;
		this.errCode = errCode;
	}

	public String className()
	{
		return "proto.TokenErr";
	}

	public String fullClassName()
	{
		return "com.tencent.tws.proto.TokenErr";
	}

	public RespondHead getORespHead()
	{
		return oRespHead;
	}

	public void setORespHead(RespondHead oRespHead)
	{
		this.oRespHead = oRespHead;
	}

	public int getErrCode()
	{
		return errCode;
	}

	public void setErrCode(int errCode)
	{
		this.errCode = errCode;
	}

	@Override
	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}

		TokenErr t = (TokenErr) o;
		return (JceUtil.equals(this.oRespHead, t.oRespHead) && JceUtil.equals(this.errCode, t.errCode));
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
		_os.write(oRespHead, 0);
		_os.write(errCode, 1);
	}

	/**
	 * Static and shared: built on the first readFrom of any TokenErr and reused by every later one
	 * as the struct argument for tag 0.
	 */
	static RespondHead cache_oRespHead;
	static int cache_errCode = 0;

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Created lazily, so a RespondHead is only allocated once some TokenErr is decoded.
		if (null == cache_oRespHead)
		{
			cache_oRespHead = new RespondHead();
		}
		// Cast back from the JceStruct the stream returns; tag 0 is required.
		this.oRespHead = (RespondHead) _is.read(cache_oRespHead, 0, true);
		this.errCode = _is.read(this.errCode, 1, true);
	}

	// 回包包头
	public RespondHead oRespHead = null;
	// 错误码
	public int errCode = 0;

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(oRespHead, "oRespHead");
		_ds.display(errCode, "errCode");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(oRespHead, true);
		_ds.displaySimple(errCode, false);
	}

}
