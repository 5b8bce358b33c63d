/*
 * Wraps a single int return code as a Jce message under tag 0. writeTo always writes it, and
 * readFrom keeps the current value when the tag is absent. equals compares only that code, and
 * hashCode returns 0 for every instance.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DelUserInfoRsp extends JceStruct implements Cloneable
{
	/**
	 * 返回码
	 */
	public int iRetCode = 0;

	public String className()
	{
		return "TRom.run.DelUserInfoRsp";
	}
	public String fullClassName()
	{
		return "TRom.run.DelUserInfoRsp";
	}
	public DelUserInfoRsp()
	{
	}
	public DelUserInfoRsp(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}
	public int getIRetCode()
	{
		return iRetCode;
	}
	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		DelUserInfoRsp t = (DelUserInfoRsp) o;
		// The result depends on nothing but iRetCode.
		return (JceUtil.equals(this.iRetCode, t.iRetCode));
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
	public java.lang.Object clone()
	{
		java.lang.Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}
	public void writeTo(JceOutputStream _os)
	{
		// No null check is needed, so the code is written even when it is 0.
		_os.write(this.iRetCode, 0);
	}
	public void readFrom(JceInputStream _is)
	{
		// If tag 0 is missing, the field keeps its present value, which is 0 on a new instance.
		this.iRetCode = _is.read(this.iRetCode, 0, false);
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRetCode, "iRetCode");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// With a single field, the separator flag is false.
		_ds.displaySimple(this.iRetCode, false);
	}
}
