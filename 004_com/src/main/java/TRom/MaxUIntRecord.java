/*
 * Holds a general pair of track_id and long value. Unlike the sibling records, it does not fix
 * which quantity the number measures. writeTo and readFrom map the pair to JCE tags 0 and 1.
 * display prints both with names. displaySimple prints them bare.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 通用极值记录
 */
public final class MaxUIntRecord extends JceStruct implements Cloneable
{

	public String className()
	{
		return "TRom.MaxUIntRecord";
	}

	public String fullClassName()
	{
		return "TRom.MaxUIntRecord";
	}

	public MaxUIntRecord()
	{
	}

	public MaxUIntRecord(String track_id, long value)
	{
		this.track_id = track_id;
		this.value = value;
	}

	/**
	 * 轨迹句柄
	 */
	public String track_id = "";

	public String getTrack_id()
	{
		return track_id;
	}

	public void setTrack_id(String _track_id)
	{
		track_id = _track_id;
	}

	/**
	 * 实际值
	 */
	public long value = 0;

	public long getValue()
	{
		return value;
	}

	public void setValue(long _value)
	{
		value = _value;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		MaxUIntRecord t = (MaxUIntRecord) o;
		return (JceUtil.equals(track_id, t.track_id) && JceUtil.equals(value, t.value));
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
	 * Copies fields via super.clone. It returns null if cloning throws.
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
	 * track_id is written at tag 0 only when non-null. value always goes out at tag 1.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != track_id)
		{
			_os.write(track_id, 0);
		}
		_os.write(value, 1);
	}

	/**
	 * Both tags are optional. The current value is passed as the default, so it survives a stream
	 * without tag 1.
	 */
	public void readFrom(JceInputStream _is)
	{
		track_id = _is.readString(0, false);
		value = _is.read(value, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(track_id, "track_id");
		_ds.display(value, "value");
	}

	/**
	 * The flag is true for track_id and false for value, the last field.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(track_id, true);
		_ds.displaySimple(value, false);
	}

}
