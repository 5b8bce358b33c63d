/*
 * Requests one batch of run tracks for an account, with paging, ordering, a deletion filter and a
 * device type. writeTo emits the two info structs at tags 0 and 1 only when they are set, then
 * always writes the five primitive fields at tags 2 to 6. readFrom reads the same seven tags, all
 * as optional. A missing tag keeps the field's current value, so a fresh instance falls back to
 * the declared defaults: batch size 10, timestamp 0, filtering on, order 0 and device type 0.
 */
package TRom.run;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRunTrackListReq extends JceStruct implements Cloneable
{
	//基础信息
	public RomBaseInfo stRomBaseInfo = null;

	//用户
	public TRom.RomAccountInfo stAccoutInfo = null;

	//一批的数量
	public long iBatchSize = 10L;

	//第一次取的时候为0。下次取的时候，为上次返回的LastTimeStamp.
	public long lTimeStamp = 0L;

	//是否过滤掉被删除的项目
	public boolean bFilterDeleted = true;

	//0 ： 普通从时间顺序   降序。
	//1 ： 从时间顺序       升序。
	public int iOrder = 0;
	
	//0表示ROM，其他为 GPS、Gsensor
	public int device_type = 0;

	public GetRunTrackListReq()
	{
	}

	public String className()
	{
		return "TRom.run.GetRunTrackListReq";
	}

	public String fullClassName()
	{
		return "TRom.run.GetRunTrackListReq";
	}
	/**
	 * All seven values are assigned exactly as given; nothing is checked, so an iOrder or
	 * device_type outside the values noted on the fields passes through unchanged.
	 */
	public GetRunTrackListReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stAccoutInfo, long iBatchSize, long lTimeStamp, boolean bFilterDeleted, int iOrder, int device_type)
	{
		this.stRomBaseInfo=stRomBaseInfo;
		this.stAccoutInfo=stAccoutInfo;
		this.iBatchSize=iBatchSize;
		this.lTimeStamp=lTimeStamp;
		this.bFilterDeleted=bFilterDeleted;
		this.iOrder=iOrder;
		this.device_type=device_type;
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
	public long getIBatchSize()
	{
		return this.iBatchSize;
	}
	public void setIBatchSize(long iBatchSize)
	{
		this.iBatchSize = iBatchSize;
	}
	public long getLTimeStamp()
	{
		return this.lTimeStamp;
	}
	public void setLTimeStamp(long lTimeStamp)
	{
		this.lTimeStamp = lTimeStamp;
	}
	public boolean getBFilterDeleted()
	{
		return this.bFilterDeleted;
	}
	public void setBFilterDeleted(boolean bFilterDeleted)
	{
		this.bFilterDeleted = bFilterDeleted;
	}
	public int getIOrder()
	{
		return this.iOrder;
	}
	public void setIOrder(int iOrder)
	{
		this.iOrder = iOrder;
	}
	public int getDevice_type()
	{
		return this.device_type;
	}
	public void setDevice_type(int device_type)
	{
		this.device_type = device_type;
	}

	/**
	 * Compares all seven fields in turn and stops at the first mismatch.
	 */
	public boolean equals(Object o)
	{
		if(o==null) return false;
		GetRunTrackListReq t = (GetRunTrackListReq) o;
		return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo))
				&& (JceUtil.equals(this.stAccoutInfo, t.stAccoutInfo))
				&& (JceUtil.equals(this.iBatchSize, t.iBatchSize))
				&& (JceUtil.equals(this.lTimeStamp, t.lTimeStamp))
				&& (JceUtil.equals(this.bFilterDeleted, t.bFilterDeleted))
				&& (JceUtil.equals(this.iOrder, t.iOrder))
				&& (JceUtil.equals(this.device_type, t.device_type));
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
	 * Shallow copy: the primitives are copied, but the two info structs are shared with the
	 * original.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = (GetRunTrackListReq) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	/**
	 * A null info struct is skipped rather than written, so the receiver sees that tag as absent.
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
		// Unlike the structs, these primitives are written every time, even when they still hold
		// their defaults.
		_os.write(this.iBatchSize, 2);
		_os.write(this.lTimeStamp, 3);
		_os.write(this.bFilterDeleted, 4);
		_os.write(this.iOrder, 5);
		_os.write(this.device_type, 6);
	}

	/**
	 * Lazily built templates for tags 0 and 1, shared by all instances. The primitive tags need no
	 * template because readFrom passes the current field value instead.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static TRom.RomAccountInfo cache_stAccoutInfo;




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
		// Each primitive read passes the field's own value as the default. For a new instance read
		// from a stream that carries only tags 0 and 1, iBatchSize stays 10 and bFilterDeleted
		// stays true.
		this.iBatchSize = _is.read(this.iBatchSize, 2, false);
		this.lTimeStamp = _is.read(this.lTimeStamp, 3, false);
		this.bFilterDeleted = _is.read(this.bFilterDeleted, 4, false);
		this.iOrder = _is.read(this.iOrder, 5, false);
		this.device_type = _is.read(this.device_type, 6, false);
	}

	/**
	 * Prints each field with its name, in tag order.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stAccoutInfo, "stAccoutInfo");
		_ds.display(this.iBatchSize, "iBatchSize");
		_ds.display(this.lTimeStamp, "lTimeStamp");
		_ds.display(this.bFilterDeleted, "bFilterDeleted");
		_ds.display(this.iOrder, "iOrder");
		_ds.display(this.device_type, "device_type");
	}

	/**
	 * Only device_type, the last field, passes false, so no separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stAccoutInfo, true);
		_ds.displaySimple(this.iBatchSize, true);
		_ds.displaySimple(this.lTimeStamp, true);
		_ds.displaySimple(this.bFilterDeleted, true);
		_ds.displaySimple(this.iOrder, true);
		_ds.displaySimple(this.device_type, false);
	}
}
