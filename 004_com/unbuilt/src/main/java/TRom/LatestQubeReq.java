/*
 * Wraps a single RomBaseInfo user-info struct as the request body for fetching the latest qube
 * package. writeTo sends that struct under JCE tag 0 when it is non-null. readFrom decodes tag 0
 * using a static RomBaseInfo prototype that is created the first time it is needed and shared by
 * all instances. display and displaySimple print the one field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 拉取最新版本qube包请求包
 */
public final class LatestQubeReq extends JceStruct implements Cloneable
{

	public String className()
	{
		return "TRom.LatestQubeReq";
	}

	public String fullClassName()
	{
		return "TRom.LatestQubeReq";
	}

	public LatestQubeReq()
	{
	}

	public LatestQubeReq(RomBaseInfo stUserInfo)
	{
		this.stUserInfo = stUserInfo;
	}

	/**
	 * 用户基础信息
	 */
	public RomBaseInfo stUserInfo = null;

	public RomBaseInfo getStUserInfo()
	{
		return stUserInfo;
	}

	public void setStUserInfo(RomBaseInfo _stUserInfo)
	{
		stUserInfo = _stUserInfo;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		LatestQubeReq t = (LatestQubeReq) o;
		return (JceUtil.equals(stUserInfo, t.stUserInfo));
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

	/**
	 * Copies the field through super.clone. stUserInfo stays the same referenced object in the
	 * copy.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	/**
	 * With stUserInfo null, nothing is written, and the encoded request is empty.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != stUserInfo)
		{
			_os.write(stUserInfo, 0);
		}
	}

	/**
	 * Static prototype that read uses to decode tag 0 as a RomBaseInfo. It is lazily created and
	 * shared across instances.
	 */
	static RomBaseInfo cache_stUserInfo;

	/**
	 * The cache must exist before read is called, because it supplies the target type. Tag 0 is
	 * optional.
	 */
	public void readFrom(JceInputStream _is)
	{
		if (cache_stUserInfo == null)
		{
			cache_stUserInfo = new RomBaseInfo();
		}
		stUserInfo = (RomBaseInfo) _is.read(cache_stUserInfo, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stUserInfo, "stUserInfo");
	}

	/**
	 * There is a single field, so the flag passed is false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stUserInfo, false);
	}

}
