/*
 * Holds the TestWacklock reply as a JCE struct: a long message id at tag 0, the request type at
 * tag 1 and an error code at tag 2. Encoding in writeTo and decoding in readFrom follow the same
 * tag order, the display methods print the fields in that order, and equals compares all three.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TestWacklockRsp extends JceStruct implements Cloneable
{

	public TestWacklockRsp()
	{
	}

	/**
	 * Arguments follow tag order.
	 */
	public TestWacklockRsp(long rspMsgId, int reqType, int errCode)
	{
		this.rspMsgId = rspMsgId;
		this.reqType = reqType;
		this.errCode = errCode;
	}

	public String className()
	{
		return "proto.TestWacklockRsp";
	}

	public String fullClassName()
	{
		return "com.tencent.tws.proto.TestWacklockRsp";
	}

	public long getRspMsgId()
	{
		return rspMsgId;
	}

	public void setRspMsgId(long rspMsgId)
	{
		this.rspMsgId = rspMsgId;
	}

	public int getReqType()
	{
		return reqType;
	}

	public void setReqType(int reqType)
	{
		this.reqType = reqType;
	}

	public int getErrCode()
	{
		return errCode;
	}

	/**
	 * errCode is a plain int that this class does not restrict, while TestWacklockReqErrCode
	 * defines 0 as SUC and 1 as FAIL.
	 */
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

		TestWacklockRsp t = (TestWacklockRsp) o;
		return (JceUtil.equals(this.rspMsgId, t.rspMsgId) && JceUtil.equals(this.reqType, t.reqType) && JceUtil.equals(this.errCode, t.errCode));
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
		// Tag numbers are the wire contract and must match readFrom.
		_os.write(rspMsgId, 0);
		_os.write(reqType, 1);
		_os.write(errCode, 2);
	}

	static int cache_reqType = 0;
	static int cache_errCode = 0;

	@Override
	public void readFrom(JceInputStream _is)
	{
		// All three tags are read as required, each using the current field value as the type and
		// the default.
		this.rspMsgId = _is.read(this.rspMsgId, 0, true);
		this.reqType = _is.read(this.reqType, 1, true);
		this.errCode = _is.read(this.errCode, 2, true);
	}

	public long rspMsgId = 0;
	// 请求类型
	public int reqType = 0;
	// 错误码
	public int errCode = 0;

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(rspMsgId, "rspMsgId");
		_ds.display(reqType, "reqType");
		_ds.display(errCode, "errCode");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The separator flag is true for all but the last field.
		_ds.displaySimple(rspMsgId, true);
		_ds.displaySimple(reqType, true);
		_ds.displaySimple(errCode, false);
	}

}
