/*
 * Holds one track's result code and its track data, and serves as the element type of the list in
 * GetRunTrackDetailRsp. writeTo always emits the code at tag 0, and emits the data at tag 1 only
 * if it is set. readFrom reads both tags as optional, using a static RunTrackData template that is
 * created on the first read and reused afterwards.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRunTrackDetailRspItem extends JceStruct implements Cloneable
{
	public int iRetCode = 0;
	/**
	 * Null until it is set or read, and left out of the written stream while it is null.
	 */
	public RunTrackData stRunTrackData = null;

	public GetRunTrackDetailRspItem()
	{
	}

	public String className()
	{
		return "TRom.run.GetRunTrackDetailRspItem";
	}

	public String fullClassName()
	{
		return "TRom.run.GetRunTrackDetailRspItem";
	}
	public GetRunTrackDetailRspItem(int iRetCode, RunTrackData stRunTrackData)
	{
		this.iRetCode=iRetCode;
		this.stRunTrackData=stRunTrackData;
	}
	public int getIRetCode()
	{
		return this.iRetCode;
	}
	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}
	public RunTrackData getStRunTrackData()
	{
		return this.stRunTrackData;
	}
	public void setStRunTrackData(RunTrackData stRunTrackData)
	{
		this.stRunTrackData = stRunTrackData;
	}

	public boolean equals(Object o)
	{
		if(o==null) return false;
		GetRunTrackDetailRspItem t = (GetRunTrackDetailRspItem) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode))
				&& (JceUtil.equals(this.stRunTrackData, t.stRunTrackData));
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
	 * Shallow copy, so stRunTrackData is shared with the original.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = (GetRunTrackDetailRspItem) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iRetCode, 0);
		if(null != this.stRunTrackData)
		{
			_os.write(this.stRunTrackData, 1);
		}
	}

	/**
	 * Shared by all instances; readFrom creates it lazily and passes it only as the read template
	 * for tag 1.
	 */
	static RunTrackData cache_stRunTrackData;



	/**
	 * The read order mirrors writeTo: tag 0 first, then tag 1.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.iRetCode = _is.read(this.iRetCode, 0, false);

		if (null == cache_stRunTrackData) 
		{
			cache_stRunTrackData = new RunTrackData();
		}
		this.stRunTrackData = (RunTrackData) _is.read(cache_stRunTrackData, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.iRetCode, "iRetCode");
		_ds.display(this.stRunTrackData, "stRunTrackData");
	}

	/**
	 * Prints the code, then a separator, then the track data.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.displaySimple(this.iRetCode, true);
		_ds.displaySimple(this.stRunTrackData, false);
	}
}
