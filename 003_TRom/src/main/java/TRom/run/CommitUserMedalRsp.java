/*
 * Holds the reply to a medal commit: an overall return code and one result item per medal, under
 * Jce tags 0 and 1. writeTo always writes the code and writes the list only when it is non-null.
 * readFrom reads both back, using a lazily built static list with one CommitUserMedalRspItem as
 * the element template. equals compares the two fields, and the display methods print them in tag
 * order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommitUserMedalRsp extends JceStruct implements Cloneable
{
	/**
	 * 返回码
	 */
	public int iRetCode = 0;
	/**
	 * 各奖牌颁发返回信息
	 */
	public ArrayList<CommitUserMedalRspItem> vRsp = null;

	public String className()
	{
		return "TRom.run.CommitUserMedalRsp";
	}
	public String fullClassName()
	{
		return "TRom.run.CommitUserMedalRsp";
	}
	public CommitUserMedalRsp()
	{
	}
	public CommitUserMedalRsp(int iRetCode,
			ArrayList<CommitUserMedalRspItem> vRsp)
	{
		this.iRetCode = iRetCode;
		this.vRsp = vRsp;
	}
	public int getIRetCode()
	{
		return iRetCode;
	}
	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}
	public ArrayList<CommitUserMedalRspItem> getVRsp()
	{
		return vRsp;
	}
	public void setVRsp(ArrayList<CommitUserMedalRspItem> vRsp)
	{
		this.vRsp = vRsp;
	}
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		CommitUserMedalRsp t = (CommitUserMedalRsp) o;
		// The int code goes through JceUtil.equals just like the list, and both must match.
		return (JceUtil.equals(this.iRetCode, t.iRetCode) && JceUtil.equals(
				this.vRsp, t.vRsp));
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
	public java.lang.Object clone()
	{
		java.lang.Object o = null;
		try
		{
			// The copy is shallow, so the clone and the original share one vRsp list.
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
		// An int has no null state, so tag 0 is written even when the code is 0.
		_os.write(this.iRetCode, 0);
		if (null != this.vRsp)
		{
			_os.write(this.vRsp, 1);
		}
	}
	static ArrayList<CommitUserMedalRspItem> cache_vRsp;
	public void readFrom(JceInputStream _is)
	{
		// The current value is passed as the default, so it is kept when tag 0 is absent from the
		// stream.
		this.iRetCode = _is.read(this.iRetCode, 0, false);
		if (null == cache_vRsp)
		{
			// Built once and shared by all instances; its single item only tells the reader what
			// element type to decode.
			cache_vRsp = new ArrayList<CommitUserMedalRspItem>();
			CommitUserMedalRspItem rspItem = new CommitUserMedalRspItem();
			cache_vRsp.add(rspItem);
		}
		this.vRsp = (ArrayList<CommitUserMedalRspItem>) _is.read(cache_vRsp, 1,
				false);
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRetCode, "iRetCode");
		_ds.display(this.vRsp, "vRsp");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRetCode, true);
		_ds.displaySimple(this.vRsp, false);
	}
}
