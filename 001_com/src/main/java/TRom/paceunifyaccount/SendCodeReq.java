/*
 * Carries an email address and a business id as a two-string JCE struct under tags 0 and 1, laid
 * out like the phone-number request but with sEmail at tag 0. writeTo skips either string when it
 * is null, and readFrom reads both back as optional strings.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 发送验证码(老) 
 */
public final class SendCodeReq extends JceStruct implements Cloneable
{
	/**
	 * @default ""
	 */
	public String sEmail;
	/**
	 * @default ""
	 */
	public String sBusID;

	public String className()
	{
		return "paceunifyaccount.SendCodeReq";
	}

	public String fullClassName()
	{
		return "paceunifyaccount.SendCodeReq";
	}

	/**
	 * Empty strings rather than null, so both tags are present when a default request is encoded.
	 */
	public SendCodeReq()
	{
		this.sEmail = "";
		this.sBusID = "";
	}
	
	public SendCodeReq(String sEmail, String sBusID)
	{
		this.sEmail = sEmail;
		this.sBusID = sBusID;
	}

	public String getSEmail()
	{
		return sEmail;
	}

	public void setSEmail( String sEmail )
	{
		this.sEmail = sEmail;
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
	 * Equal when sEmail and sBusID both match through JceUtil.equals; a null argument returns
	 * false.
	 */
	public boolean equals( Object o )
	{
		if(o == null)
		{
			return false;
		}
		SendCodeReq tc = ( SendCodeReq ) o;

		return ( JceUtil.equals( this.sEmail,tc.sEmail ) )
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

	/**
	 * Tag 0 holds the email address and tag 1 the business id; a null in either field drops that
	 * tag from the output.
	 */
	public void writeTo( JceOutputStream _os )
	{
		if( null != this.sEmail )
		{
			_os.write( this.sEmail,0 );
		}
		if( null != this.sBusID )
		{
			_os.write( this.sBusID,1 );
		}
	}

	/**
	 * The required flag is false for both reads, so an encoded request without one of the strings
	 * still decodes.
	 */
	public void readFrom( JceInputStream _is )
	{
		this.sEmail = _is.readString( 0, false );
		this.sBusID = _is.readString( 1, false );
	}

	public void display( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.sEmail, "sEmail" );
		_ds.display( this.sBusID, "sBusID" );
	}
	
	public void displaySimple( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.displaySimple(this.sEmail, true);
		_ds.displaySimple(this.sBusID, false);
	}


}
