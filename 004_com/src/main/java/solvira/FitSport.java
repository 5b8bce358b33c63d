/*
 * JCE struct for one sport record: ids, times, heart rate, calories, recovery time, two lists of
 * sub-records, an extension byte array and a heart-rate zone string. writeTo encodes the fields at
 * tags 0 to 12 in declaration order, and readFrom decodes them at the same tags. A new field
 * therefore needs its own tag in both methods, and also in equals, display and displaySimple.
 * readFrom decodes the list and array tags through static prototype objects built on first use.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 运动记录结构体
 */
public final class FitSport extends JceStruct implements Cloneable
{

	/**
	 * 运动id
	 */
	public long record_id = 0L;

	/**
	 * 运动动作
	 */
	public int action = 0;

	/**
	 * 运动类型
	 */
	public int type = 0;

	/**
	 * 开始时间
	 */
	public long start_time = 0L;

	/**
	 * 结束时间
	 */
	public long stop_time = 0L;

	/**
	 * 本次运动时长
	 */
	public long duration = 0L;

	/**
	 * 平均心率
	 */
	public int avg_heartrate = 0;

	/**
	 * 卡路里
	 */
	public int calories = 0;

	/**
	 * 运动恢复时间
	 */
	public long recover_time = 0L;

	/**
	 * 心率记录列表
	 */
	public ArrayList<FitSportHeartrate> heartrate_list = null;

	/**
	 * 计数列表
	 */
	public ArrayList<FitSportCountData> count_list = null;

	/**
	 * 扩展字段
	 */
	public byte[] ext = null;

	/**
	 * Encoded at tag 12. It starts as an empty string rather than null, so writeTo emits it unless
	 * a caller sets it to null.
	 */
	public String heartrate_zone = "";
	public FitSport()
	{
	}

	/**
	 * Stores every argument as given, so the lists and ext array are shared with the caller, not
	 * copied.
	 */
	public FitSport(long record_id, int action, int type, long start_time, long stop_time, long duration, int avg_heartrate, int calories, long recover_time, ArrayList<FitSportHeartrate> heartrate_list, ArrayList<FitSportCountData> count_list, byte[] ext,String heartrate_zone)
	{
		this.record_id = record_id;
		this.action = action;
		this.type = type;
		this.start_time = start_time;
		this.stop_time = stop_time;
		this.duration = duration;
		this.avg_heartrate = avg_heartrate;
		this.calories = calories;
		this.recover_time = recover_time;
		this.heartrate_list = heartrate_list;
		this.count_list = count_list;
		this.ext = ext;
		this.heartrate_zone = heartrate_zone;
	}

	public String className()
	{
		return "solvira.FitSport";
	}

	public String fullClassName()
	{
		return "solvira.FitSport";
	}

	public long getRecord_id()
	{
		return record_id;
	}

	public void setRecord_id(long record_id)
	{
		this.record_id = record_id;
	}

	public int getAction()
	{
		return action;
	}

	public void setAction(int action)
	{
		this.action = action;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public long getStart_time()
	{
		return start_time;
	}

	public void setStart_time(long start_time)
	{
		this.start_time = start_time;
	}

	public long getStop_time()
	{
		return stop_time;
	}

	public void setStop_time(long stop_time)
	{
		this.stop_time = stop_time;
	}

	public long getDuration()
	{
		return duration;
	}

	public void setDuration(long duration)
	{
		this.duration = duration;
	}

	public int getAvg_heartrate()
	{
		return avg_heartrate;
	}

	public void setAvg_heartrate(int avg_heartrate)
	{
		this.avg_heartrate = avg_heartrate;
	}

	public int getCalories()
	{
		return calories;
	}

	public void setCalories(int calories)
	{
		this.calories = calories;
	}

	public long getRecover_time()
	{
		return recover_time;
	}

	public void setRecover_time(long recover_time)
	{
		this.recover_time = recover_time;
	}

	public ArrayList<FitSportHeartrate> getHeartrate_list()
	{
		return heartrate_list;
	}

	public void setHeartrate_list(ArrayList<FitSportHeartrate> heartrate_list)
	{
		this.heartrate_list = heartrate_list;
	}

	public ArrayList<FitSportCountData> getCount_list()
	{
		return count_list;
	}

	public void setCount_list(ArrayList<FitSportCountData> count_list)
	{
		this.count_list = count_list;
	}

	public byte[] getExt()
	{
		return ext;
	}

	public void setExt(byte[] ext)
	{
		this.ext = ext;
	}

	public String getHeartrate_zone()
	{
		return heartrate_zone;
	}

	public void setHeartrate_zone(String heartrate_zone)
	{
		this.heartrate_zone = heartrate_zone;
	}

	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}

