/*
 * Defines a JCE record of two ints (iRet, iExpires) and four strings, carried on tags 0 through 5.
 * writeTo and readFrom use the same tag for each field, so the two methods must be changed
 * together. display lists each field with its name, while displaySimple lists only the values.
 */
package com.qq.TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GenAccessTokenRsp extends JceStruct  implements Cloneable
{
	/**
	 * All four strings start empty, not null, so a default instance writes every tag from 0 to 5.
	 */
	public GenAccessTokenRsp()
	{
		iRet = 0;      
		sAccessToken = "";
		iExpires = 0;
		sRefreshToken = "";
		sOpenId = "";
		sScope = "";
	}
	public GenAccessTokenRsp(int iRet, String sAccessToken, int iExpires, String sRefreshToken, String sOpenId, String sScope)
	{
		this.iRet = iRet;
		this.sAccessToken = sAccessToken;
		this.iExpires = iExpires;
		this.sRefreshToken = sRefreshToken;
		this.sOpenId = sOpenId;
		this.sScope = sScope;
	}
	public int getIRet()
	{
		return iRet;
	}
	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}
	public String getSAccessToken()
	{
		return sAccessToken;
	}
	public void setSAccessToken(String sAccessToken)
	{
		this.sAccessToken = sAccessToken;
	}
	public int getIExpires()
	{
		return iExpires;
	}
	public void setIExpires(int iExpires)
	{
		this.iExpires = iExpires;
	}
	public String getSRefreshToken()
	{
		return sRefreshToken;
	}
	public void setSRefreshToken(String sRefreshToken)
	{
		this.sRefreshToken = sRefreshToken;
	}
	public String getSOpenId()
	{
		return sOpenId;
	}
	public void setSOpenId(String sOpenId)
	{
		this.sOpenId = sOpenId;
	}
	public String getSScope()
	{
		return sScope;
	}
	public void setSScope(String sScope)
	{
		this.sScope = sScope;
	}  
	/**
	 * Shallow copy via Object.clone. The fields are ints and immutable strings, so no mutable
	 * state is shared.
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
		GenAccessTokenRsp  t = (GenAccessTokenRsp) o;
		return (JceUtil.equals(iRet, t.iRet)       
				&& JceUtil.equals(sAccessToken, t.sAccessToken)       
					&& JceUtil.equals(iExpires, t.iExpires)       
						&& JceUtil.equals(sRefreshToken, t.sRefreshToken)       
							&& JceUtil.equals(sOpenId, t.sOpenId)       
								&& JceUtil.equals(sScope, t.sScope) );
	}

	/**
	 * Always returns 0 after printing the stack trace of an exception thrown and caught locally,
	 * so every instance yields the same hash.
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
	 * The ints have no null state and are always written, while each string is written only when
	 * non-null. For example, with sOpenId null the stream holds tags 0, 1, 2, 3 and 5.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iRet, 0);
		if (this.sAccessToken != null)
		{
			_os.write(this.sAccessToken, 1);
		}
		_os.write(this.iExpires, 2);
		if (this.sRefreshToken != null)
		{
			_os.write(this.sRefreshToken, 3);
		}
		if (this.sOpenId != null)
		{
			_os.write(this.sOpenId, 4);
		}
		if (this.sScope != null)
		{
			_os.write(this.sScope, 5);
		}
	}


	/**
	 * Every field is read as optional. The current value of each int field is passed so that the
	 * int overload of read is chosen.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.iRet = _is.read(this.iRet, 0, false);
		this.sAccessToken = _is.readString(1, false);
		this.iExpires = _is.read(this.iExpires, 2, false);
		this.sRefreshToken = _is.readString(3, false);
		this.sOpenId = _is.readString(4, false);
		this.sScope = _is.readString(5, false);
	}


	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.sAccessToken, "sAccessToken");
		_ds.display(this.iExpires, "iExpires");
		_ds.display(this.sRefreshToken, "sRefreshToken");
		_ds.display(this.sOpenId, "sOpenId");
		_ds.display(this.sScope, "sScope");
	}


	/**
	 * The second argument is false only for the last field, sScope.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.sAccessToken, true);
		_ds.displaySimple(this.iExpires, true);
		_ds.displaySimple(this.sRefreshToken, true);
		_ds.displaySimple(this.sOpenId, true);
		_ds.displaySimple(this.sScope, false);
	}

	public String className()
	{
		return "TRom.GenAccessTokenRsp";
	}

	public String fullClassName()
	{
		return "com.qq.TRom.GenAccessTokenRsp";
	}

	public int iRet;
	public String sAccessToken;
	public int iExpires;
	public String sRefreshToken;
	public String sOpenId;
	public String sScope;
	static int cache_iRet;
}
