/*
 * Holds one set of account and token values as a JCE struct, which the JCE streams encode and
 * decode by numeric tag. writeTo emits the nine fields under tags 0 to 8 in declaration order, and
 * readFrom reads them back under the same tags, so the tag numbers in the two methods must stay
 * paired. display and displaySimple render the same fields in the same order as text. Every field
 * is read as optional, so for the int fields the values set by the no-argument constructor are
 * what remain when a tag is missing.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * rom账号信息. 
 */
public final class RomAccountInfo extends JceStruct implements Cloneable
{
	/**
	 * @default ""
	 */
	public String sAccount;
	/**
	 * @default ""
	 */
	public String sAccountToken;
	/**
	 * @default 0
	 */
	public int eRomAccountType;
	/**
	 * @default E_ROM_TOKEN_TYPE_A2
	 */
	public int eRomTokenType;
	/**
	 * @default 0
	 */
	public int iTokenAppId;
	/**
	 * @default ""
	 */
	public String sUnionId;
	/**
	 * @default -1
	 */
	public int iDAId;
	/**
	 * @default ""
	 */
	public String sPLAccount;
	/**
	 * @default ""
	 */
	public String sPLAccountToken;

	public String className()
	{
		return "paceunifyaccount.RomAccountInfo";
	}

	public String fullClassName()
	{
		return "paceunifyaccount.RomAccountInfo";
	}

	public RomAccountInfo()
	{
		this.sAccount = "";
		this.sAccountToken = "";
		this.eRomAccountType = 0;
		this.eRomTokenType = TRom.E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();
		this.iTokenAppId = 0;
		this.sUnionId = "";
		this.iDAId = -1;
		this.sPLAccount = "";
		this.sPLAccountToken = "";
	}
	
	/**
	 * Stores each argument exactly as given, with no null checks; a null string is later skipped
	 * by writeTo rather than encoded.
	 */
	public RomAccountInfo(String sAccount, String sAccountToken, int eRomAccountType, int eRomTokenType, int iTokenAppId, String sUnionId, int iDAId, String sPLAccount, String sPLAccountToken)
	{
		this.sAccount = sAccount;
		this.sAccountToken = sAccountToken;
		this.eRomAccountType = eRomAccountType;
		this.eRomTokenType = eRomTokenType;
		this.iTokenAppId = iTokenAppId;
		this.sUnionId = sUnionId;
		this.iDAId = iDAId;
		this.sPLAccount = sPLAccount;
		this.sPLAccountToken = sPLAccountToken;
	}

	public String getSAccount()
	{
		return sAccount;
	}

	public void setSAccount( String sAccount )
	{
		this.sAccount = sAccount;
	}

	public String getSAccountToken()
	{
		return sAccountToken;
	}

	public void setSAccountToken( String sAccountToken )
	{
		this.sAccountToken = sAccountToken;
	}

	public int getERomAccountType()
	{
		return eRomAccountType;
	}

	public void setERomAccountType( int eRomAccountType )
	{
		this.eRomAccountType = eRomAccountType;
	}

	public int getERomTokenType()
	{
		return eRomTokenType;
	}

	public void setERomTokenType( int eRomTokenType )
	{
		this.eRomTokenType = eRomTokenType;
	}

	public int getITokenAppId()
	{
		return iTokenAppId;
	}

	public void setITokenAppId( int iTokenAppId )
	{
		this.iTokenAppId = iTokenAppId;
	}

	public String getSUnionId()
	{
		return sUnionId;
	}

	public void setSUnionId( String sUnionId )
	{
		this.sUnionId = sUnionId;
	}

	public int getIDAId()
	{
		return iDAId;
	}

	public void setIDAId( int iDAId )
	{
		this.iDAId = iDAId;
	}

	public String getSPLAccount()
	{
		return sPLAccount;
	}

	public void setSPLAccount( String sPLAccount )
	{
		this.sPLAccount = sPLAccount;
	}

	public String getSPLAccountToken()
	{
		return sPLAccountToken;
	}

	public void setSPLAccountToken( String sPLAccountToken )
	{
		this.sPLAccountToken = sPLAccountToken;
	}


