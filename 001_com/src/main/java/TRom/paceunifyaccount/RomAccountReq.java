/*
 * Carries a request made of a base-info struct, an account-info struct, an action type and an
 * integer-to-integer switch map, encoded as a JCE struct under tags 0 to 3. writeTo skips either
 * struct or the map when it is null, and readFrom reads every tag as optional. readFrom relies on
 * static prototype objects that tell the stream which type to build for each nested tag. The
 * account field is typed TRom.RomAccountInfo, not the RomAccountInfo class declared in this
 * package, and the two must not be swapped.
 */
package TRom.paceunifyaccount;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取rolid的请求. 
 */
public final class RomAccountReq extends JceStruct implements Cloneable
{
	/**
	 * 基本信息
	 * @default null
	 */
	public RomBaseInfo stRomBaseInfo;
	/**
	 * 罗马账号信息
	 * @default null
	 */
	public TRom.RomAccountInfo stRomAccountInfo;
	/**
	 * 操作类型，参考 E_ROM_ACCOUNT_ACT_TYPE
	 * @default Check
	 */
	public int eActType;
	/**
	 * 不同类型访问同一接口，通过这个值做区分. 
	 * @default null
	 */
	public Map<Integer, Integer> mSwitchByDataType;

	public String className()
	{
		return "paceunifyaccount.RomAccountReq";
	}

	public String fullClassName()
	{
		return "paceunifyaccount.RomAccountReq";
	}

	/**
	 * Leaves both structs and the map null, so a default request encodes tag 2 alone. eActType
	 * starts at the check action of E_ROM_ACCOUNT_ACT_TYPE.
	 */
	public RomAccountReq()
	{
		this.stRomBaseInfo = null;
		this.stRomAccountInfo = null;
		this.eActType = TRom.E_ROM_ACCOUNT_ACT_TYPE.E_ROM_ACCOUNT_ACT_CHECK.value();
		this.mSwitchByDataType = null;
	}
	
	public RomAccountReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stRomAccountInfo, int eActType, Map<Integer, Integer> mSwitchByDataType)
	{
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.eActType = eActType;
		this.mSwitchByDataType = mSwitchByDataType;
	}

	public RomBaseInfo getStRomBaseInfo()
	{
		return stRomBaseInfo;
	}

	public void setStRomBaseInfo( RomBaseInfo stRomBaseInfo )
	{
		this.stRomBaseInfo = stRomBaseInfo;
	}

	public TRom.RomAccountInfo getStRomAccountInfo()
	{
		return stRomAccountInfo;
	}

	public void setStRomAccountInfo( TRom.RomAccountInfo stRomAccountInfo )
	{
		this.stRomAccountInfo = stRomAccountInfo;
	}

	public int getEActType()
	{
		return eActType;
	}

	public void setEActType( int eActType )
	{
		this.eActType = eActType;
	}

	public Map<Integer, Integer> getMSwitchByDataType()
	{
		return mSwitchByDataType;
	}

	public void setMSwitchByDataType( Map<Integer, Integer> mSwitchByDataType )
	{
		this.mSwitchByDataType = mSwitchByDataType;
	}


	/**
	 * Compares the nested structs, the action type and the map through JceUtil.equals and stops at
	 * the first field that differs; a null argument returns false.
	 */
	public boolean equals( Object o )
	{
		if(o == null)
		{
			return false;
		}
		RomAccountReq tc = ( RomAccountReq ) o;

		return ( JceUtil.equals( this.stRomBaseInfo,tc.stRomBaseInfo ) )
		&& ( JceUtil.equals( this.stRomAccountInfo,tc.stRomAccountInfo ) )
		&& ( JceUtil.equals( this.eActType,tc.eActType ) )
		&& ( JceUtil.equals( this.mSwitchByDataType,tc.mSwitchByDataType ) )
		;
	}

	/**
	 * 该方法当前未实现
	 * 
	 * @return 始终为 0
	 */
	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception( "Need define key first!" );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone is shallow, so the copy shares the same nested structs and map object with the
	 * original, and a change to the map through one is visible through the other.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch( CloneNotSupportedException e )
		{
			assert false;
		}
		return o;
	}

	/**
	 * Only eActType is written unconditionally; the other fields are written only when they are
	 * set.
	 */
	public void writeTo( JceOutputStream _os )
	{
		if( null != this.stRomBaseInfo )
		{
			_os.write( this.stRomBaseInfo,0 );
		}
		if( null != this.stRomAccountInfo )
		{
			_os.write( this.stRomAccountInfo,1 );
		}
		_os.write( this.eActType,2 );
		if( null != this.mSwitchByDataType )
		{
			_os.write( this.mSwitchByDataType,3 );
		}
	}

	/**
	 * These static prototypes are shared by every instance. readFrom creates each one on first use
	 * and passes it to the stream as the type template for its tag.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static TRom.RomAccountInfo cache_stRomAccountInfo;
	static int cache_eActType;
	static Map<Integer, Integer> cache_mSwitchByDataType;
	/**
	 * Fields are decoded in tag order 0 to 3. Each nested struct is read through its prototype and
	 * cast back to the field type, and eActType keeps its current value when tag 2 is absent.
	 */
	public void readFrom( JceInputStream _is )
	{
		if(null == cache_stRomBaseInfo)
		{
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		this.stRomBaseInfo = ( RomBaseInfo ) _is.read( cache_stRomBaseInfo, 0, false );
		if(null == cache_stRomAccountInfo)
		{
			cache_stRomAccountInfo = new TRom.RomAccountInfo();
		}
		this.stRomAccountInfo = ( TRom.RomAccountInfo ) _is.read( cache_stRomAccountInfo, 1, false );
		this.eActType = _is.read( this.eActType, 2, false );
		if( null == cache_mSwitchByDataType )
		{
			// template entry so the stream knows the key and value types
			cache_mSwitchByDataType = new HashMap<Integer, Integer>();
			Integer key = 0 ;
			Integer value = 0 ;
			cache_mSwitchByDataType.put( key, value );
		}
		// The unchecked cast depends on the template map holding an Integer key and an Integer
		// value.
		this.mSwitchByDataType = ( Map<Integer, Integer> ) _is.read( cache_mSwitchByDataType, 3, false );
	}

	public void display( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.stRomBaseInfo, "stRomBaseInfo" );
		_ds.display( this.stRomAccountInfo, "stRomAccountInfo" );
		_ds.display( this.eActType, "eActType" );
		_ds.display( this.mSwitchByDataType, "mSwitchByDataType" );
	}
	
	/**
	 * The flag is false only for the map, so the output has no separator after the last value.
	 */
	public void displaySimple( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.displaySimple(this.stRomBaseInfo, true);
		_ds.displaySimple(this.stRomAccountInfo, true);
		_ds.displaySimple(this.eActType, true);
		_ds.displaySimple(this.mSwitchByDataType, false);
	}


}
