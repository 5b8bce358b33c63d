/*
 * Holds the single result code returned for a step upload, encoded as a JCE struct with the code
 * under tag 0. writeTo and readFrom use the same tag, and the code is written on every call
 * because an int has no null state.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UploadTotalStepRsp extends JceStruct implements Cloneable
{
	public int iRetCode = 0;

	public UploadTotalStepRsp()
	{
		
	}

	public UploadTotalStepRsp(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}

	public String className()
	{
		return "TRom.UploadTotalStepRsp";
	}

	public String fullClassName()
	{
		return "TRom.UploadTotalStepRsp";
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
		if(null == o)
			return false;

		UploadTotalStepRsp t = (UploadTotalStepRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy via Object.clone; with only one int field, the copy shares no objects with the
	 * original.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iRetCode, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is read as optional, matching the tag used in writeTo.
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
		_ds.displaySimple(this.iRetCode, false);
	}
}
