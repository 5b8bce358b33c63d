/*
 * Carries two optional nested structs as a JCE message, stRomBaseInfo at tag 0 and stAccoutInfo at
 * tag 1. writeTo encodes each one only when it is non-null, and readFrom decodes the same tags
 * back into the public fields. Both fields start null, so a default instance writes nothing. The
 * static cache fields are shared by all instances and only give readFrom the type to decode for
 * each tag. display and displaySimple render the same two fields as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserLevelReq extends JceStruct implements Cloneable
{

	/**
	 * Created lazily in readFrom and then reused by every instance; it is a type template for tag
	 * 0, not the decoded value.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stAccoutInfo;

	public String className()
	{
		return "TRom.GetUserLevelReq";
	}

	public String fullClassName()
	{
		return "TRom.GetUserLevelReq";
	}

	public GetUserLevelReq()
	{
		stRomBaseInfo = null;
		stAccoutInfo = null;
	}

	public GetUserLevelReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo)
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
			GetUserLevelReq t = (GetUserLevelReq) o;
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
		// A null struct is left out entirely, so the receiver sees tag 0 as absent.
		if (stRomBaseInfo != null)
		{
			_os.write(stRomBaseInfo, 0);
		}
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
		// The false flag marks tag 0 optional, so a message without it is accepted rather than
		// raising a missing-field error.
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
