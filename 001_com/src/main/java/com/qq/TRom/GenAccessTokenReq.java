/*
 * Defines a JCE record with four tag-numbered fields: a byte-array id and three strings. writeTo
 * and readFrom map each field to the same tag, 0 through 3, so the tags must stay in step between
 * the two methods and any peer that reads or writes this record. display and displaySimple render
 * the same fields as text.
 */
package com.qq.TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GenAccessTokenReq extends JceStruct  implements Cloneable
{
	/**
	 * Strings start empty rather than null, so writeTo emits them. vGuid stays null, so a default
	 * request writes only tags 1, 2 and 3.
	 */
	public GenAccessTokenReq()
	{
		vGuid = null;      
		sQua = "";
		sWxCode = "";
		sBussId = "";
	}
	public GenAccessTokenReq(byte[] vGuid, String sQua, String sWxCode, String sBussId)
	{
		this.vGuid = vGuid;
		this.sQua = sQua;
		this.sWxCode = sWxCode;
		this.sBussId = sBussId;
	}
	public byte[] getVGuid()
	{
		return vGuid;
	}
	public void setVGuid(byte[] vGuid)
	{
		this.vGuid = vGuid;
	}
	public String getSQua()
	{
		return sQua;
	}
	public void setSQua(String sQua)
	{
		this.sQua = sQua;
	}
	public String getSWxCode()
	{
		return sWxCode;
	}
	public void setSWxCode(String sWxCode)
	{
		this.sWxCode = sWxCode;
	}
	public String getSBussId()
	{
		return sBussId;
	}
	public void setSBussId(String sBussId)
	{
		this.sBussId = sBussId;
	}  
	/**
	 * Object.clone gives a shallow copy, so the clone shares the vGuid array with this instance.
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
		GenAccessTokenReq  t = (GenAccessTokenReq) o;
		return (JceUtil.equals(vGuid, t.vGuid)       
				&& JceUtil.equals(sQua, t.sQua)       
					&& JceUtil.equals(sWxCode, t.sWxCode)       
						&& JceUtil.equals(sBussId, t.sBussId) );
	}

	/**
	 * Returns 0 for every instance after printing a stack trace, so all instances hash alike.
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
	 * Null fields are skipped, so the stream carries only the tags whose fields are set.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (this.vGuid != null)
		{
			_os.write(this.vGuid, 0);
		}
		if (this.sQua != null)
		{
			_os.write(this.sQua, 1);
		}
		if (this.sWxCode != null)
		{
			_os.write(this.sWxCode, 2);
		}
		if (this.sBussId != null)
		{
			_os.write(this.sBussId, 3);
		}
	}


	public void readFrom(JceInputStream _is)
	{
		// Built once and kept in a static field. Its static type byte[] selects the byte-array
		// overload of read for tag 0.
		if (cache_vGuid == null) {
			byte[] ti0 = new byte[1];
			ti0[0] = (byte) 0;
			cache_vGuid = ti0;
		}
		this.vGuid = _is.read(cache_vGuid, 0, false);
		this.sQua = _is.readString(1, false);
		this.sWxCode = _is.readString(2, false);
		this.sBussId = _is.readString(3, false);
	}


	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vGuid, "vGuid");
		_ds.display(this.sQua, "sQua");
		_ds.display(this.sWxCode, "sWxCode");
		_ds.display(this.sBussId, "sBussId");
	}


	public void displaySimple(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.vGuid, true);
		_ds.displaySimple(this.sQua, true);
		_ds.displaySimple(this.sWxCode, true);
		_ds.displaySimple(this.sBussId, false);
	}

	public String className()
	{
		return "TRom.GenAccessTokenReq";
	}

	public String fullClassName()
	{
		return "com.qq.TRom.GenAccessTokenReq";
	}

	public byte[]  vGuid;
	public String sQua;
	public String sWxCode;
	public String sBussId;
	static byte[]  cache_vGuid;
}
