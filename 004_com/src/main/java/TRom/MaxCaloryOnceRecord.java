/*
 * Pairs a track handle with an int holding that track's largest single-session calorie figure, and
 * serializes them as JCE tags 0 and 1. readFrom must use the same tag numbers that writeTo uses
 * for the two fields. display writes both values with their names into a StringBuilder at the
 * given indent level. displaySimple writes the bare values.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 某个用户最大单次消耗
 */
public final class MaxCaloryOnceRecord extends JceStruct implements Cloneable
{

	public String className()
	{
		return "TRom.MaxCaloryOnceRecord";
	}

	public String fullClassName()
	{
		return "TRom.MaxCaloryOnceRecord";
	}

	public MaxCaloryOnceRecord()
	{
	}

	public MaxCaloryOnceRecord(String sTrackId, int iMaxCaloryOnce)
	{
		this.sTrackId = sTrackId;
		this.iMaxCaloryOnce = iMaxCaloryOnce;
	}

	/**
	 * 轨迹句柄
	 */
	public String sTrackId = "";

	public String getSTrackId()
	{
		return sTrackId;
	}

	public void setSTrackId(String _sTrackId)
	{
		sTrackId = _sTrackId;
	}

	/**
	 * 单次最大消耗
	 */
	public int iMaxCaloryOnce = 0;

	public int getIMaxCaloryOnce()
	{
		return iMaxCaloryOnce;
	}

	public void setIMaxCaloryOnce(int _iMaxCaloryOnce)
	{
		iMaxCaloryOnce = _iMaxCaloryOnce;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		MaxCaloryOnceRecord t = (MaxCaloryOnceRecord) o;
		return (JceUtil.equals(sTrackId, t.sTrackId) && JceUtil.equals(iMaxCaloryOnce, t.iMaxCaloryOnce));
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
	 * Field-by-field copy through super.clone. If cloning is refused, the method returns null,
	 * since the assert only fires when assertions are on.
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
	 * A null handle is simply not written, leaving tag 0 absent. The int at tag 1 is written in
	 * every case.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != sTrackId)
		{
			_os.write(sTrackId, 0);
		}
		_os.write(iMaxCaloryOnce, 1);
	}

	/**
	 * Neither tag is required. The existing iMaxCaloryOnce is handed to read as the default for
	 * when tag 1 is absent.
	 */
	public void readFrom(JceInputStream _is)
	{
		sTrackId = _is.readString(0, false);
		iMaxCaloryOnce = _is.read(iMaxCaloryOnce, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sTrackId, "sTrackId");
		_ds.display(iMaxCaloryOnce, "iMaxCaloryOnce");
	}

	/**
	 * The trailing flag is true for sTrackId and false for the last field, iMaxCaloryOnce.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sTrackId, true);
		_ds.displaySimple(iMaxCaloryOnce, false);
	}

}
