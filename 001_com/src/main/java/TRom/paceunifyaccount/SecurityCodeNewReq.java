/*
 * Carries a phone number and a business id as a two-string JCE struct under tags 0 and 1. writeTo
 * leaves out either string when it is null, and readFrom reads both back as optional strings.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 发送验证码(新) 
 */
public final class SecurityCodeNewReq extends JceStruct implements Cloneable
{
	/**
	 * @default ""
	 */
	public String sPhoneNum;
	/**
	 * @default ""
	 */
	public String sBusID;

	public String className()
	{
		return "paceunifyaccount.SecurityCodeNewReq";
	}

	public String fullClassName()
	{
		return "paceunifyaccount.SecurityCodeNewReq";
	}

	/**
	 * Both fields start as empty strings rather than null, so a default request still writes both
	 * tags.
	 */
	public SecurityCodeNewReq()
	{
		this.sPhoneNum = "";
		this.sBusID = "";
	}
	
	public SecurityCodeNewReq(String sPhoneNum, String sBusID)
	{
		this.sPhoneNum = sPhoneNum;
		this.sBusID = sBusID;
	}

	public String getSPhoneNum()
	{
		return sPhoneNum;
	}

	public void setSPhoneNum( String sPhoneNum )
	{
		this.sPhoneNum = sPhoneNum;
	}

	public String getSBusID()
	{
		return sBusID;
	}

	public void setSBusID( String sBusID )
	{
		this.sBusID = sBusID;
	}


	/**
	 * Two requests are equal when both strings match through JceUtil.equals; a null argument
	 * returns false.
	 */
	public boolean equals( Object o )
	{
		if(o == null)
		{
			return false;
		}
		SecurityCodeNewReq tc = ( SecurityCodeNewReq ) o;

		return ( JceUtil.equals( this.sPhoneNum,tc.sPhoneNum ) )
		&& ( JceUtil.equals( this.sBusID,tc.sBusID ) )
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

	public void writeTo( JceOutputStream _os )
	{
		if( null != this.sPhoneNum )
		{
			_os.write( this.sPhoneNum,0 );
		}
		if( null != this.sBusID )
		{
			_os.write( this.sBusID,1 );
		}
	}

	/**
	 * Both tags are read with the required flag false, so a stream that lacks either one does not
	 * fail here.
	 */
	public void readFrom( JceInputStream _is )
	{
		this.sPhoneNum = _is.readString( 0, false );
		this.sBusID = _is.readString( 1, false );
	}

	public void display( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.sPhoneNum, "sPhoneNum" );
		_ds.display( this.sBusID, "sBusID" );
	}
	
	/**
	 * Prints the phone number followed by a separator, then the business id with no trailing
	 * separator.
	 */
	public void displaySimple( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.displaySimple(this.sPhoneNum, true);
		_ds.displaySimple(this.sBusID, false);
	}


}
