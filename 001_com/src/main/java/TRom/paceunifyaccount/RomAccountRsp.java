/*
 * Holds a reply made of a user id string, a long id and a new-user flag, encoded as a JCE struct
 * under tags 0, 1 and 2. writeTo omits sUserId when it is null but always writes the long and the
 * boolean. readFrom reads all three tags as optional, so the long and the boolean keep their
 * current values when their tags are absent.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取账号信息的回复，成功则返回rolid. 
 */
public final class RomAccountRsp extends JceStruct implements Cloneable
{
	/**
	 * @default ""
	 */
	public String sUserId;
	/**
	 * @default 0
	 */
	public long iRomId;
	/**
	 * @default false
	 */
	public boolean bNewUser;

	public String className()
	{
		return "paceunifyaccount.RomAccountRsp";
	}

	public String fullClassName()
	{
		return "paceunifyaccount.RomAccountRsp";
	}

	/**
	 * The defaults (empty string, 0 and false) are what a decode into a new object leaves in place
	 * for any absent tag among 1 and 2.
	 */
	public RomAccountRsp()
	{
		this.sUserId = "";
		this.iRomId = 0L;
		this.bNewUser = false;
	}
	
	public RomAccountRsp(String sUserId, long iRomId, boolean bNewUser)
	{
		this.sUserId = sUserId;
		this.iRomId = iRomId;
		this.bNewUser = bNewUser;
	}

	public String getSUserId()
	{
		return sUserId;
	}

	public void setSUserId( String sUserId )
	{
		this.sUserId = sUserId;
	}

	public long getIRomId()
	{
		return iRomId;
	}

	public void setIRomId( long iRomId )
	{
		this.iRomId = iRomId;
	}

	public boolean getBNewUser()
	{
		return bNewUser;
	}

	public void setBNewUser( boolean bNewUser )
	{
		this.bNewUser = bNewUser;
	}


	/**
	 * Compares the three fields in order through JceUtil.equals; a null argument returns false.
	 */
	public boolean equals( Object o )
	{
		if(o == null)
		{
			return false;
		}
		RomAccountRsp tc = ( RomAccountRsp ) o;

		return ( JceUtil.equals( this.sUserId,tc.sUserId ) )
		&& ( JceUtil.equals( this.iRomId,tc.iRomId ) )
		&& ( JceUtil.equals( this.bNewUser,tc.bNewUser ) )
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
	 * Returns a field-by-field copy from Object.clone; an assertion marks the catch branch as
	 * unreachable.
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
	 * iRomId is written as a long, so ids above the int range are kept through a write-and-read
	 * round trip.
	 */
	public void writeTo( JceOutputStream _os )
	{
		if( null != this.sUserId )
		{
			_os.write( this.sUserId,0 );
		}
		_os.write( this.iRomId,1 );
		_os.write( this.bNewUser,2 );
	}

	public void readFrom( JceInputStream _is )
	{
		this.sUserId = _is.readString( 0, false );
		this.iRomId = _is.read( this.iRomId, 1, false );
		this.bNewUser = _is.read( this.bNewUser, 2, false );
	}

	public void display( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.sUserId, "sUserId" );
		_ds.display( this.iRomId, "iRomId" );
		_ds.display( this.bNewUser, "bNewUser" );
	}
	
	public void displaySimple( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.displaySimple(this.sUserId, true);
		_ds.displaySimple(this.iRomId, true);
		_ds.displaySimple(this.bNewUser, false);
	}


}
