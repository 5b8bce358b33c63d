/*
 * Request that checks one phone-number string, encoded as a JCE struct with the number under tag
 * 0. writeTo and readFrom agree on that tag. A null number is skipped on write, while the empty
 * default is still written.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckPhoneReq extends JceStruct implements Cloneable
{
	public String sPhoneNumber = "";

	public CheckPhoneReq()
	{
		
	}

	public CheckPhoneReq(String sPhoneNumber)
	{
		this.sPhoneNumber = sPhoneNumber;
	}

	public String className()
	{
		return "paceunifyaccount.CheckPhoneReq";
	}

	public String fullClassName()
	{
		return "paceunifyaccount.CheckPhoneReq";
	}

	public String getSPhoneNumber()
	{
		return sPhoneNumber;
	}

	public void setSPhoneNumber(String sPhoneNumber)
	{
		this.sPhoneNumber = sPhoneNumber;
	}

	public boolean equals(Object o)
	{
		if(null == o)
			return false;

		// The two requests are equal when their phone-number strings match under JceUtil.equals.
		CheckPhoneReq t = (CheckPhoneReq) o;
		return (JceUtil.equals(this.sPhoneNumber, t.sPhoneNumber));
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
	 * Shallow copy made by Object.clone; the copy holds the same String reference as the original.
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
		if(null != this.sPhoneNumber)
		{
		    _os.write(this.sPhoneNumber, 0);
		}
	}

	/**
	 * Tag 0 is read as optional, matching the tag used in writeTo.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.sPhoneNumber = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sPhoneNumber, "sPhoneNumber");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sPhoneNumber, false);
	}
}
