/*
 * Request to bind a phone, carrying two account-request structs: the login account under tag 0 and
 * the phone account under tag 1. writeTo skips either one when null, and readFrom reads both back
 * as optional tags, using one static template per field. Both fields have the same type, so only
 * the tag number tells them apart on the wire. Changing a tag in one method but not the other
 * would swap the two accounts.
 */
package TRom.paceunifyaccount;

import TRom.RomAccountReq;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BindPhoneReq extends JceStruct implements Cloneable
{
	public RomAccountReq stLoginInfo = null;
	public RomAccountReq stPhoneInfo = null;

	public BindPhoneReq()
	{
		
	}

	public BindPhoneReq(RomAccountReq stLoginInfo,RomAccountReq stPhoneInfo)
	{
		this.stLoginInfo = stLoginInfo;
		this.stPhoneInfo = stPhoneInfo;
	}

	public String className()
	{
		return "paceunifyaccount.BindPhoneReq";
	}

	public String fullClassName()
	{
		return "paceunifyaccount.BindPhoneReq";
	}

	public RomAccountReq getStLoginInfo()
	{
		return stLoginInfo;
	}

	public void setStLoginInfo(RomAccountReq stLoginInfo)
	{
		this.stLoginInfo = stLoginInfo;
	}

	public RomAccountReq getStPhoneInfo()
	{
		return stPhoneInfo;
	}

	public void setStPhoneInfo(RomAccountReq stPhoneInfo)
	{
		this.stPhoneInfo = stPhoneInfo;
	}

	public boolean equals(Object o)
	{
		if(null == o)
			return false;

		BindPhoneReq t = (BindPhoneReq) o;
		return (JceUtil.equals(this.stLoginInfo, t.stLoginInfo)
			&& JceUtil.equals(this.stPhoneInfo, t.stPhoneInfo));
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
	 * Shallow copy: the clone shares both RomAccountReq objects with the original.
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
		if(null != this.stLoginInfo)
		{
		    _os.write(this.stLoginInfo, 0);
		}
		if(null != this.stPhoneInfo)
		{
		    _os.write(this.stPhoneInfo, 1);
		}
	}

	/**
	 * One template per field, kept static and created on the first readFrom of any instance, then
	 * reused by all later reads.
	 */
	static RomAccountReq cache_stLoginInfo;
	static RomAccountReq cache_stPhoneInfo;
	public void readFrom(JceInputStream _is)
	{
		if(null == cache_stLoginInfo)
		{
			cache_stLoginInfo = new RomAccountReq();
		}
		this.stLoginInfo = (RomAccountReq) _is.read(cache_stLoginInfo, 0, false);

		if(null == cache_stPhoneInfo)
		{
			cache_stPhoneInfo = new RomAccountReq();
		}
		this.stPhoneInfo = (RomAccountReq) _is.read(cache_stPhoneInfo, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stLoginInfo, "stLoginInfo");
		_ds.display(this.stPhoneInfo, "stPhoneInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for the login info and false for the phone info, the last field.
		_ds.displaySimple(this.stLoginInfo, true);
		_ds.displaySimple(this.stPhoneInfo, false);
	}
}
