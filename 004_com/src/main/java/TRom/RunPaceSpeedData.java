/*
 * Carries a set of speed statistics through a Jce tagged stream. The set holds maximum, minimum
 * and average ints, a list of integer points, and three longs. writeTo puts them under tags 0 to
 * 6, and readFrom reads them from the same tags, using a lazily built static sample list for the
 * points. display and displaySimple print the fields in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RunPaceSpeedData extends JceStruct implements Cloneable
{

	public int maxSpeed;

	public int minSpeed;

	public int avgSpeed;

	/**
	 * Null after the default constructor, so tag 3 is omitted from writeTo output until a list is
	 * assigned.
	 */
	public ArrayList<Integer> point_list;

	public long interval;

	public long item_count;

	public long timestamp;

	public String className()
	{
		return "TRom.RunPaceSpeedData";
	}
	public String fullClassName()
	{
		return "TRom.RunPaceSpeedData";
	}
	public RunPaceSpeedData()
	{
		maxSpeed = 0;
		minSpeed = 0;
		avgSpeed = 0;
		point_list = null;
		interval = 0L;
		item_count = 0L;
		timestamp = 0L;
	}
	/**
	 * Assigns the caller's point list reference directly, so the object and the caller share one
	 * list.
	 */
	public RunPaceSpeedData(int maxSpeed, int minSpeed, int avgSpeed, ArrayList<Integer> point_list, long interval, long item_count, long timestamp)
	{
		this.maxSpeed = maxSpeed;
		this.minSpeed = minSpeed;
		this.avgSpeed = avgSpeed;
		this.point_list = point_list;
		this.interval = interval;
		this.item_count = item_count;
		this.timestamp = timestamp;
	}
	public int getMaxSpeed()
	{
		return maxSpeed;
	}
	public void setMaxSpeed(int maxSpeed)
	{
		this.maxSpeed = maxSpeed;
	}
	public int getMinSpeed()
	{
		return minSpeed;
	}
	public void setMinSpeed(int minSpeed)
	{
		this.minSpeed = minSpeed;
	}
	public int getAvgSpeed()
	{
		return avgSpeed;
	}
	public void setAvgSpeed(int avgSpeed)
	{
		this.avgSpeed = avgSpeed;
	}
	public ArrayList<Integer> getPoint_list()
	{
		return point_list;
	}
	public void setPoint_list(ArrayList<Integer> point_list)
	{
		this.point_list = point_list;
	}
	public long getInterval()
	{
		return interval;
	}
	public void setInterval(long interval)
	{
		this.interval = interval;
	}
	public long getItem_count()
	{
		return item_count;
	}
	public void setItem_count(long item_count)
	{
		this.item_count = item_count;
	}
	public long getTimestamp()
	{
		return timestamp;
	}
	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		RunPaceSpeedData t = (RunPaceSpeedData)o;
		return (JceUtil.equals(maxSpeed, t.maxSpeed)) && (JceUtil.equals(minSpeed, t.minSpeed)) && (JceUtil.equals(avgSpeed, t.avgSpeed)) && (JceUtil.equals(point_list, t.point_list)) && (JceUtil.equals(interval, t.interval)) && (JceUtil.equals(item_count, t.item_count)) && (JceUtil.equals(timestamp, t.timestamp));
	}
	/**
	 * Ignores the fields entirely: it prints a stack trace and returns 0 on every call.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}
	/**
	 * Shallow copy through Object.clone, so point_list is shared between clone and original.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}
	/**
	 * A default instance writes tags 0, 1, 2, 4, 5 and 6; tag 3 appears only when point_list is
	 * non-null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(maxSpeed, 0);
		_os.write(minSpeed, 1);
		_os.write(avgSpeed, 2);
		if(point_list != null)
			_os.write(point_list, 3);
		_os.write(interval, 4);
		_os.write(item_count, 5);
		_os.write(timestamp, 6);
	}
	/**
	 * Static and shared across instances; the first readFrom fills it with a single Integer 0 as
	 * the sample element for the tag 3 list read.
	 */
	static ArrayList<Integer> cache_point_list;
	public void readFrom(JceInputStream _is)
	{
		maxSpeed = _is.read(maxSpeed, 0, false);
		minSpeed = _is.read(minSpeed, 1, false);
		avgSpeed = _is.read(avgSpeed, 2, false);
		if(cache_point_list == null)
		{
			cache_point_list = new ArrayList<Integer>();
			Integer iTemplate = 0;
			cache_point_list.add(iTemplate);
		}
		// Cast back to ArrayList<Integer> based on the Integer sample; the read is optional, so a
		// stream without tag 3 is accepted.
		point_list = (ArrayList<Integer>)_is.read(cache_point_list, 3, false);
		interval = _is.read(interval, 4, false);
		item_count = _is.read(item_count, 5, false);
		timestamp = _is.read(timestamp, 6, false);
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(maxSpeed, "maxSpeed");
		_ds.display(minSpeed, "minSpeed");
		_ds.display(avgSpeed, "avgSpeed");
		_ds.display(point_list, "point_list");
		_ds.display(interval, "interval");
		_ds.display(item_count, "item_count");
		_ds.display(timestamp, "timestamp");
	}

	/**
	 * Every field passes true except timestamp, the last one, which passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(maxSpeed, true);
		_ds.displaySimple(minSpeed, true);
		_ds.displaySimple(avgSpeed, true);
		_ds.displaySimple(point_list, true);
		_ds.displaySimple(interval, true);
		_ds.displaySimple(item_count, true);
		_ds.displaySimple(timestamp, false);
	}

}
