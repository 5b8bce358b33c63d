/*
 * Holds a reply as a JCE message with an int iRetCode at tag 0 and an optional UserLevel struct at
 * tag 1. writeTo always emits iRetCode and emits stUserLevel only when it is non-null. readFrom
 * reads the same tags in the same order. The static cache_stUserLevel is shared by every instance
 * and serves only as the type to decode for tag 1.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserLevelRsp extends JceStruct implements Cloneable
{

	static UserLevel cache_stUserLevel;

	public String className()
	{
		return "TRom.GetUserLevelRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetUserLevelRsp";
	}

	public GetUserLevelRsp()
	{
		iRetCode = 0;
		stUserLevel = null;
	}

	public GetUserLevelRsp(int iRetCode, UserLevel stUserLevel)
	{
		this.iRetCode = 0;
		this.stUserLevel = null;
		this.iRetCode = iRetCode;
		this.stUserLevel = stUserLevel;
	}

	public int getIRetCode()
	{
		return iRetCode;
	}

	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}

	public UserLevel getStUserLevel()
	{
		return stUserLevel;
	}

	public void setStUserLevel(UserLevel stUserLevel)
	{
		this.stUserLevel = stUserLevel;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		else
		{
			GetUserLevelRsp t = (GetUserLevelRsp) o;
			return JceUtil.equals(iRetCode, t.iRetCode) && JceUtil.equals(stUserLevel, t.stUserLevel);
		}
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
		catch (CloneNotSupportedException e)
		{
			// This branch matters only if super.clone throws; with assertions disabled the method
			// then returns null.
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Primitives are always written, so even a default instance sends iRetCode 0 at tag 0.
		_os.write(iRetCode, 0);
		if (stUserLevel != null)
		{
			_os.write(stUserLevel, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing iRetCode as the default means an absent tag 0 leaves the current value, for
		// example 0 on a fresh instance.
		iRetCode = _is.read(iRetCode, 0, false);
		if (cache_stUserLevel == null)
		{
			cache_stUserLevel = new UserLevel();
		}
		stUserLevel = (UserLevel) _is.read(cache_stUserLevel, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(stUserLevel, "stUserLevel");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(stUserLevel, false);
	}

	public int iRetCode;
	public UserLevel stUserLevel;
}
