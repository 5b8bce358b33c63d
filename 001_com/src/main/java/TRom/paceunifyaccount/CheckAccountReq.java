/*
 * Request that checks one account string, encoded as a JCE struct with the account under tag 0.
 * writeTo omits the account when it is null, and readFrom reads it back as an optional string. The
 * default is empty text, so a new instance still writes the tag.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckAccountReq extends JceStruct implements Cloneable
{
	public String sAccount = "";

	public CheckAccountReq()
	{
		
	}

	public CheckAccountReq(String sAccount)
	{
		this.sAccount = sAccount;
	}

	public String className()
	{
		return "paceunifyaccount.CheckAccountReq";
	}

	public String fullClassName()
	{
		return "paceunifyaccount.CheckAccountReq";
	}

	public String getSAccount()
	{
		return sAccount;
	}

	public void setSAccount(String sAccount)
	{
		this.sAccount = sAccount;
	}

	public boolean equals(Object o)
	{
		if(null == o)
			return false;

		CheckAccountReq t = (CheckAccountReq) o;
		return (JceUtil.equals(this.sAccount, t.sAccount));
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
		// Only a null account leaves the struct with no fields on the wire.
		if(null != this.sAccount)
		{
		    _os.write(this.sAccount, 0);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// Replaces the field with whatever readString returns for tag 0.
		this.sAccount = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sAccount, "sAccount");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sAccount, false);
	}
}
