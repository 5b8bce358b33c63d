/*
 * Returns one page of run tracks: a result code, a last timestamp to continue paging from, a list
 * of SimpleRunTrack items and a remaining count. writeTo always writes tags 0, 1 and 3, and writes
 * the list at tag 2 only when it is non-null. readFrom reads tags 0 to 3 in that order, all as
 * optional. The list is decoded against a static one-element template that is built on the first
 * read and shared by every instance.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetRunTrackListRsp extends JceStruct implements Cloneable
{
	public int iRetCode = 0;
	//返回最后跑步记录的时间戳。
	//iOrder=0 ： 普通从时间顺序   降序。返回最后的时间戳
	//iOrder=1 ： 从时间顺序       升序。返回最大的抓取的 GroupId
	public long lLastTimeStamp = 0L;

	//每条跑步记录结构体
	public ArrayList<SimpleRunTrack> vDatas = null;

	//剩余的跑步记录数，0-没有。
	public int iChangeRemains = 0;

	public GetRunTrackListRsp()
	{
	}

	public String className()
	{
		return "TRom.run.GetRunTrackListRsp";
	}

	public String fullClassName()
	{
		return "TRom.run.GetRunTrackListRsp";
	}
	/**
	 * Stores vDatas by reference, so later edits to the passed list show up in this response.
	 */
	public GetRunTrackListRsp(int iRetCode, long lLastTimeStamp, ArrayList<SimpleRunTrack> vDatas, int iChangeRemains)
	{
		this.iRetCode=iRetCode;
		this.lLastTimeStamp=lLastTimeStamp;
		this.vDatas=vDatas;
		this.iChangeRemains=iChangeRemains;
	}
	public int getIRetCode()
	{
		return this.iRetCode;
	}
	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}
	public long getLLastTimeStamp()
	{
		return this.lLastTimeStamp;
	}
	public void setLLastTimeStamp(long lLastTimeStamp)
	{
		this.lLastTimeStamp = lLastTimeStamp;
	}
	public ArrayList<SimpleRunTrack> getVDatas()
	{
		return this.vDatas;
	}
	public void setVDatas(ArrayList<SimpleRunTrack> vDatas)
	{
		this.vDatas = vDatas;
	}
	public int getIChangeRemains()
	{
		return this.iChangeRemains;
	}
	public void setIChangeRemains(int iChangeRemains)
	{
		this.iChangeRemains = iChangeRemains;
	}

	public boolean equals(Object o)
	{
		if(o==null) return false;
		GetRunTrackListRsp t = (GetRunTrackListRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode))
				&& (JceUtil.equals(this.lLastTimeStamp, t.lLastTimeStamp))
				&& (JceUtil.equals(this.vDatas, t.vDatas))
				&& (JceUtil.equals(this.iChangeRemains, t.iChangeRemains));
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
	 * Shallow copy: the clone and the original share one vDatas list and its SimpleRunTrack items.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = (GetRunTrackListRsp) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Tag 2 is skipped when vDatas is null, but iChangeRemains still goes out at tag 3, so the
	 * stream can hold tags 0, 1 and 3 with no tag 2.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iRetCode, 0);
		_os.write(this.lLastTimeStamp, 1);
		if(null != this.vDatas)
		{
			_os.write(this.vDatas, 2);
		}
		_os.write(this.iChangeRemains, 3);
	}

	static ArrayList<SimpleRunTrack> cache_vDatas;



	/**
	 * A missing tag leaves its field as it was; for example, on a new instance a stream without
	 * tag 3 leaves iChangeRemains at 0.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.iRetCode = _is.read(this.iRetCode, 0, false);
		this.lLastTimeStamp = _is.read(this.lLastTimeStamp, 1, false);

		// One default SimpleRunTrack in the template gives the list read its element type; the
		// template is created once and then reused.
		if (null == cache_vDatas) 
		{
			cache_vDatas = new ArrayList<SimpleRunTrack>();
			SimpleRunTrack _elem0;
			_elem0 = new SimpleRunTrack();
			cache_vDatas.add(_elem0);
		}
		this.vDatas = (ArrayList<SimpleRunTrack>) _is.read(cache_vDatas, 2, false);
		this.iChangeRemains = _is.read(this.iChangeRemains, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.iRetCode, "iRetCode");
		_ds.display(this.lLastTimeStamp, "lLastTimeStamp");
		_ds.display(this.vDatas, "vDatas");
		_ds.display(this.iChangeRemains, "iChangeRemains");
	}

	/**
	 * vDatas passes true because iChangeRemains is printed after it.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.displaySimple(this.iRetCode, true);
		_ds.displaySimple(this.lLastTimeStamp, true);
		_ds.displaySimple(this.vDatas, true);
		_ds.displaySimple(this.iChangeRemains, false);
	}
}
