/*
 * Defines a JCE record holding a single int, iRet, on tag 0, with clone, compare, serialize and
 * text-rendering methods.
 */
package com.qq.TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SendMsgRsp extends JceStruct  implements Cloneable
{
	public SendMsgRsp()
	{
		iRet = 0;      
	}
	public SendMsgRsp(int iRet)
	{
		this.iRet = iRet;
	}
	public int getIRet()
	{
		return iRet;
	}
	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}  
	/**
	 * Shallow copy via Object.clone. With one int field, the copy shares no state.
	 */
	public java.lang.Object clone()
	{
		java.lang.Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public boolean equals(Object o)
	{      
		if (o == null)
		{
			return false;
		}
		SendMsgRsp  t = (SendMsgRsp) o;
		return (JceUtil.equals(iRet, t.iRet) );
	}

	/**
	 * Prints the stack trace of a locally thrown exception and returns 0 for every instance.
	 */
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
	/**
	 * Because iRet is a primitive it is always written, unlike the nullable string fields in the
	 * other records.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iRet, 0);
	}


	/**
	 * Tag 0 is read as optional. The current iRet is passed so that the int overload of read is
	 * chosen.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.iRet = _is.read(this.iRet, 0, false);
	}


	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
	}


	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, false);
	}

	public String className()
	{
		return "TRom.SendMsgRsp";
	}

	public String fullClassName()
	{
		return "com.qq.TRom.SendMsgRsp";
	}

	public int iRet;
	static int cache_iRet;
}
