/*
 * Request to change a phone number, carrying the current number, its password, the new number and
 * a code as four strings under tags 0 to 3. Each string starts as empty text. writeTo omits any
 * string that has been set to null, and readFrom reads all four back as optional tags with
 * readString. display and displaySimple print the fields in tag order.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ChangPhoneReq extends JceStruct implements Cloneable
{
	/**
	 * Starts as empty text rather than null, so a default instance still writes all four tags.
	 */
	public String sPhoneNumber = "";
	public String sPhonePwd = "";
	public String sNewPhoneNumber = "";
	public String sCode = "";

	public ChangPhoneReq()
	{
		
	}

	public ChangPhoneReq(String sPhoneNumber,String sPhonePwd,String sNewPhoneNumber,String sCode)
	{
		this.sPhoneNumber = sPhoneNumber;
		this.sPhonePwd = sPhonePwd;
		this.sNewPhoneNumber = sNewPhoneNumber;
		this.sCode = sCode;
	}

	public String className()
	{
		return "paceunifyaccount.ChangPhoneReq";
	}

	public String fullClassName()
	{
		return "paceunifyaccount.ChangPhoneReq";
	}

	public String getSPhoneNumber()
	{
		return sPhoneNumber;
	}

	public void setSPhoneNumber(String sPhoneNumber)
	{
		this.sPhoneNumber = sPhoneNumber;
	}

	public String getSPhonePwd()
	{
		return sPhonePwd;
	}

	public void setSPhonePwd(String sPhonePwd)
	{
		this.sPhonePwd = sPhonePwd;
	}

	public String getSNewPhoneNumber()
	{
		return sNewPhoneNumber;
	}

	public void setSNewPhoneNumber(String sNewPhoneNumber)
	{
		this.sNewPhoneNumber = sNewPhoneNumber;
	}

	public String getSCode()
	{
		return sCode;
	}

	public void setSCode(String sCode)
	{
		this.sCode = sCode;
	}

	public boolean equals(Object o)
	{
		if(null == o)
			return false;

		ChangPhoneReq t = (ChangPhoneReq) o;
		// Compares the four strings field by field; two instances match only when all four are
		// equal.
		return (JceUtil.equals(this.sPhoneNumber, t.sPhoneNumber)
			&& JceUtil.equals(this.sPhonePwd, t.sPhonePwd)
			&& JceUtil.equals(this.sNewPhoneNumber, t.sNewPhoneNumber)
			&& JceUtil.equals(this.sCode, t.sCode));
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

	/**
	 * Shallow copy; because strings are immutable, later changes to one object's fields do not
	 * show in the other.
	 */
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
		// A null string is skipped rather than written, so a reader sees that tag as absent.
		if(null != this.sPhoneNumber)
		{
		    _os.write(this.sPhoneNumber, 0);
		}
		if(null != this.sPhonePwd)
		{
		    _os.write(this.sPhonePwd, 1);
		}
		if(null != this.sNewPhoneNumber)
		{
		    _os.write(this.sNewPhoneNumber, 2);
		}
		if(null != this.sCode)
		{
		    _os.write(this.sCode, 3);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// Tag numbers match writeTo, and each tag is read as optional.
		this.sPhoneNumber = _is.readString(0, false);
		this.sPhonePwd = _is.readString(1, false);
		this.sNewPhoneNumber = _is.readString(2, false);
		this.sCode = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sPhoneNumber, "sPhoneNumber");
		_ds.display(this.sPhonePwd, "sPhonePwd");
		_ds.display(this.sNewPhoneNumber, "sNewPhoneNumber");
		_ds.display(this.sCode, "sCode");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sPhoneNumber, true);
		_ds.displaySimple(this.sPhonePwd, true);
		_ds.displaySimple(this.sNewPhoneNumber, true);
		_ds.displaySimple(this.sCode, false);
	}
}
