/*
 * Holds a JCE reply made of iRetCode at tag 0 and an optional RunUserSetting struct at tag 1.
 * writeTo always writes the code and writes the struct only when it is set. readFrom reads both
 * tags in the same order. The static cache_stRunUserSetting is created on the first readFrom and
 * shared by every instance; it only tells the stream which struct type tag 1 holds. display and
 * displaySimple render both fields as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserSettingRsp extends JceStruct implements Cloneable
{

	static RunUserSetting cache_stRunUserSetting;

	public String className()
	{
		return "TRom.GetUserSettingRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetUserSettingRsp";
	}

	public GetUserSettingRsp()
	{
		iRetCode = 0;
		stRunUserSetting = null;
	}

	public GetUserSettingRsp(int iRetCode, RunUserSetting stRunUserSetting)
	{
		this.iRetCode = 0;
		this.stRunUserSetting = null;
		this.iRetCode = iRetCode;
		this.stRunUserSetting = stRunUserSetting;
	}

	public int getIRetCode()
	{
		return iRetCode;
	}

	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}

	public RunUserSetting getStRunUserSetting()
	{
		return stRunUserSetting;
	}

	public void setStRunUserSetting(RunUserSetting stRunUserSetting)
	{
		this.stRunUserSetting = stRunUserSetting;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		else
		{
			GetUserSettingRsp t = (GetUserSettingRsp) o;
			return JceUtil.equals(iRetCode, t.iRetCode) && JceUtil.equals(stRunUserSetting, t.stRunUserSetting);
		}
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
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// iRetCode is a primitive with no null case, so tag 0 is always present and a default
		// instance sends 0.
		_os.write(iRetCode, 0);
		if (stRunUserSetting != null)
		{
			_os.write(stRunUserSetting, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// The current iRetCode serves as the fallback, so an absent tag 0 leaves it unchanged.
		iRetCode = _is.read(iRetCode, 0, false);
		if (cache_stRunUserSetting == null)
		{
			cache_stRunUserSetting = new RunUserSetting();
		}
		stRunUserSetting = (RunUserSetting) _is.read(cache_stRunUserSetting, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(stRunUserSetting, "stRunUserSetting");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The separator flag is true for iRetCode and false for stRunUserSetting, the last field.
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(stRunUserSetting, false);
	}

	public int iRetCode;
	public RunUserSetting stRunUserSetting;
}
