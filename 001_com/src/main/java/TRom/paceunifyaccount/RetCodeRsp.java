/*
 * Carries a single int result code as a JCE struct, written at tag 0 by writeTo and read back from
 * tag 0 by readFrom.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RetCodeRsp extends JceStruct implements Cloneable
{
	
	public String className() {
		return "paceunifyaccount.RetCodeRsp";
	}
	public String fullClassName() {
		return "paceunifyaccount.RetCodeRsp";
	}
	/**
	 * The code starts at 0. readFrom leaves it unchanged when tag 0 is missing, since it passes
	 * the current value as the fallback.
	 */
	public RetCodeRsp()
	{
		this.iRetCode = 0;
	}
	public RetCodeRsp(int iRetCode)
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
			return false;
		RetCodeRsp t = (RetCodeRsp) o;
		return (
				(JceUtil.equals(this.iRetCode, t.iRetCode))
		);
	}
	public int hashCode()
	{
		try{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}
	public Object clone()
	{
		Object o = null;
		try{
			o = super.clone();
		}catch(CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}
	/**
	 * The int is always written, so even a 0 code is present on the wire.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(iRetCode, 0);
	}
	static int cache_iRetCode;
	public void readFrom(JceInputStream _is)
	{
		this.iRetCode = _is.read(this.iRetCode, 0, false);
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRetCode, "iRetCode");
	}
	/**
	 * With one field, the only call passes false because no field follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRetCode, false);
	}

	public int iRetCode;
}
