/*
 * Wraps the reply to the latest-qube-package request. It carries one QubeCheckUpgradeRsp holding
 * the package details. writeTo sends it under JCE tag 0 only when it is set. readFrom decodes tag
 * 0 through a static prototype that is built lazily and shared by every instance. display and
 * displaySimple print the one nested struct.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 拉取最新版本qube包请求回包
 */
public final class LatestQubeRsp extends JceStruct implements Cloneable
{

	public String className()
	{
		return "TRom.LatestQubeRsp";
	}

	public String fullClassName()
	{
		return "TRom.LatestQubeRsp";
	}

	public LatestQubeRsp()
	{
	}

	public LatestQubeRsp(QubeCheckUpgradeRsp stPackInfo)
	{
		this.stPackInfo = stPackInfo;
	}

	/**
	 * 安装包pack信息
	 */
	public QubeCheckUpgradeRsp stPackInfo = null;

	public QubeCheckUpgradeRsp getStPackInfo()
	{
		return stPackInfo;
	}

	public void setStPackInfo(QubeCheckUpgradeRsp _stPackInfo)
	{
		stPackInfo = _stPackInfo;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		LatestQubeRsp t = (LatestQubeRsp) o;
		return (JceUtil.equals(stPackInfo, t.stPackInfo));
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
	 * Copies via super.clone. The copy refers to the same stPackInfo object, and null is returned
	 * if cloning fails.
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
	 * A null stPackInfo means the encoded response has no tags at all.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != stPackInfo)
		{
			_os.write(stPackInfo, 0);
		}
	}

	/**
	 * Static prototype that read uses to build a QubeCheckUpgradeRsp for tag 0. It is created on
	 * first use and shared by all LatestQubeRsp instances.
	 */
	static QubeCheckUpgradeRsp cache_stPackInfo;

	/**
	 * The prototype is set up before read because read relies on it for the struct type. Tag 0 is
	 * optional.
	 */
	public void readFrom(JceInputStream _is)
	{
		if (cache_stPackInfo == null)
		{
			cache_stPackInfo = new QubeCheckUpgradeRsp();
		}
		stPackInfo = (QubeCheckUpgradeRsp) _is.read(cache_stPackInfo, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stPackInfo, "stPackInfo");
	}

	/**
	 * With only one field, false is passed as the flag.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stPackInfo, false);
	}

}
