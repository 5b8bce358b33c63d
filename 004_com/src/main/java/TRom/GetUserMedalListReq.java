/*
 * Builds a JCE request with six tagged fields: two optional nested structs at tags 0 and 1, then
 * iBatchSize, lTimeStamp, iOrder and device_type at tags 2 to 5. writeTo skips the structs when
 * they are null but always writes the four numbers. readFrom reads tags 0 to 5 in the same order
 * into the public fields. Both constructors preset iBatchSize to 10 and the rest to zero or null,
 * so a request built without arguments still carries a batch size of 10. Static caches shared by
 * all instances supply the struct types for tags 0 and 1.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserMedalListReq extends JceStruct implements Cloneable
{

	static RomBaseInfo cache_stRomBaseInfo;
	static RomAccountInfo cache_stAccoutInfo;

	public String className()
	{
		return "TRom.GetUserMedalListReq";
	}

	public String fullClassName()
	{
		return "TRom.GetUserMedalListReq";
	}

	/**
	 * These defaults also act as fallbacks in readFrom: if a message is missing tag 2, iBatchSize
	 * stays at 10 on a freshly built instance.
	 */
	public GetUserMedalListReq()
	{
		stRomBaseInfo = null;
		stAccoutInfo = null;
		iBatchSize = 10L;
		lTimeStamp = 0L;
		iOrder = 0;
		device_type = 0;
	}

	public GetUserMedalListReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo, long iBatchSize, long lTimeStamp, int iOrder, int device_type)
	{
		this.stRomBaseInfo = null;
		this.stAccoutInfo = null;
		this.iBatchSize = 10L;
		this.lTimeStamp = 0L;
		this.iOrder = 0;
		this.device_type = 0;
		this.stRomBaseInfo = stRomBaseInfo;
		this.stAccoutInfo = stAccoutInfo;
		this.iBatchSize = iBatchSize;
		this.lTimeStamp = lTimeStamp;
		this.iOrder = iOrder;
		this.device_type = device_type;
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

	public long getIBatchSize()
	{
		return iBatchSize;
	}

	public void setIBatchSize(long iBatchSize)
	{
		this.iBatchSize = iBatchSize;
	}

	public long getLTimeStamp()
	{
		return lTimeStamp;
	}

	public void setLTimeStamp(long lTimeStamp)
	{
		this.lTimeStamp = lTimeStamp;
	}

	public int getIOrder()
	{
		return iOrder;
	}

	public void setIOrder(int iOrder)
	{
		this.iOrder = iOrder;
	}

	public int getDevice_type()
	{
		return device_type;
	}

	public void setDevice_type(int device_type)
	{
		this.device_type = device_type;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		else
		{
			GetUserMedalListReq t = (GetUserMedalListReq) o;
			// Compares all six fields in declaration order with JceUtil.equals and stops at the
			// first mismatch; a null argument yields false.
			return JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(stAccoutInfo, t.stAccoutInfo) && JceUtil.equals(iBatchSize, t.iBatchSize) && JceUtil.equals(lTimeStamp, t.lTimeStamp) && JceUtil.equals(iOrder, t.iOrder) && JceUtil.equals(device_type, t.device_type);
		}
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

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (stRomBaseInfo != null)
		{
			_os.write(stRomBaseInfo, 0);
		}
		if (stAccoutInfo != null)
		{
			_os.write(stAccoutInfo, 1);
		}
		// These tag numbers must match readFrom and the peer's definition; renumbering on one side
		// would put values into the wrong fields.
		_os.write(iBatchSize, 2);
		_os.write(lTimeStamp, 3);
		_os.write(iOrder, 4);
		_os.write(device_type, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_stRomBaseInfo == null)
		{
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
		if (cache_stAccoutInfo == null)
		{
			cache_stAccoutInfo = new RomAccountInfo();
		}
		stAccoutInfo = (RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);
		// Each read passes the field's current value and marks the tag optional, so a missing tag
		// keeps that value; on a new object iBatchSize stays 10 and lTimeStamp stays 0.
		iBatchSize = _is.read(iBatchSize, 2, false);
		lTimeStamp = _is.read(lTimeStamp, 3, false);
		iOrder = _is.read(iOrder, 4, false);
		device_type = _is.read(device_type, 5, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stRomBaseInfo, "stRomBaseInfo");
		_ds.display(stAccoutInfo, "stAccoutInfo");
		_ds.display(iBatchSize, "iBatchSize");
		_ds.display(lTimeStamp, "lTimeStamp");
		_ds.display(iOrder, "iOrder");
		_ds.display(device_type, "device_type");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but the last passes true as the separator flag, and device_type passes
		// false; keep this pattern if a field is appended after it.
		_ds.displaySimple(stRomBaseInfo, true);
		_ds.displaySimple(stAccoutInfo, true);
		_ds.displaySimple(iBatchSize, true);
		_ds.displaySimple(lTimeStamp, true);
		_ds.displaySimple(iOrder, true);
		_ds.displaySimple(device_type, false);
	}

	public RomBaseInfo stRomBaseInfo;
	public RomAccountInfo stAccoutInfo;
	public long iBatchSize;
	public long lTimeStamp;
	public int iOrder;
	public int device_type;
}
