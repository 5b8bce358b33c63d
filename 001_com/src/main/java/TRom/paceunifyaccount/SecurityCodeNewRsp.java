/*
 * Holds a reply made of an integer result code, an error message and a session id, encoded as a
 * JCE struct under tags 0, 1 and 2. iRet is always written, while the two strings are written only
 * when they are non-null. readFrom reads all three tags as optional, and iRet keeps its current
 * value if tag 0 is absent.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecurityCodeNewRsp extends JceStruct implements Cloneable
{
	/**
	 * @default 0
	 */
	public int iRet;
	/**
	 * @default ""
	 */
	public String sErrMsg;
	/**
	 * @default ""
	 */
	public String sSessionID;

	public String className()
	{
		return "paceunifyaccount.SecurityCodeNewRsp";
	}

	public String fullClassName()
	{
		return "paceunifyaccount.SecurityCodeNewRsp";
	}

	/**
	 * iRet starts at 0, so a reply decoded into a new object without tag 0 reports 0.
	 */
	public SecurityCodeNewRsp()
	{
		this.iRet = 0;
		this.sErrMsg = "";
		this.sSessionID = "";
	}
	
	public SecurityCodeNewRsp(int iRet, String sErrMsg, String sSessionID)
	{
		this.iRet = iRet;
		this.sErrMsg = sErrMsg;
		this.sSessionID = sSessionID;
	}

	public int getIRet()
	{
		return iRet;
	}

	public void setIRet( int iRet )
	{
		this.iRet = iRet;
	}

	public String getSErrMsg()
	{
		return sErrMsg;
	}

	public void setSErrMsg( String sErrMsg )
	{
		this.sErrMsg = sErrMsg;
	}

	public String getSSessionID()
	{
		return sSessionID;
	}

	public void setSSessionID( String sSessionID )
	{
		this.sSessionID = sSessionID;
	}


	/**
	 * Compares the code, the message and the session id in that order through JceUtil.equals; a
	 * null argument returns false.
	 */
	public boolean equals( Object o )
	{
		if(o == null)
		{
			return false;
		}
		SecurityCodeNewRsp tc = ( SecurityCodeNewRsp ) o;

		return ( JceUtil.equals( this.iRet,tc.iRet ) )
		&& ( JceUtil.equals( this.sErrMsg,tc.sErrMsg ) )
		&& ( JceUtil.equals( this.sSessionID,tc.sSessionID ) )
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
	 * The result code goes first under tag 0 and is never skipped. Each string is added only when
	 * it is non-null.
	 */
	public void writeTo( JceOutputStream _os )
	{
		_os.write( this.iRet,0 );
		if( null != this.sErrMsg )
		{
			_os.write( this.sErrMsg,1 );
		}
		if( null != this.sSessionID )
		{
			_os.write( this.sSessionID,2 );
		}
	}

	/**
	 * Reads the tags in the same order writeTo writes them; the current iRet is passed as the
	 * fallback for a missing tag 0.
	 */
	public void readFrom( JceInputStream _is )
	{
		this.iRet = _is.read( this.iRet, 0, false );
		this.sErrMsg = _is.readString( 1, false );
		this.sSessionID = _is.readString( 2, false );
	}

	public void display( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.iRet, "iRet" );
		_ds.display( this.sErrMsg, "sErrMsg" );
		_ds.display( this.sSessionID, "sSessionID" );
	}
	
	/**
	 * The flag is false only for sSessionID, so the value list ends without a separator.
	 */
	public void displaySimple( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.sErrMsg, true);
		_ds.displaySimple(this.sSessionID, false);
	}


}
