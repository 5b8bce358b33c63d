/*
 * Carries an account request in the Jce wire format: base request info, account info, an action
 * type and a map of per-data-type switches. writeTo encodes these fields under tags 0 to 3, and
 * readFrom decodes the same tags, so the two methods must change together. display and
 * displaySimple render the same four fields for logs. Static prototype objects, shared by every
 * instance, tell readFrom the shape of the nested structs and of the map.
 */
package TRom.paceaccount;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public final class RomAccountReq extends JceStruct implements Cloneable
{
	/**
	 * 基础请求信息
	 * 
	 */
	public RomBaseInfo stRomBaseInfo = null;
	/**
	 * 账号信息
	 * 
	 */
	public TRom.RomAccountInfo stRomAccountInfo = null;
	/**
	 * 参见 E_ROM_ACCOUNT_ACT_TYPE
	 * 
	 */
	public int eActType = TRom.E_ROM_ACCOUNT_ACT_TYPE.E_ROM_ACCOUNT_ACT_CHECK.value();
	/**
	 * 各app自定义数据类型
	 * 
	 */
	public Map<Integer, Integer> mSwitchByDataType = null;

	public RomAccountReq()
	{
	}

	/**
	 * Stores the given references as they are, so the caller and this request share the nested
	 * structs and the map.
	 */
	public RomAccountReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stRomAccountInfo, int eActType, Map<Integer, Integer> mSwitchByDataType)
	{
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.eActType = eActType;
		this.mSwitchByDataType = mSwitchByDataType;
	}

	public String className()
	{
		return "paceaccount.RomAccountReq";
	}

	public String fullClassName()
	{
		return "paceaccount.RomAccountReq";
	}

	public RomBaseInfo getStRomBaseInfo()
	{
		return stRomBaseInfo;
	}

	public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
	{
		this.stRomBaseInfo = stRomBaseInfo;
	}

	public TRom.RomAccountInfo getStRomAccountInfo()
	{
		return stRomAccountInfo;
	}

	public void setStRomAccountInfo(TRom.RomAccountInfo stRomAccountInfo)
	{
		this.stRomAccountInfo = stRomAccountInfo;
	}

	public int getEActType()
	{
		return eActType;
	}

	public void setEActType(int eActType)
	{
		this.eActType = eActType;
	}

	public Map<Integer, Integer> getMSwitchByDataType()
	{
		return mSwitchByDataType;
	}

	public void setMSwitchByDataType(Map<Integer, Integer> mSwitchByDataType)
	{
		this.mSwitchByDataType = mSwitchByDataType;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		RomAccountReq t = (RomAccountReq) o;
		// Equal only when all four fields match under JceUtil.equals, checked in tag order.
		return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo)) && (JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo)) && (JceUtil.equals(this.eActType, t.eActType)) && (JceUtil.equals(this.mSwitchByDataType, t.mSwitchByDataType));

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
			// Object.clone makes a shallow copy, so the clone shares stRomBaseInfo,
			// stRomAccountInfo and the map with this request.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Null fields are left out of the stream, so a reader finds those tags absent. eActType is
		// a primitive and is always written under tag 2.
		if (null != this.stRomBaseInfo)
		{
			_os.write(this.stRomBaseInfo, 0);
		}
		if (null != this.stRomAccountInfo)
		{
			_os.write(this.stRomAccountInfo, 1);
		}
		_os.write(this.eActType, 2);
		if (null != this.mSwitchByDataType)
		{
			_os.write(this.mSwitchByDataType, 3);
		}
	}

	/**
	 * These are prototype objects that readFrom passes to the stream to show each tag's type. Each
	 * is created on first use and then shared by all instances.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static TRom.RomAccountInfo cache_stRomAccountInfo;
	static int cache_eActType;
	static Map<Integer, Integer> cache_mSwitchByDataType;

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_stRomBaseInfo)
		{
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
		if (null == cache_stRomAccountInfo)
		{
			cache_stRomAccountInfo = new TRom.RomAccountInfo();
		}
		this.stRomAccountInfo = (TRom.RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);
		// The current eActType is passed as the fallback, so the field keeps its value when the
		// optional tag 2 is missing.
		this.eActType = _is.read(this.eActType, 2, false);
		if (null == cache_mSwitchByDataType)
		{
			// sample entry tells the reader the key and value types of the map
			cache_mSwitchByDataType = new HashMap<Integer, Integer>();
			Integer key = 0;
			Integer value = 0;
			cache_mSwitchByDataType.put(key, value);
		}
		this.mSwitchByDataType = (Map<Integer, Integer>) _is.read(cache_mSwitchByDataType, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
		_ds.display(this.stRomAccountInfo, "stRomAccountInfo");
		_ds.display(this.eActType, "eActType");
		_ds.display(this.mSwitchByDataType, "mSwitchByDataType");
	}

	/**
	 * Writes values only, in tag order. The true flag on every field except the last asks the
	 * displayer for a separator after it.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stRomAccountInfo, true);
		_ds.displaySimple(this.eActType, true);
		_ds.displaySimple(this.mSwitchByDataType, false);
	}

}
