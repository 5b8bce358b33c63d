/*
 * Carries a medal commit request made of base info, account info and a list of medal items,
 * encoded in the Jce tag format. writeTo puts each non-null field under tags 0, 1 and 2, and
 * readFrom reads the same tags back. For that read it uses static template objects that are built
 * on the first read and then shared by every instance. The list template holds one UserMedalItem
 * so the reader has an element type to decode into. display and displaySimple print the three
 * fields in that same tag order.
 */
package TRom.run;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommitUserMedalReq extends JceStruct implements Cloneable
{
	public RomBaseInfo stRomBaseInfo = null;
	public RomAccountInfo stAccoutInfo = null;
	/**
	 * A null list is not written at all, while an empty list is still written under tag 2.
	 */
	public ArrayList<UserMedalItem> vMedals = null;

	public String className()
	{
		return "TRom.run.CommitUserMedalReq";
	}
	public String fullClassName()
	{
		return "TRom.run.CommitUserMedalReq";
	}
	public CommitUserMedalReq()
	{
	}
	public CommitUserMedalReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo, ArrayList<UserMedalItem> vMedals)
	{
		this.stRomBaseInfo = stRomBaseInfo;
		this.stAccoutInfo = stAccoutInfo;
		this.vMedals = vMedals;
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
	public ArrayList<UserMedalItem> getVMedals()
	{
		return vMedals;
	}
	public void setVMedals(ArrayList<UserMedalItem> vMedals)
	{
		this.vMedals = vMedals;
	}
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		CommitUserMedalReq t = (CommitUserMedalReq) o;
		// Each field pair is compared through JceUtil.equals, and all three must match for a true
		// result.
		return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo)
				&& JceUtil.equals(this.stAccoutInfo, t.stAccoutInfo) && JceUtil
				.equals(this.vMedals, t.vMedals));
	}
	public int hashCode()
	{
		try
		{
			// Prints the stack trace of a locally thrown exception and then returns 0, so the
			// result is the same for every instance whatever its fields hold.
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
			// Object.clone makes a shallow copy, so the clone shares the same RomBaseInfo,
			// RomAccountInfo and list objects as the original.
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
		// Tags here must stay in step with readFrom: 0 for base info, 1 for account info, 2 for
		// the medal list.
		if (null != this.stRomBaseInfo)
		{
			_os.write(this.stRomBaseInfo, 0);
		}
		if (null != this.stAccoutInfo)
		{
			_os.write(this.stAccoutInfo, 1);
		}
		if (null != this.vMedals)
		{
			_os.write(this.vMedals, 2);
		}
	}
	/**
	 * These static fields are shared by all instances and serve only as templates passed to the
	 * reader, one per tag.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stAccoutInfo;
	static ArrayList<UserMedalItem> cache_vMedals;
	public void readFrom(JceInputStream _is)
	{
		if (null == cache_stRomBaseInfo)
		{
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		// The false flag makes the tag optional, so an absent field does not abort the read.
		this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0,
				false);
		if (null == cache_stAccoutInfo)
		{
			cache_stAccoutInfo = new RomAccountInfo();
		}
		this.stAccoutInfo = (RomAccountInfo) _is.read(cache_stAccoutInfo, 1,
				false);
		if (null == cache_vMedals)
		{
			cache_vMedals = new ArrayList<UserMedalItem>();
			UserMedalItem medalItem = new UserMedalItem();
			cache_vMedals.add(medalItem);
		}
		this.vMedals = (ArrayList<UserMedalItem>) _is.read(cache_vMedals, 2,
				false);
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stAccoutInfo, "stAccoutInfo");
		_ds.display(this.vMedals, "vMedals");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field but the last one.
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stAccoutInfo, true);
		_ds.displaySimple(this.vMedals, false);
	}
}
