/*
 * Pairs an ActProp with a begin timestamp and an end timestamp in a Jce struct. writeTo puts the
 * prop under tag 0 and the two times under tags 1 and 2. readFrom reads the same tags, using a
 * shared static ActProp prototype to decode the nested struct.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

@SuppressWarnings("all")
/**
 * 活动道具buff
 * 
 * 
 */
public final class ActPropBuff extends JceStruct implements Cloneable
{
	public ActProp prop = null;
	/**
	 * 开始时间撮
	 * 
	 */
	public long begin_time = 0L;
	/**
	 * 结束时间撮
	 * 
	 */
	public long end_time = 0L;

	public ActPropBuff()
	{
	}

	/**
	 * Keeps a reference to the given prop, so later changes to that prop show through this buff.
	 */
	public ActPropBuff(ActProp prop, long begin_time, long end_time)
	{
		this.prop = prop;
		this.begin_time = begin_time;
		this.end_time = end_time;
	}

	public String className()
	{
		return "pacehirun.ActPropBuff";
	}

	public String fullClassName()
	{
		return "pacehirun.ActPropBuff";
	}

	public ActProp getProp()
	{
		return prop;
	}

	public void setProp(ActProp prop)
	{
		this.prop = prop;
	}

	public long getBegin_time()
	{
		return begin_time;
	}

	public void setBegin_time(long begin_time)
	{
		this.begin_time = begin_time;
	}

	public long getEnd_time()
	{
		return end_time;
	}

	public void setEnd_time(long end_time)
	{
		this.end_time = end_time;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		ActPropBuff t = (ActPropBuff) o;
		return (JceUtil.equals(this.prop, t.prop)) && (JceUtil.equals(this.begin_time, t.begin_time)) && (JceUtil.equals(this.end_time, t.end_time));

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
			// Makes a shallow copy, so the clone shares the same ActProp object and a change to
			// its fields affects both.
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
		// A null prop is left out of the stream, while begin_time and end_time are always written,
		// even when they are 0.
		if (null != this.prop)
		{
			_os.write(this.prop, 0);
		}
		_os.write(this.begin_time, 1);
		_os.write(this.end_time, 2);
	}

	/**
	 * Created on the first readFrom and then reused by every instance as the type template for tag
	 * 0.
	 */
	static ActProp cache_prop;

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_prop)
		{
			cache_prop = new ActProp();
		}
		this.prop = (ActProp) _is.read(cache_prop, 0, false);
		// Each time field falls back to its current value when tag 1 or tag 2 is missing.
		this.begin_time = _is.read(this.begin_time, 1, false);
		this.end_time = _is.read(this.end_time, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.prop, "prop");
		_ds.display(this.begin_time, "begin_time");
		_ds.display(this.end_time, "end_time");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.prop, true);
		_ds.displaySimple(this.begin_time, true);
		_ds.displaySimple(this.end_time, false);
	}

}
