/*
 * Bundles base info, account info and a list of track ids into a request struct with tags 0 to 2.
 * writeTo emits each field only when it is non-null, so an unset field is simply absent from the
 * stream. readFrom reads the same three tags, all as optional. The three static cache_ fields are
 * templates that readFrom creates once and then shares across every instance.
 */
package TRom.run;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetRunTrackDetailReq extends JceStruct implements Cloneable
{
	public RomBaseInfo stRomBaseInfo = null;
	public TRom.RomAccountInfo stAccoutInfo = null;
	/**
	 * The constructor and the setter keep the caller's list by reference rather than copying it.
	 */
	public ArrayList<String> vTrackId = null;

	public GetRunTrackDetailReq()
	{
	}

	public String className()
	{
		return "TRom.run.GetRunTrackDetailReq";
	}

	public String fullClassName()
	{
		return "TRom.run.GetRunTrackDetailReq";
	}
	public GetRunTrackDetailReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stAccoutInfo, ArrayList<String> vTrackId)
	{
		this.stRomBaseInfo=stRomBaseInfo;
		this.stAccoutInfo=stAccoutInfo;
		this.vTrackId=vTrackId;
	}
	public RomBaseInfo getStRomBaseInfo()
	{
		return this.stRomBaseInfo;
	}
	public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
	{
		this.stRomBaseInfo = stRomBaseInfo;
	}
	public TRom.RomAccountInfo getStAccoutInfo()
	{
		return this.stAccoutInfo;
	}
	public void setStAccoutInfo(TRom.RomAccountInfo stAccoutInfo)
	{
		this.stAccoutInfo = stAccoutInfo;
	}
	public ArrayList<String> getVTrackId()
	{
		return this.vTrackId;
	}
	public void setVTrackId(ArrayList<String> vTrackId)
	{
		this.vTrackId = vTrackId;
	}

	public boolean equals(Object o)
	{
		if(o==null) return false;
		GetRunTrackDetailReq t = (GetRunTrackDetailReq) o;
		return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo))
				&& (JceUtil.equals(this.stAccoutInfo, t.stAccoutInfo))
				&& (JceUtil.equals(this.vTrackId, t.vTrackId));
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
			return 0;
		}
	}

	/**
	 * Shallow copy: the clone refers to the same base info, account info and id list as the
	 * original, so a change to the list through one object is seen through the other.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = (GetRunTrackDetailReq) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Fields go out in tag order 0, 1, 2, and readFrom matches on those same tag numbers, so the
	 * two methods have to keep them in step.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if(null != this.stRomBaseInfo)
		{
			_os.write(this.stRomBaseInfo, 0);
		}
		if(null != this.stAccoutInfo)
		{
			_os.write(this.stAccoutInfo, 1);
		}
		if(null != this.vTrackId)
		{
			_os.write(this.vTrackId, 2);
		}
	}

	static RomBaseInfo cache_stRomBaseInfo;
	static TRom.RomAccountInfo cache_stAccoutInfo;
	static ArrayList<String> cache_vTrackId;


	public void readFrom(JceInputStream _is)
	{
		if (null == cache_stRomBaseInfo) 
		{
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);

		if (null == cache_stAccoutInfo) 
		{
			cache_stAccoutInfo = new TRom.RomAccountInfo();
		}
		this.stAccoutInfo = (TRom.RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);

		// The template list gets one empty string so the stream read has an element of the
		// expected type to model the entries on; it is built once and kept for every later read.
		if (null == cache_vTrackId) 
		{
			cache_vTrackId = new ArrayList<String>();
			String _elem0;
			_elem0 = "";
			cache_vTrackId.add(_elem0);
		}
		this.vTrackId = (ArrayList<String>) _is.read(cache_vTrackId, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stAccoutInfo, "stAccoutInfo");
		_ds.display(this.vTrackId, "vTrackId");
	}

	/**
	 * Every field but the last passes true, so a separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stAccoutInfo, true);
		_ds.displaySimple(this.vTrackId, false);
	}
}
