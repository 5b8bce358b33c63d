/*
 * Carries a batch of twenty-two settings values as one JCE struct that can be serialized to and
 * from a tagged binary stream: times, a timezone, alarm and reminder fields, several on/off
 * switches and a step target. writeTo and readFrom give each field a fixed tag from 0 to 21 in
 * declaration order, and display and displaySimple print the fields in that same order. Every read
 * is optional, so decoding into an existing instance overwrites only the fields whose tags appear
 * and leaves the others as they were. The fields are public and also reachable through getters and
 * setters, so the struct is a plain mutable holder.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BatchSettingsInfo extends JceStruct implements Cloneable
{
	/**
	 * Serialized under tag 0. Numeric fields start at 0, so a new instance decoded from a stream
	 * that omits their tags still reports 0.
	 */
	public long time = 0L;

	/**
	 * Stored as an int under tag 1, while the time fields around it are longs; its Java type
	 * decides which JceInputStream read and JceOutputStream write overloads handle it.
	 */
	public int timezone = 0;

	public long gmtTime = 0L;

	public int gmtTimeFlag = 0;

	/**
	 * Defaults to true, like every other boolean here, so a new instance decoded from a stream
	 * without tag 4 leaves this switch on rather than off.
	 */
	public boolean isAutoHrmOpen = true;

	/**
	 * The three sleep alarm ints and sleepAlarmTime use tags 5 to 8 in declaration order.
	 */
	public int sleepAlarmId = 0;

	public int sleepAlarmType = 0;

	public int sleepAlarmRepeat = 0;

	public long sleepAlarmTime = 0L;

	/**
	 * Tags 9 through 15 cover the sedentary reminder fields; the boolean at tag 10 sits between
	 * the day flags and the start time, not at the end of the group.
	 */
	public int sedentaryReminderDayFlags = 0;

	public boolean isSedentaryReminderDayEnabled = true;

	public long sedentaryReminderStartTime = 0L;

	public long sedentaryReminderEndTime = 0L;

	public long sedentaryReminderTime = 0L;

	public int sedentaryReminderThreshold = 0;

	public int sedentaryReminderExclude = 0;

	/**
	 * The five switches from here to isWechatMessageEnabled take tags 16 to 20 and all start as
	 * true.
	 */
	public boolean isRaiseHandScreenOnEnabled = true;

	public boolean isCallMessageEnabled = true;

	public boolean isShortMessageEnabled = true;

	public boolean isQQMessageEnabled = true;

	public boolean isWechatMessageEnabled = true;

	/**
	 * Last field, tag 21; it is also the only value displaySimple prints without a separator after
	 * it.
	 */
	public int stepAim = 0;

	public String className()
	{
		return "norvaria.BatchSettingsInfo";
	}

	public String fullClassName()
	{
		return className();
	}

	public BatchSettingsInfo()
	{
	}

	/**
	 * Assigns all twenty-two fields in declaration order. Several neighbouring parameters share a
	 * type, such as the three long reminder times, so swapped arguments still compile and callers
	 * must follow this order exactly.
	 */
	public BatchSettingsInfo(long time, int timezone, long gmtTime,
	        int gmtTimeFlag, boolean isAutoHrmOpen, int sleepAlarmId,
	        int sleepAlarmType, int sleepAlarmRepeat, long sleepAlarmTime,
	        int sedentaryReminderDayFlags, boolean isSedentaryReminderDayEnabled,
	        long sedentaryReminderStartTime, long sedentaryReminderEndTime,
	        long sedentaryReminderTime, int sedentaryReminderThreshold,
	        int sedentaryReminderExclude, boolean isRaiseHandScreenOnEnabled,
	        boolean isCallMessageEnabled, boolean isShortMessageEnabled,
	        boolean isQQMessageEnabled, boolean isWechatMessageEnabled,
	        int stepAim)
	{
		this.time = time;
		this.timezone = timezone;
		this.gmtTime = gmtTime;
		this.gmtTimeFlag = gmtTimeFlag;
		this.isAutoHrmOpen = isAutoHrmOpen;
		this.sleepAlarmId = sleepAlarmId;
		this.sleepAlarmType = sleepAlarmType;
		this.sleepAlarmRepeat = sleepAlarmRepeat;
		this.sleepAlarmTime = sleepAlarmTime;
		this.sedentaryReminderDayFlags = sedentaryReminderDayFlags;
		this.isSedentaryReminderDayEnabled = isSedentaryReminderDayEnabled;
		this.sedentaryReminderStartTime = sedentaryReminderStartTime;
		this.sedentaryReminderEndTime = sedentaryReminderEndTime;
		this.sedentaryReminderTime = sedentaryReminderTime;
		this.sedentaryReminderThreshold = sedentaryReminderThreshold;
		this.sedentaryReminderExclude = sedentaryReminderExclude;
		this.isRaiseHandScreenOnEnabled = isRaiseHandScreenOnEnabled;
		this.isCallMessageEnabled = isCallMessageEnabled;
		this.isShortMessageEnabled = isShortMessageEnabled;
		this.isQQMessageEnabled = isQQMessageEnabled;
		this.isWechatMessageEnabled = isWechatMessageEnabled;
		this.stepAim = stepAim;
	}
	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}
	public int getTimezone()
	{
		return timezone;
	}

	public void setTimezone(int timezone)
	{
		this.timezone = timezone;
	}
	public long getGmtTime()
	{
		return gmtTime;
	}

	public void setGmtTime(long gmtTime)
	{
		this.gmtTime = gmtTime;
	}
	public int getGmtTimeFlag()
	{
		return gmtTimeFlag;
	}

	public void setGmtTimeFlag(int gmtTimeFlag)
	{
		this.gmtTimeFlag = gmtTimeFlag;
	}
	public boolean getIsAutoHrmOpen()
	{
		return isAutoHrmOpen;
	}

	public void setIsAutoHrmOpen(boolean isAutoHrmOpen)
	{
		this.isAutoHrmOpen = isAutoHrmOpen;
	}
	public int getSleepAlarmId()
	{
		return sleepAlarmId;
	}

	public void setSleepAlarmId(int sleepAlarmId)
	{
		this.sleepAlarmId = sleepAlarmId;
	}
	public int getSleepAlarmType()
	{
		return sleepAlarmType;
	}

	public void setSleepAlarmType(int sleepAlarmType)
	{
		this.sleepAlarmType = sleepAlarmType;
	}
	public int getSleepAlarmRepeat()
	{
		return sleepAlarmRepeat;
	}

	public void setSleepAlarmRepeat(int sleepAlarmRepeat)
	{
		this.sleepAlarmRepeat = sleepAlarmRepeat;
	}
	public long getSleepAlarmTime()
	{
		return sleepAlarmTime;
	}

	public void setSleepAlarmTime(long sleepAlarmTime)
	{
		this.sleepAlarmTime = sleepAlarmTime;
	}
	public int getSedentaryReminderDayFlags()
	{
		return sedentaryReminderDayFlags;
	}

	public void setSedentaryReminderDayFlags(int sedentaryReminderDayFlags)
	{
		this.sedentaryReminderDayFlags = sedentaryReminderDayFlags;
	}
	public boolean getIsSedentaryReminderDayEnabled()
	{
		return isSedentaryReminderDayEnabled;
	}

	public void setIsSedentaryReminderDayEnabled(
	        boolean isSedentaryReminderDayEnabled)
	{
		this.isSedentaryReminderDayEnabled = isSedentaryReminderDayEnabled;
	}
	public long getSedentaryReminderStartTime()
	{
		return sedentaryReminderStartTime;
	}

	public void setSedentaryReminderStartTime(long sedentaryReminderStartTime)
	{
		this.sedentaryReminderStartTime = sedentaryReminderStartTime;
	}
	public long getSedentaryReminderEndTime()
	{
		return sedentaryReminderEndTime;
	}

	public void setSedentaryReminderEndTime(long sedentaryReminderEndTime)
	{
		this.sedentaryReminderEndTime = sedentaryReminderEndTime;
	}
	public long getSedentaryReminderTime()
	{
		return sedentaryReminderTime;
	}

	public void setSedentaryReminderTime(long sedentaryReminderTime)
	{
		this.sedentaryReminderTime = sedentaryReminderTime;
	}
	public int getSedentaryReminderThreshold()
	{
		return sedentaryReminderThreshold;
	}

	public void setSedentaryReminderThreshold(int sedentaryReminderThreshold)
	{
		this.sedentaryReminderThreshold = sedentaryReminderThreshold;
	}
	public int getSedentaryReminderExclude()
	{
		return sedentaryReminderExclude;
	}

	public void setSedentaryReminderExclude(int sedentaryReminderExclude)
	{
		this.sedentaryReminderExclude = sedentaryReminderExclude;
	}
	public boolean getIsRaiseHandScreenOnEnabled()
	{
		return isRaiseHandScreenOnEnabled;
	}

	public void setIsRaiseHandScreenOnEnabled(boolean isRaiseHandScreenOnEnabled)
	{
		this.isRaiseHandScreenOnEnabled = isRaiseHandScreenOnEnabled;
	}
	public boolean getIsCallMessageEnabled()
	{
		return isCallMessageEnabled;
	}

	public void setIsCallMessageEnabled(boolean isCallMessageEnabled)
	{
		this.isCallMessageEnabled = isCallMessageEnabled;
	}
	public boolean getIsShortMessageEnabled()
	{
		return isShortMessageEnabled;
	}

	public void setIsShortMessageEnabled(boolean isShortMessageEnabled)
	{
		this.isShortMessageEnabled = isShortMessageEnabled;
	}
	public boolean getIsQQMessageEnabled()
	{
		return isQQMessageEnabled;
	}

	public void setIsQQMessageEnabled(boolean isQQMessageEnabled)
	{
		this.isQQMessageEnabled = isQQMessageEnabled;
	}
	public boolean getIsWechatMessageEnabled()
	{
		return isWechatMessageEnabled;
	}

	public void setIsWechatMessageEnabled(boolean isWechatMessageEnabled)
	{
		this.isWechatMessageEnabled = isWechatMessageEnabled;
	}
	public int getStepAim()
	{
		return stepAim;
	}

	public void setStepAim(int stepAim)
	{
		this.stepAim = stepAim;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		BatchSettingsInfo t = (BatchSettingsInfo) o;
		// Compares every field with JceUtil.equals in declaration order and stops at the first
		// mismatch; a null argument returns false before any field is read.
		return (JceUtil.equals(this.time, t.time))
		        && (JceUtil.equals(this.timezone, t.timezone))
		        && (JceUtil.equals(this.gmtTime, t.gmtTime))
		        && (JceUtil.equals(this.gmtTimeFlag, t.gmtTimeFlag))
		        && (JceUtil.equals(this.isAutoHrmOpen, t.isAutoHrmOpen))
		        && (JceUtil.equals(this.sleepAlarmId, t.sleepAlarmId))
		        && (JceUtil.equals(this.sleepAlarmType, t.sleepAlarmType))
		        && (JceUtil.equals(this.sleepAlarmRepeat, t.sleepAlarmRepeat))
		        && (JceUtil.equals(this.sleepAlarmTime, t.sleepAlarmTime))
		        && (JceUtil.equals(this.sedentaryReminderDayFlags,
		                t.sedentaryReminderDayFlags))
		        && (JceUtil.equals(this.isSedentaryReminderDayEnabled,
		                t.isSedentaryReminderDayEnabled))
		        && (JceUtil.equals(this.sedentaryReminderStartTime,
		                t.sedentaryReminderStartTime))
		        && (JceUtil.equals(this.sedentaryReminderEndTime,
		                t.sedentaryReminderEndTime))
		        && (JceUtil.equals(this.sedentaryReminderTime,
		                t.sedentaryReminderTime))
		        && (JceUtil.equals(this.sedentaryReminderThreshold,
		                t.sedentaryReminderThreshold))
		        && (JceUtil.equals(this.sedentaryReminderExclude,
		                t.sedentaryReminderExclude))
		        && (JceUtil.equals(this.isRaiseHandScreenOnEnabled,
		                t.isRaiseHandScreenOnEnabled))
		        && (JceUtil.equals(this.isCallMessageEnabled,
		                t.isCallMessageEnabled))
		        && (JceUtil.equals(this.isShortMessageEnabled,
		                t.isShortMessageEnabled))
		        && (JceUtil.equals(this.isQQMessageEnabled,
		                t.isQQMessageEnabled))
		        && (JceUtil.equals(this.isWechatMessageEnabled,
		                t.isWechatMessageEnabled))
		        && (JceUtil.equals(this.stepAim, t.stepAim));
	}

	@Override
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

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			// super.clone copies each field into the new object; every field here is a primitive,
			// so the copy shares no mutable state with the original.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		} 
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// Each write pairs a field with its tag. readFrom must use the same numbers, and a tag
		// must keep its field once data has been exchanged; otherwise values decode into the wrong
		// fields.
		_os.write(time, 0);
		_os.write(timezone, 1);
		_os.write(gmtTime, 2);
		_os.write(gmtTimeFlag, 3);
		_os.write(isAutoHrmOpen, 4);
		_os.write(sleepAlarmId, 5);
		_os.write(sleepAlarmType, 6);
		_os.write(sleepAlarmRepeat, 7);
		_os.write(sleepAlarmTime, 8);
		_os.write(sedentaryReminderDayFlags, 9);
		_os.write(isSedentaryReminderDayEnabled, 10);
		_os.write(sedentaryReminderStartTime, 11);
		_os.write(sedentaryReminderEndTime, 12);
		_os.write(sedentaryReminderTime, 13);
		_os.write(sedentaryReminderThreshold, 14);
		_os.write(sedentaryReminderExclude, 15);
		_os.write(isRaiseHandScreenOnEnabled, 16);
		_os.write(isCallMessageEnabled, 17);
		_os.write(isShortMessageEnabled, 18);
		_os.write(isQQMessageEnabled, 19);
		_os.write(isWechatMessageEnabled, 20);
		_os.write(stepAim, 21);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Each read passes the current value as the fallback and false as not required, so a
		// missing tag leaves the field unchanged. For example, decoding a stream that holds only
		// tags 0 and 21 into a new instance sets time and stepAim, but leaves timezone at 0 and
		// isAutoHrmOpen true.
		time = _is.read(time, 0, false);

		timezone = _is.read(timezone, 1, false);

		gmtTime = _is.read(gmtTime, 2, false);

		gmtTimeFlag = _is.read(gmtTimeFlag, 3, false);

		// The boolean overload decodes tag 4; if the tag is absent, the value already in the
		// field, true on a new instance, is returned unchanged.
		isAutoHrmOpen = _is.read(isAutoHrmOpen, 4, false);

		sleepAlarmId = _is.read(sleepAlarmId, 5, false);

		sleepAlarmType = _is.read(sleepAlarmType, 6, false);

		sleepAlarmRepeat = _is.read(sleepAlarmRepeat, 7, false);

		sleepAlarmTime = _is.read(sleepAlarmTime, 8, false);

		sedentaryReminderDayFlags = _is.read(sedentaryReminderDayFlags, 9,
		        false);

		// Wrapped across lines but the same pattern: tag 10, optional, falling back to the
		// switch's current value.
		isSedentaryReminderDayEnabled = _is.read(
		        isSedentaryReminderDayEnabled, 10, false);

		sedentaryReminderStartTime = _is.read(sedentaryReminderStartTime,
		        11, false);

		sedentaryReminderEndTime = _is.read(sedentaryReminderEndTime, 12,
		        false);

		sedentaryReminderTime = _is.read(sedentaryReminderTime, 13,
		        false);

		sedentaryReminderThreshold = _is.read(sedentaryReminderThreshold,
		        14, false);

		sedentaryReminderExclude = _is.read(sedentaryReminderExclude, 15,
		        false);

		isRaiseHandScreenOnEnabled = _is.read(
		        isRaiseHandScreenOnEnabled, 16, false);

		isCallMessageEnabled = _is.read(isCallMessageEnabled, 17,
		        false);

		isShortMessageEnabled = _is.read(isShortMessageEnabled, 18,
		        false);

		isQQMessageEnabled = _is.read(isQQMessageEnabled, 19, false);

		isWechatMessageEnabled = _is.read(isWechatMessageEnabled, 20,
		        false);

		// Tag 21 is the highest in use. A new field needs the next tag, 22, here and in writeTo,
		// plus matching lines in display, displaySimple, equals and the full constructor.
		stepAim = _is.read(stepAim, 21, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
        // Appends each value with its field name as the label at the given indent level, in the
        // same order as the tags, so the dump can be checked against writeTo.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(time, "time");
		_ds.display(timezone, "timezone");
		_ds.display(gmtTime, "gmtTime");
		_ds.display(gmtTimeFlag, "gmtTimeFlag");
		_ds.display(isAutoHrmOpen, "isAutoHrmOpen");
		_ds.display(sleepAlarmId, "sleepAlarmId");
		_ds.display(sleepAlarmType, "sleepAlarmType");
		_ds.display(sleepAlarmRepeat, "sleepAlarmRepeat");
		_ds.display(sleepAlarmTime, "sleepAlarmTime");
		_ds.display(sedentaryReminderDayFlags, "sedentaryReminderDayFlags");
		_ds.display(isSedentaryReminderDayEnabled,
		        "isSedentaryReminderDayEnabled");
		_ds.display(sedentaryReminderStartTime, "sedentaryReminderStartTime");
		_ds.display(sedentaryReminderEndTime, "sedentaryReminderEndTime");
		_ds.display(sedentaryReminderTime, "sedentaryReminderTime");
		_ds.display(sedentaryReminderThreshold, "sedentaryReminderThreshold");
		_ds.display(sedentaryReminderExclude, "sedentaryReminderExclude");
		_ds.display(isRaiseHandScreenOnEnabled, "isRaiseHandScreenOnEnabled");
		_ds.display(isCallMessageEnabled, "isCallMessageEnabled");
		_ds.display(isShortMessageEnabled, "isShortMessageEnabled");
		_ds.display(isQQMessageEnabled, "isQQMessageEnabled");
		_ds.display(isWechatMessageEnabled, "isWechatMessageEnabled");
		_ds.display(stepAim, "stepAim");
	}
	
	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
        // Prints only the values, in tag order and without labels; a reader must map each position
        // back to its field using writeTo's order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(time, true);
		_ds.displaySimple(timezone, true);
		_ds.displaySimple(gmtTime, true);
		_ds.displaySimple(gmtTimeFlag, true);
		_ds.displaySimple(isAutoHrmOpen, true);
		_ds.displaySimple(sleepAlarmId, true);
		_ds.displaySimple(sleepAlarmType, true);
		_ds.displaySimple(sleepAlarmRepeat, true);
		_ds.displaySimple(sleepAlarmTime, true);
		_ds.displaySimple(sedentaryReminderDayFlags, true);
		_ds.displaySimple(isSedentaryReminderDayEnabled, true);
		_ds.displaySimple(sedentaryReminderStartTime, true);
		_ds.displaySimple(sedentaryReminderEndTime, true);
		_ds.displaySimple(sedentaryReminderTime, true);
		_ds.displaySimple(sedentaryReminderThreshold, true);
		_ds.displaySimple(sedentaryReminderExclude, true);
		_ds.displaySimple(isRaiseHandScreenOnEnabled, true);
		_ds.displaySimple(isCallMessageEnabled, true);
		_ds.displaySimple(isShortMessageEnabled, true);
		_ds.displaySimple(isQQMessageEnabled, true);
		_ds.displaySimple(isWechatMessageEnabled, true);
		// false leaves out the separator after the final value, so the line ends cleanly; a field
		// added after stepAim would need this flag changed to true.
		_ds.displaySimple(stepAim, false);
	}

}
