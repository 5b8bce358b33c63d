/*
 * Wraps a result code and a list of per-track items, written as tag 0 and, when the list is
 * non-null, tag 1. readFrom reads both tags as optional. It decodes the list against a static
 * one-element template that is built on the first read and shared by all instances. Each list
 * element is a GetRunTrackDetailRspItem that carries its own code and track data.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetRunTrackDetailRsp extends JceStruct implements Cloneable
{
	public int iRetCode = 0;
	public ArrayList<GetRunTrackDetailRspItem> vRsp = null;

	public GetRunTrackDetailRsp()
	{
	}

	public String className()
	{
		return "TRom.run.GetRunTrackDetailRsp";
	}

	public String fullClassName()
	{
		return "TRom.run.GetRunTrackDetailRsp";
	}
	public GetRunTrackDetailRsp(int iRetCode, ArrayList<GetRunTrackDetailRspItem> vRsp)
	{
		this.iRetCode=iRetCode;
		this.vRsp=vRsp;
	}
	public int getIRetCode()
	{
		return this.iRetCode;
	}
	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}
	public ArrayList<GetRunTrackDetailRspItem> getVRsp()
	{
		return this.vRsp;
	}
	public void setVRsp(ArrayList<GetRunTrackDetailRspItem> vRsp)
	{
		this.vRsp = vRsp;
	}

	public boolean equals(Object o)
	{
		if(o==null) return false;
		GetRunTrackDetailRsp t = (GetRunTrackDetailRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode))
				&& (JceUtil.equals(this.vRsp, t.vRsp));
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
	 * Shallow copy; the clone shares the same vRsp list and the items inside it.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = (GetRunTrackDetailRsp) super.clone();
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
		if(null != this.vRsp)
		{
			_os.write(this.vRsp, 1);
		}
	}

	static ArrayList<GetRunTrackDetailRspItem> cache_vRsp;



	/**
	 * A stream without tag 0 leaves iRetCode at whatever value it held before the call.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.iRetCode = _is.read(this.iRetCode, 0, false);

		// The template list holds one empty item so the stream read has an element of the right
		// type to decode entries into; it is created only on the first call.
		if (null == cache_vRsp) 
		{
			cache_vRsp = new ArrayList<GetRunTrackDetailRspItem>();
			GetRunTrackDetailRspItem _elem0;
			_elem0 = new GetRunTrackDetailRspItem();
			cache_vRsp.add(_elem0);
		}
		this.vRsp = (ArrayList<GetRunTrackDetailRspItem>) _is.read(cache_vRsp, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.iRetCode, "iRetCode");
		_ds.display(this.vRsp, "vRsp");
	}

	/**
	 * The true after iRetCode adds a separator between the two printed values.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.displaySimple(this.iRetCode, true);
		_ds.displaySimple(this.vRsp, false);
	}
}
