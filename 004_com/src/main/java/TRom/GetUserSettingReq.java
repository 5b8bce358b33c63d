/*
 * Encodes a JCE request made of two optional nested structs, stRomBaseInfo at tag 0 and
 * stAccoutInfo at tag 1. writeTo emits each one only when it is non-null. readFrom reads the same
 * tags back into the public fields, and display and displaySimple print them as text. Two static
 * caches, shared by all instances and filled lazily on the first read, tell the stream which
 * struct type each tag holds.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserSettingReq extends JceStruct implements Cloneable
{

	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stAccoutInfo;

	public String className()
	{
		return "TRom.GetUserSettingReq";
	}

	public String fullClassName()
	{
		return "TRom.GetUserSettingReq";
	}

	public GetUserSettingReq()
	{
		stRomBaseInfo = null;
		stAccoutInfo = null;
	}

	public GetUserSettingReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo)
	{
		this.stRomBaseInfo = null;
		this.stAccoutInfo = null;
		this.stRomBaseInfo = stRomBaseInfo;
		this.stAccoutInfo = stAccoutInfo;
	}

	public RomBaseInfo getStRomBaseInfo()
	{
		return stRomBaseInfo;
	}

	public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
	{
		this.stRomBaseInfo = stRomBaseInfo;
	}

	public RomAccountInfo getStAccoutInfo()
	{
		return stAccoutInfo;
	}

	public void setStAccoutInfo(RomAccountInfo stAccoutInfo)
	{
		this.stAccoutInfo = stAccoutInfo;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		else
		{
			GetUserSettingReq t = (GetUserSettingReq) o;
			// Fields are compared one by one with JceUtil.equals, and the second is checked only
			// if the first matches; a null argument gives false.
			return JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(stAccoutInfo, t.stAccoutInfo);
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
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (stRomBaseInfo != null)
		{
			_os.write(stRomBaseInfo, 0);
		}
		// Skipping a null struct keeps tag 1 off the wire, and readFrom accepts that because it
		// reads tag 1 as optional.
		if (stAccoutInfo != null)
		{
			_os.write(stAccoutInfo, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_stRomBaseInfo == null)
		{
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		// Because the flag is false, a message without tag 0 is accepted rather than rejected for
		// a missing required field.
		stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
		if (cache_stAccoutInfo == null)
		{
			cache_stAccoutInfo = new RomAccountInfo();
		}
		stAccoutInfo = (RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stRomBaseInfo, "stRomBaseInfo");
		_ds.display(stAccoutInfo, "stAccoutInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stRomBaseInfo, true);
		_ds.displaySimple(stAccoutInfo, false);
	}

	public RomBaseInfo stRomBaseInfo;
	public RomAccountInfo stAccoutInfo;
}