		FitSport t = (FitSport) o;
		// All thirteen fields must match through JceUtil.equals, heartrate_zone included; a null
		// argument gives false.
		return (JceUtil.equals(this.record_id, t.record_id) && JceUtil.equals(this.action, t.action) && JceUtil.equals(this.type, t.type) && JceUtil.equals(this.start_time, t.start_time) && JceUtil.equals(this.stop_time, t.stop_time) && JceUtil.equals(this.duration, t.duration) && JceUtil.equals(this.avg_heartrate, t.avg_heartrate) && JceUtil.equals(this.calories, t.calories) && JceUtil.equals(this.recover_time, t.recover_time) && JceUtil.equals(this.heartrate_list, t.heartrate_list) && JceUtil.equals(this.count_list, t.count_list) && JceUtil.equals(this.ext, t.ext) && JceUtil.equals(this.heartrate_zone,t.heartrate_zone));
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
		catch (CloneNotSupportedException ex)
		{
			// assert false marks this branch as unreachable, since the class implements Cloneable.
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tags 0 to 8 hold primitives and are written on every call, zeros included.
		_os.write(record_id, 0);

		_os.write(action, 1);

		_os.write(type, 2);

		_os.write(start_time, 3);

		_os.write(stop_time, 4);

		_os.write(duration, 5);

		_os.write(avg_heartrate, 6);

		_os.write(calories, 7);

		_os.write(recover_time, 8);
		// Reference fields are written only when non-null. For example, with heartrate_list and
		// count_list null and ext set, the output holds tags 0 to 8, 11 and 12.
		if (null != this.heartrate_list)
		{
			_os.write(heartrate_list, 9);
		}
		if (null != this.count_list)
		{
			_os.write(count_list, 10);
		}
		if (null != this.ext)
		{
			_os.write(ext, 11);
		}
		if(null != this.heartrate_zone)
		{
			_os.write(heartrate_zone,12);
		}
	}


	/**
	 * Shared prototypes, created on the first readFrom and reused by every later decode across all
	 * instances.
	 */
	static ArrayList<FitSportHeartrate> cache_heartrate_list;
	static ArrayList<FitSportCountData> cache_count_list;
	static byte[] cache_ext;

	public void readFrom(JceInputStream _is)
	{

		// Each primitive is read at the same tag writeTo used, with its current value passed in.
		this.record_id = _is.read(record_id, 0, false);

		this.action = _is.read(action, 1, false);

		this.type = _is.read(type, 2, false);

		this.start_time = _is.read(start_time, 3, false);

		this.stop_time = _is.read(stop_time, 4, false);

		this.duration = _is.read(duration, 5, false);

		this.avg_heartrate = _is.read(avg_heartrate, 6, false);

		this.calories = _is.read(calories, 7, false);

		this.recover_time = _is.read(recover_time, 8, false);

		// The cached list holds one default FitSportHeartrate so _is.read has an element of the
		// list's type to decode with.
		if (null == cache_heartrate_list)
		{
			cache_heartrate_list = new ArrayList<FitSportHeartrate>();
			FitSportHeartrate tmp0 = new FitSportHeartrate();
			cache_heartrate_list.add(tmp0);
		}
		// Tag 9 is read as optional, like every tag in this method.
		this.heartrate_list = (ArrayList<FitSportHeartrate>) _is.read(cache_heartrate_list, 9, false);

		if (null == cache_count_list)
		{
			cache_count_list = new ArrayList<FitSportCountData>();
			FitSportCountData tmp1 = new FitSportCountData();
			cache_count_list.add(tmp1);
		}
		this.count_list = (ArrayList<FitSportCountData>) _is.read(cache_count_list, 10, false);
		// A one-byte zero array serves as the byte[] prototype for tag 11.
		if (null == cache_ext)
		{
			cache_ext = new byte[1];
			cache_ext[0] = 0;
		}
		this.ext = (byte[]) _is.read(cache_ext, 11, false);
		// heartrate_zone is read with readString rather than through a cached prototype, so it
		// needs no static field.
		this.heartrate_zone = _is.readString(12,false);
	}

	public void display(StringBuilder _os, int _level)
	{
		// Fields are shown in tag order, each labelled with its field name.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(record_id, "record_id");
		_ds.display(action, "action");
		_ds.display(type, "type");
		_ds.display(start_time, "start_time");
		_ds.display(stop_time, "stop_time");
		_ds.display(duration, "duration");
		_ds.display(avg_heartrate, "avg_heartrate");
		_ds.display(calories, "calories");
		_ds.display(recover_time, "recover_time");
		_ds.display(heartrate_list, "heartrate_list");
		_ds.display(count_list, "count_list");
		_ds.display(ext, "ext");
		_ds.display(heartrate_zone , "heartrate_zone");

	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(record_id, true);
		_ds.displaySimple(action, true);
		_ds.displaySimple(type, true);
		_ds.displaySimple(start_time, true);
		_ds.displaySimple(stop_time, true);
		_ds.displaySimple(duration, true);
		_ds.displaySimple(avg_heartrate, true);
		_ds.displaySimple(calories, true);
		_ds.displaySimple(recover_time, true);
		_ds.displaySimple(heartrate_list, true);
		_ds.displaySimple(count_list, true);
		_ds.displaySimple(ext, true);
		// Every field but the last gets true; heartrate_zone comes last and gets false, the same
		// pattern the other structs here use.
		_ds.displaySimple(heartrate_zone, false);

	}

}
