/*
 * Carries two nested records, a user-info struct and a brush parameter struct, in the JCE tagged
 * wire format. writeTo emits each non-null field under a fixed tag, 0 then 1, and readFrom reads
 * those same tags back, so the tag numbers in the two methods must stay in step for a peer to
 * decode the message. The static cache fields are type templates created on the first readFrom.
 * display and displaySimple render the same two fields as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BrushUpgradeReq extends JceStruct implements Cloneable
{
	/**
	 * Static templates, shared by every instance and created lazily in readFrom, that tell the
	 * input stream which struct type to decode for each tag.
	 */
	static RomBaseInfo cache_stUserInfo;
	static BrushParam cache_stBrushParam;


	public RomBaseInfo stUserInfo = null;

	public BrushParam stBrushParam = null;

	public String className()
	{
		return "TRom.BrushUpgradeReq";
	}

	public String fullClassName()
	{
		return "TRom.BrushUpgradeReq";
	}

	public BrushUpgradeReq()
	{
	}

	public BrushUpgradeReq(RomBaseInfo stUserInfo, BrushParam stBrushParam)
	{
		this.stUserInfo = stUserInfo;
		this.stBrushParam = stBrushParam;
	}

	public RomBaseInfo getStUserInfo()
	{
		return this.stUserInfo;
	}

	public void setStUserInfo(RomBaseInfo stUserInfo)
	{
		this.stUserInfo = stUserInfo;
	}

	public BrushParam getStBrushParam()
	{
		return this.stBrushParam;
	}

	public void setStBrushParam(BrushParam stBrushParam)
	{
		this.stBrushParam = stBrushParam;
	}

	public boolean equals(Object o)
	{
		if (o == null)return false;  BrushUpgradeReq t = (BrushUpgradeReq)o;
		return (JceUtil.equals(this.stUserInfo, t.stUserInfo)) && (JceUtil.equals(this.stBrushParam, t.stBrushParam));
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
		// A null field is left out of the stream rather than written as an empty struct, so a
		// receiver sees tag 0 or 1 missing.
		if (this.stUserInfo != null)
		{
			_os.write(this.stUserInfo, 0);
		}
		if (this.stBrushParam != null)
		{
			_os.write(this.stBrushParam, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_stUserInfo == null)
		{
			cache_stUserInfo = new RomBaseInfo();
		}
		// Read as optional (false), so a message without tag 0 does not throw; the value the call
		// returns replaces stUserInfo whatever it held before.
		this.stUserInfo = ((RomBaseInfo)_is.read(cache_stUserInfo, 0, false));

		if (cache_stBrushParam == null)
		{
			cache_stBrushParam = new BrushParam();
		}
		this.stBrushParam = ((BrushParam)_is.read(cache_stBrushParam, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stUserInfo, "stUserInfo");
		_ds.display(this.stBrushParam, "stBrushParam");
	}
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stUserInfo, true);
		_ds.displaySimple(this.stBrushParam, false);
	}
}