	/**
	 * Compares all nine fields through JceUtil.equals in declaration order and stops at the first
	 * mismatch; a null argument returns false before the cast.
	 */
	public boolean equals( Object o )
	{
		if(o == null)
		{
			return false;
		}
		RomAccountInfo tc = ( RomAccountInfo ) o;

		return ( JceUtil.equals( this.sAccount,tc.sAccount ) )
		&& ( JceUtil.equals( this.sAccountToken,tc.sAccountToken ) )
		&& ( JceUtil.equals( this.eRomAccountType,tc.eRomAccountType ) )
		&& ( JceUtil.equals( this.eRomTokenType,tc.eRomTokenType ) )
		&& ( JceUtil.equals( this.iTokenAppId,tc.iTokenAppId ) )
		&& ( JceUtil.equals( this.sUnionId,tc.sUnionId ) )
		&& ( JceUtil.equals( this.iDAId,tc.iDAId ) )
		&& ( JceUtil.equals( this.sPLAccount,tc.sPLAccount ) )
		&& ( JceUtil.equals( this.sPLAccountToken,tc.sPLAccountToken ) )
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
	 * Object.clone copies field by field, so the copy's string fields point at the same String
	 * objects as the original's.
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
	 * A null string is left out of the stream, so a reader sees that tag as absent. The four int
	 * fields are always written, so tags 2, 3, 4 and 6 appear in every encoded record.
	 */
	public void writeTo( JceOutputStream _os )
	{
		if( null != this.sAccount )
		{
			_os.write( this.sAccount,0 );
		}
		if( null != this.sAccountToken )
		{
			_os.write( this.sAccountToken,1 );
		}
		_os.write( this.eRomAccountType,2 );
		_os.write( this.eRomTokenType,3 );
		_os.write( this.iTokenAppId,4 );
		if( null != this.sUnionId )
		{
			_os.write( this.sUnionId,5 );
		}
		_os.write( this.iDAId,6 );
		if( null != this.sPLAccount )
		{
			_os.write( this.sPLAccount,7 );
		}
		if( null != this.sPLAccountToken )
		{
			_os.write( this.sPLAccountToken,8 );
		}
	}

	static int cache_eRomAccountType;
	static int cache_eRomTokenType;
	/**
	 * Each read passes false for the required flag, so a missing tag is not an error. For the int
	 * fields the current value is the fallback: on a freshly constructed object, an absent tag 6
	 * leaves iDAId at -1 and an absent tag 3 leaves the A2 token type.
	 */
	public void readFrom( JceInputStream _is )
	{
		this.sAccount = _is.readString( 0, false );
		this.sAccountToken = _is.readString( 1, false );
		this.eRomAccountType = _is.read( this.eRomAccountType, 2, false );
		this.eRomTokenType = _is.read( this.eRomTokenType, 3, false );
		this.iTokenAppId = _is.read( this.iTokenAppId, 4, false );
		this.sUnionId = _is.readString( 5, false );
		this.iDAId = _is.read( this.iDAId, 6, false );
		this.sPLAccount = _is.readString( 7, false );
		this.sPLAccountToken = _is.readString( 8, false );
	}

	/**
	 * Writes each field with its name at the given indent level through a single JceDisplayer, in
	 * the same order as the tags.
	 */
	public void display( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.sAccount, "sAccount" );
		_ds.display( this.sAccountToken, "sAccountToken" );
		_ds.display( this.eRomAccountType, "eRomAccountType" );
		_ds.display( this.eRomTokenType, "eRomTokenType" );
		_ds.display( this.iTokenAppId, "iTokenAppId" );
		_ds.display( this.sUnionId, "sUnionId" );
		_ds.display( this.iDAId, "iDAId" );
		_ds.display( this.sPLAccount, "sPLAccount" );
		_ds.display( this.sPLAccountToken, "sPLAccountToken" );
	}
	
	/**
	 * Writes only the values, without names. The flag is true for every field except
	 * sPLAccountToken, so a separator follows each value but the last.
	 */
	public void displaySimple( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.displaySimple(this.sAccount, true);
		_ds.displaySimple(this.sAccountToken, true);
		_ds.displaySimple(this.eRomAccountType, true);
		_ds.displaySimple(this.eRomTokenType, true);
		_ds.displaySimple(this.iTokenAppId, true);
		_ds.displaySimple(this.sUnionId, true);
		_ds.displaySimple(this.iDAId, true);
		_ds.displaySimple(this.sPLAccount, true);
		_ds.displaySimple(this.sPLAccountToken, false);
	}


}
