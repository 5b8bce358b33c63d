/*
 * Pairs a RomBaseInfo and a RomAccountInfo into one Jce message under tags 0 and 1. writeTo writes
 * each field only when it is non-null. readFrom reads both tags as optional, handing the stream a
 * static template per tag. These templates are built on the first read and reused by every later
 * read on any instance. equals compares both fields, and the display methods print them in tag
 * order.
 */
package TRom.run;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DelUserInfoReq extends JceStruct implements Cloneable
{
	/**
	 * 基本信息
	 */
	public RomBaseInfo stRomBaseInfo = null;
	/**
	 * 账户信息
	 */
	public RomAccountInfo stAccoutInfo = null;

	public String className()
	{
		return "TRom.run.DelUserInfoReq";
	}
	public String fullClassName()
	{
		return "TRom.run.DelUserInfoReq";
	}
	public DelUserInfoReq()
	{
	}
	public DelUserInfoReq(RomBaseInfo stRomBaseInfo,
			RomAccountInfo stAccoutInfo)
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
		{
			return false;
		}
		DelUserInfoReq t = (DelUserInfoReq) o;
		// Both fields are compared through JceUtil.equals, and both must match for a true result.
		return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) && JceUtil
				.equals(this.stAccoutInfo, t.stAccoutInfo));
	}
	public int hashCode()
	{
		try
		{
			// A trace is printed and 0 is returned, so the hash is the same for all instances.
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
			// The copy is shallow, so the clone refers to the same RomBaseInfo and RomAccountInfo
			// objects.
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
		// Tag 0 holds base info and tag 1 holds account info, and readFrom expects exactly these
		// numbers.
		if (null != this.stRomBaseInfo)
		{
			_os.write(this.stRomBaseInfo, 0);
		}
		if (null != this.stAccoutInfo)
		{
			_os.write(this.stAccoutInfo, 1);
		}
	}
	/**
	 * These static fields are shared across instances and are only ever used as type templates for
	 * the reads below.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stAccoutInfo;
	public void readFrom(JceInputStream _is)
	{
		if (null == cache_stRomBaseInfo)
		{
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		// The false flag lets the message decode even when tag 0 or tag 1 is missing.
		this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0,
				false);
		if (null == cache_stAccoutInfo)
		{
			cache_stAccoutInfo = new RomAccountInfo();
		}
		this.stAccoutInfo = (RomAccountInfo) _is.read(cache_stAccoutInfo, 1,
				false);
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stAccoutInfo, "stAccoutInfo");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Only the final field passes false.
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stAccoutInfo, false);
	}
}
