/*
 * Request message that carries a ROM base-info struct under tag 0 and an account struct under tag
 * 1, both nested JCE structs. writeTo emits each struct only when it is non-null, so a null field
 * leaves its tag out of the output. readFrom reads both tags as optional and gives the stream a
 * static template of each struct type, built on first use. display and displaySimple render the
 * same two fields in tag order.
 */
package TRom.run;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserSettingReq extends JceStruct implements Cloneable
{
	/**
	 * Shared by all instances and used only as the template argument to the stream read in
	 * readFrom; it stays null until the first readFrom call.
	 */
	static RomBaseInfo cache_stRomBaseInfo;

	public RomBaseInfo stRomBaseInfo = null;

	/**
	 * Plays the same template role for the account struct read under tag 1.
	 */
	static RomAccountInfo cache_stAccoutInfo;

	public RomAccountInfo stAccoutInfo = null;

	public String className()
	{
		return "TRom.run.GetUserSettingReq";
	}

	public String fullClassName()
	{
		return "TRom.run.GetUserSettingReq";
	}

	public GetUserSettingReq()
	{
	}

	public GetUserSettingReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo)
	{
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
			return false;
		GetUserSettingReq t = (GetUserSettingReq) o;
		return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo))
				&& (JceUtil.equals(this.stAccoutInfo, t.stAccoutInfo));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The class implements Cloneable, so the catch branch is not expected to run; if it did with
	 * assertions off, the method would return null.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException e)
		{
			assert (false);
		}
		return o;
	}

	/**
	 * These tag numbers must match readFrom and any peer decoding this message; swapping 0 and 1
	 * would decode each struct into the other's field.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.stRomBaseInfo)
		{
			_os.write(this.stRomBaseInfo, 0);
		}
		if (null != this.stAccoutInfo)
		{
			_os.write(this.stAccoutInfo, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_stRomBaseInfo == null)
		{
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		this.stRomBaseInfo = ((RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false));

		if (cache_stAccoutInfo == null)
		{
			cache_stAccoutInfo = new RomAccountInfo();
		}
		this.stAccoutInfo = ((RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stAccoutInfo, "stAccoutInfo");
	}

	/**
	 * The boolean argument is true for the first field and false for the last.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stAccoutInfo, false);
	}
}
