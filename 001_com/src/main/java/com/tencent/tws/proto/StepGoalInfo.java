/*
 * Pairs a time value with a step-goal count as a JCE struct, written as tag 0 (a long) and tag 1
 * (an int). Unlike the other structs in this package, readFrom treats both tags as optional.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StepGoalInfo extends JceStruct implements Cloneable
{
	public long time;
	public int stepGoal;

	/**
	 * Both fields start at 0. That is also what readFrom leaves in place when a tag is missing
	 * from a stream read into a new object.
	 */
	public StepGoalInfo()
	{
		time = 0;
		stepGoal = 0;
	}
	public StepGoalInfo(long time, int stepGoal)
	{
		this.time = time;
		this.stepGoal = stepGoal;
	}

	public String className()
	{
		return "proto.StepGoalInfo";
	}
	public String fullClassName()
	{
		return "com.tencent.tws.proto.StepGoalInfo";
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getStepGoal() {
		return stepGoal;
	}

	public void setStepGoal(int stepGoal) {
		this.stepGoal = stepGoal;
	}

	public boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}

		StepGoalInfo t = (StepGoalInfo) o;
		return (JceUtil.equals(this.time, t.time))
		&& (JceUtil.equals(this.stepGoal, t.stepGoal));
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
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.time, 0);
		_os.write(this.stepGoal, 1);
	}

	/**
	 * Each read passes the current field value as the default, so an absent tag leaves the field
	 * unchanged instead of raising an error.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.time = _is.read(this.time, 0, false);
		this.stepGoal = _is.read(this.stepGoal, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.time, "time");
		_ds.display(this.stepGoal, "stepGoal");
	}

	/**
	 * Only the last call passes false, so no separator follows stepGoal.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.time, true);
		_ds.displaySimple(this.stepGoal, false);
	}

}
