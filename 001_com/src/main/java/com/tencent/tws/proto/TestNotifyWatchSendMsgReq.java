/*
 * Carries one integer request type in a JCE struct, for a test request that asks the watch to send
 * messages. writeTo and readFrom both use tag 0 for reqType, so the two must stay in step, and
 * display and displaySimple print the same field as text.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TestNotifyWatchSendMsgReq extends JceStruct implements Cloneable
{

	public TestNotifyWatchSendMsgReq()
	{
	}

	public TestNotifyWatchSendMsgReq(int reqType)
	{
		this.reqType = reqType;
	}

	public String className()
	{
		return "proto.TestNotifyWatchSendMsgReq";
	}

	public String fullClassName()
	{
		return "com.tencent.tws.proto.TestNotifyWatchSendMsgReq";
	}

	public int getReqType()
	{
		return reqType;
	}

	public void setReqType(int reqType)
	{
		this.reqType = reqType;
	}

	@Override
	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}

		TestNotifyWatchSendMsgReq t = (TestNotifyWatchSendMsgReq) o;
		return (JceUtil.equals(this.reqType, t.reqType));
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
		// Tag 0 is reqType's identity on the wire; readFrom reads the same tag, and changing one
		// without the other breaks decoding of already encoded messages.
		_os.write(reqType, 0);
	}

	static int cache_reqType = 0;

	@Override
	public void readFrom(JceInputStream _is)
	{
		// The current value is passed as the type and the default, and true marks tag 0 as
		// required.
		this.reqType = _is.read(this.reqType, 0, true);
	}

	// 请求类型
	public int reqType = 0;

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reqType, "reqType");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(reqType, false);
	}

}
