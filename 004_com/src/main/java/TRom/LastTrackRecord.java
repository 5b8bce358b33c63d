/*
 * Holds one track's handle string and a float distance, and turns them into and out of the JCE
 * tagged format. writeTo puts the handle under tag 0 and the distance under tag 1. readFrom reads
 * those same tag numbers, so the two methods must change together. display and displaySimple print
 * the two fields into a caller's StringBuilder at the given indent level.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 某个用户最后一次轨迹的句柄和距离
 */
public final class LastTrackRecord extends JceStruct implements Cloneable
{

	public String className()
	{
		return "TRom.LastTrackRecord";
	}

	public String fullClassName()
	{
		return "TRom.LastTrackRecord";
	}

	public LastTrackRecord()
	{
	}

	public LastTrackRecord(String sTrackId, float fLastDistance)
	{
		this.sTrackId = sTrackId;
		this.fLastDistance = fLastDistance;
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
	 * 距离
	 */
	public float fLastDistance = 0;

	public float getFLastDistance()
	{
		return fLastDistance;
	}

	public void setFLastDistance(float _fLastDistance)
	{
		fLastDistance = _fLastDistance;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		LastTrackRecord t = (LastTrackRecord) o;
		return (JceUtil.equals(sTrackId, t.sTrackId) && JceUtil.equals(fLastDistance, t.fLastDistance));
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
	 * Copies the fields through super.clone. If that throws, the method returns null, because the
	 * assert only fires when assertions are enabled.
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
	 * A null sTrackId is left out entirely, so a reader finds tag 0 absent. The distance at tag 1
	 * is always written, even when it is 0.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != sTrackId)
		{
			_os.write(sTrackId, 0);
		}
		_os.write(fLastDistance, 1);
	}

	/**
	 * Both tags are optional here (the false argument). The current fLastDistance is passed as the
	 * value to use when tag 1 is missing.
	 */
	public void readFrom(JceInputStream _is)
	{
		sTrackId = _is.readString(0, false);
		fLastDistance = _is.read(fLastDistance, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sTrackId, "sTrackId");
		_ds.display(fLastDistance, "fLastDistance");
	}

	/**
	 * Prints values without field names. The flag is true for every field except the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sTrackId, true);
		_ds.displaySimple(fLastDistance, false);
	}

}
