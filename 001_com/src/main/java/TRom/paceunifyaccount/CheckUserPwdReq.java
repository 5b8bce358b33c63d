/*
 * Carries a password and a token as two strings in a JCE struct: the password under tag 0 and the
 * token under tag 1. writeTo skips a null string, and readFrom reads each tag back as optional, so
 * the tag numbers in the two methods must stay equal. display prints the password text as it is,
 * so its output contains the password.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUserPwdReq extends JceStruct implements Cloneable
{
	public String sPassword = "";
	public String sPaceToken = "";

	public CheckUserPwdReq()
	{
		
	}

	public CheckUserPwdReq(String sPassword,String sPaceToken)
	{
		this.sPassword = sPassword;
		this.sPaceToken = sPaceToken;
	}

	public String className()
	{
		return "paceunifyaccount.CheckUserPwdReq";
	}

	public String fullClassName()
	{
		return "paceunifyaccount.CheckUserPwdReq";
	}

	public String getSPassword()
	{
		return sPassword;
	}

	public void setSPassword(String sPassword)
	{
		this.sPassword = sPassword;
	}

	public String getSPaceToken()
	{
		return sPaceToken;
	}

	public void setSPaceToken(String sPaceToken)
	{
		this.sPaceToken = sPaceToken;
	}

	public boolean equals(Object o)
	{
		if(null == o)
			return false;

		CheckUserPwdReq t = (CheckUserPwdReq) o;
		return (JceUtil.equals(this.sPassword, t.sPassword)
			&& JceUtil.equals(this.sPaceToken, t.sPaceToken));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception e)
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
		catch(CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Each string is written only when not null; the empty defaults are still written.
		if(null != this.sPassword)
		{
		    _os.write(this.sPassword, 0);
		}
		if(null != this.sPaceToken)
		{
		    _os.write(this.sPaceToken, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// Reads the same tags, in the same order, that writeTo uses.
		this.sPassword = _is.readString(0, false);
		this.sPaceToken = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sPassword, "sPassword");
		_ds.display(this.sPaceToken, "sPaceToken");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true after the password and false after the token, the last field.
		_ds.displaySimple(this.sPassword, true);
		_ds.displaySimple(this.sPaceToken, false);
	}
}
