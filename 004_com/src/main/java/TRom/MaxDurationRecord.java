/*
 * Holds one user's longest-duration track as a handle plus a long duration, exchanged in the JCE
 * tagged format. The handle travels under tag 0 and the duration under tag 1. writeTo and readFrom
 * must agree on both tags. display prints each field under its name. displaySimple prints the
 * values alone.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 某个用户最大时长记录
 */
public final class MaxDurationRecord extends JceStruct implements Cloneable
{

	public String className()
	{
		return "TRom.MaxDurationRecord";
	}

	public String fullClassName()
	{
		return "TRom.MaxDurationRecord";
	}

	public MaxDurationRecord()
	{
	}

	public MaxDurationRecord(String sTrackId, long lMaxDuration)
	{
		this.sTrackId = sTrackId;
		this.lMaxDuration = lMaxDuration;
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
	 * 最大时长
	 */
	public long lMaxDuration = 0;

	public long getLMaxDuration()
	{
		return lMaxDuration;
	}

	public void setLMaxDuration(long _lMaxDuration)
	{
		lMaxDuration = _lMaxDuration;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		MaxDurationRecord t = (MaxDurationRecord) o;
		return (JceUtil.equals(sTrackId, t.sTrackId) && JceUtil.equals(lMaxDuration, t.lMaxDuration));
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
	 * Copies fields via super.clone. It returns null instead of throwing if the clone is refused.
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
	 * A null handle means tag 0 is skipped. lMaxDuration is written as a long under tag 1 every
	 * time.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != sTrackId)
		{
			_os.write(sTrackId, 0);
		}
		_os.write(lMaxDuration, 1);
	}

	/**
	 * Both fields are optional on read. The current lMaxDuration is passed as the fallback for a
	 * missing tag 1.
	 */
	public void readFrom(JceInputStream _is)
	{
		sTrackId = _is.readString(0, false);
		lMaxDuration = _is.read(lMaxDuration, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sTrackId, "sTrackId");
		_ds.display(lMaxDuration, "lMaxDuration");
	}

	/**
	 * The flag is true after sTrackId and false for lMaxDuration, the last field.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sTrackId, true);
		_ds.displaySimple(lMaxDuration, false);
	}

}
