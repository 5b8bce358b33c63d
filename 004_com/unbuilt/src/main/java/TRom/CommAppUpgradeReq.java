/*
 * Wraps a single user-info struct as a JCE message under tag 0. writeTo emits it only when it is
 * non-null, and readFrom reads it as optional, using a static template struct created on the first
 * read and shared by all instances.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommAppUpgradeReq extends JceStruct implements Cloneable
{
	static RomBaseInfo cache_stUserInfo;


	/**
	 * Null until it is set through the constructor, the setter or readFrom; while it is null,
	 * writeTo writes nothing at all.
	 */
	public RomBaseInfo stUserInfo = null;

	public String className()
	{
		return "TRom.CommAppUpgradeReq";
	}

	public String fullClassName()
	{
		return "TRom.CommAppUpgradeReq";
	}

	public CommAppUpgradeReq()
	{
	}

	public CommAppUpgradeReq(RomBaseInfo stUserInfo)
	{
		this.stUserInfo = stUserInfo;
	}

	public RomBaseInfo getStUserInfo()
	{
		return this.stUserInfo;
	}

	public void setStUserInfo(RomBaseInfo stUserInfo)
	{
		this.stUserInfo = stUserInfo;
	}

	public boolean equals(Object o)
	{
		if (o == null)return false;  CommAppUpgradeReq t = (CommAppUpgradeReq)o;
		// Two requests are equal when their user-info structs compare equal through
		// JceUtil.equals; no other state takes part.
		return JceUtil.equals(this.stUserInfo, t.stUserInfo);
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.stUserInfo != null)
		{
			_os.write(this.stUserInfo, 0);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_stUserInfo == null)
		{
			cache_stUserInfo = new RomBaseInfo();
		}
		// An optional read, so a message without tag 0 does not throw; the result of the call
		// always replaces stUserInfo.
		this.stUserInfo = ((RomBaseInfo)_is.read(cache_stUserInfo, 0, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stUserInfo, "stUserInfo");
	}
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stUserInfo, false);
	}
}
