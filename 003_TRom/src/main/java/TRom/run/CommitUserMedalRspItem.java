/*
 * Describes the outcome for one medal in a commit reply: a return code, a medal id and the id the
 * client gave, under Jce tags 0, 1 and 2. writeTo always writes the code and writes each string
 * only when it is non-null. readFrom reads the code with its current value as the default and
 * reads both strings as optional. No static templates are needed because the fields are an int and
 * two Strings. equals checks all three fields, and the display methods print them in tag order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommitUserMedalRspItem extends JceStruct implements
		Cloneable
{
	/**
	 * 返回码
	 */
	public int iRetCode = 0;
	/**
	 * 奖牌id
	 */
	public String sMedalId = "";
	/**
	 * 客户端指定的奖牌id
	 */
	public String sClientMedalId = "";

	public String className()
	{
		return "TRom.run.CommitUserMedalRspItem";
	}
	public String fullClassName()
	{
		return "TRom.run.CommitUserMedalRspItem";
	}
	public CommitUserMedalRspItem()
	{
	}
	public CommitUserMedalRspItem(int iRetCode, String sMedalId,
			String sClientMedalId)
	{
		this.iRetCode = iRetCode;
		// The strings are stored as given, so passing null here makes writeTo skip that tag.
		this.sMedalId = sMedalId;
		this.sClientMedalId = sClientMedalId;
	}
	public int getIRetCode()
	{
		return iRetCode;
	}
	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}
	public String getSMedalId()
	{
		return sMedalId;
	}
	public void setSMedalId(String sMedalId)
	{
		this.sMedalId = sMedalId;
	}
	public String getSClientMedalId()
	{
		return sClientMedalId;
	}
	public void setSClientMedalId(String sClientMedalId)
	{
		this.sClientMedalId = sClientMedalId;
	}
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		CommitUserMedalRspItem t = (CommitUserMedalRspItem) o;
		// All three fields must match through JceUtil.equals, including the int code.
		return (JceUtil.equals(this.iRetCode, t.iRetCode)
				&& JceUtil.equals(this.sMedalId, t.sMedalId) && JceUtil
				.equals(this.sClientMedalId, t.sClientMedalId));
	}
	public int hashCode()
	{
		try
		{
			// The exception is thrown and caught locally only to print a trace, and 0 is returned
			// for every instance.
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}
	public java.lang.Object clone()
	{
		java.lang.Object o = null;
		try
		{
			// Strings are immutable, so this shallow copy behaves like an independent one for this
			// type.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iRetCode, 0);
		// A null string is skipped, but the default empty strings are still written under their
		// tags.
		if (null != this.sMedalId)
		{
			_os.write(this.sMedalId, 1);
		}
		if (null != this.sClientMedalId)
		{
			_os.write(this.sClientMedalId, 2);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		this.iRetCode = _is.read(this.iRetCode, 0, false);
		// Tags 1 and 2 are read as optional, in the same order that writeTo writes them.
		this.sMedalId = _is.readString(1, false);
		this.sClientMedalId = _is.readString(2, false);
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRetCode, "iRetCode");
		_ds.display(this.sMedalId, "sMedalId");
		_ds.display(this.sClientMedalId, "sClientMedalId");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRetCode, true);
		_ds.displaySimple(this.sMedalId, true);
		// The last field passes false and the two before it pass true.
		_ds.displaySimple(this.sClientMedalId, false);
	}
}
