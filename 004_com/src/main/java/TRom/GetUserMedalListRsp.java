/*
 * Carries a JCE reply with iRetCode at tag 0, an optional list of UserMedalItem at tag 1, and
 * lLastTimeStamp and iChangeRemains at tags 2 and 3. writeTo drops the list when it is null but
 * always writes the three numbers. readFrom reads tags 0 to 3 in the same order. The static list
 * cache, shared by every instance, holds one sample element so the stream knows what each list
 * entry decodes to.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserMedalListRsp extends JceStruct implements Cloneable
{

	/**
	 * Built once in readFrom with exactly one UserMedalItem; that element is a type sample, not
	 * data.
	 */
	static ArrayList<UserMedalItem> cache_vMedals;

	public String className()
	{
		return "TRom.GetUserMedalListRsp";
	}

	public String fullClassName()
	{
		return "TRom.GetUserMedalListRsp";
	}

	public GetUserMedalListRsp()
	{
		iRetCode = 0;
		vMedals = null;
		lLastTimeStamp = 0L;
		iChangeRemains = 0;
	}

	public GetUserMedalListRsp(int iRetCode, ArrayList<UserMedalItem> vMedals, long lLastTimeStamp, int iChangeRemains)
	{
		this.iRetCode = 0;
		this.vMedals = null;
		this.lLastTimeStamp = 0L;
		this.iChangeRemains = 0;
		this.iRetCode = iRetCode;
		this.vMedals = vMedals;
		this.lLastTimeStamp = lLastTimeStamp;
		this.iChangeRemains = iChangeRemains;
	}

	public int getIRetCode()
	{
		return iRetCode;
	}

	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}

	public ArrayList<UserMedalItem> getVMedals()
	{
		return vMedals;
	}

	public void setVMedals(ArrayList<UserMedalItem> vMedals)
	{
		this.vMedals = vMedals;
	}

	public long getLLastTimeStamp()
	{
		return lLastTimeStamp;
	}

	public void setLLastTimeStamp(long lLastTimeStamp)
	{
		this.lLastTimeStamp = lLastTimeStamp;
	}

	public int getIChangeRemains()
	{
		return iChangeRemains;
	}

	public void setIChangeRemains(int iChangeRemains)
	{
		this.iChangeRemains = iChangeRemains;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		else
		{
			GetUserMedalListRsp t = (GetUserMedalListRsp) o;
			return JceUtil.equals(iRetCode, t.iRetCode) && JceUtil.equals(vMedals, t.vMedals) && JceUtil.equals(lLastTimeStamp, t.lLastTimeStamp) && JceUtil.equals(iChangeRemains, t.iChangeRemains);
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
		_os.write(iRetCode, 0);
		if (vMedals != null)
		{
			// Only a null list omits tag 1; an empty but non-null list still goes through this
			// write.
			_os.write(vMedals, 1);
		}
		_os.write(lLastTimeStamp, 2);
		_os.write(iChangeRemains, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		iRetCode = _is.read(iRetCode, 0, false);
		// The sample element is added before the read because a generic list carries no element
		// class at run time, so the stream needs a UserMedalItem to decode entries.
		if (cache_vMedals == null)
		{
			cache_vMedals = new ArrayList<UserMedalItem>();
			UserMedalItem _elem = new UserMedalItem();
			cache_vMedals.add(_elem);
		}
		// With the optional flag set to false, a reply without tag 1 decodes without a
		// missing-field error.
		vMedals = (ArrayList<UserMedalItem>) _is.read(cache_vMedals, 1, false);
		lLastTimeStamp = _is.read(lLastTimeStamp, 2, false);
		iChangeRemains = _is.read(iChangeRemains, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(vMedals, "vMedals");
		_ds.display(lLastTimeStamp, "lLastTimeStamp");
		_ds.display(iChangeRemains, "iChangeRemains");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRetCode, true);
		// The separator flag is true for every field except iChangeRemains, which is printed last.
		_ds.displaySimple(vMedals, true);
		_ds.displaySimple(lLastTimeStamp, true);
		_ds.displaySimple(iChangeRemains, false);
	}

	public int iRetCode;
	public ArrayList<UserMedalItem> vMedals;
	public long lLastTimeStamp;
	public int iChangeRemains;
}
