/*
 * Bundles a batch of received SMS records with a new-message count, an alarm type and a
 * private-mode value as a JCE struct for tagged binary transfer. writeTo emits tags 0 to 3, and
 * readFrom reads them back in the same order. readFrom decodes the list of SmsReceivedInfo through
 * a static sample list that all instances share. Tag 3 is optional on read, so a stream that lacks
 * it keeps whatever privateMode the object already held.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SmsReceivedNotify extends JceStruct implements Cloneable
{
	public int intNewSmsCount;
	public ArrayList<SmsReceivedInfo> vecSmsReceivedList;
	public int intAlarmType;
	public int privateMode;

	/**
	 * The list starts null, not empty, so callers must check it before iterating. privateMode
	 * starts at 0.
	 */
	public SmsReceivedNotify()
	{
		vecSmsReceivedList = null;

		privateMode = 0;
	}
	/**
	 * Leaves privateMode at the int default of 0.
	 */
	public SmsReceivedNotify(int intNewSmsCount, ArrayList<SmsReceivedInfo> vecSmsReceivedList, int intAlarmType)
	{
		this.intNewSmsCount = intNewSmsCount;
		this.vecSmsReceivedList = vecSmsReceivedList;
		this.intAlarmType = intAlarmType;
	}
	public SmsReceivedNotify(int intNewSmsCount, ArrayList<SmsReceivedInfo> vecSmsReceivedList, int intAlarmType, int privateMode)
	{
		this.intNewSmsCount = intNewSmsCount;
		this.vecSmsReceivedList = vecSmsReceivedList;
		this.intAlarmType = intAlarmType;
		this.privateMode = privateMode;
	}

	public String className()
	{
		return "proto.SmsReceivedNotify";
	}
	public String fullClassName()
	{
		return "com.tencent.tws.proto.SmsReceivedNotify";
	}

	public int getIntNewSmsCount() {
		return intNewSmsCount;
	}

	public void setIntNewSmsCount(int intNewSmsCount) {
		this.intNewSmsCount = intNewSmsCount;
	}

	public ArrayList<SmsReceivedInfo> getVecSmsReceivedList() {
		return vecSmsReceivedList;
	}

	public void setVecSmsReceivedList(ArrayList<SmsReceivedInfo> vecSmsReceivedList) {
		this.vecSmsReceivedList = vecSmsReceivedList;
	}

	public int getIntAlarmType() {
		return intAlarmType;
	}

	public void setIntAlarmType(int intAlarmType) {
		this.intAlarmType = intAlarmType;
	}

	public int getPrivateMode() {
		return privateMode;
	}

	public void setPrivateMode(int privateMode) {
		this.privateMode = privateMode;
	}

	/**
	 * Compares the count, the list, the alarm type and privateMode through JceUtil.equals. A
	 * non-null object of another type throws ClassCastException at the cast.
	 */
	public boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}

		SmsReceivedNotify t = (SmsReceivedNotify) o;
		return (JceUtil.equals(this.intNewSmsCount, t.intNewSmsCount))
		&& (JceUtil.equals(this.vecSmsReceivedList, t.vecSmsReceivedList))
		&& (JceUtil.equals(this.intAlarmType, t.intAlarmType))
		&& (JceUtil.equals(this.privateMode, t.privateMode));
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
	 * Shallow copy: the clone holds the same ArrayList instance, so adding to or removing from the
	 * list through either object is seen by both.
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
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.intNewSmsCount, 0);
		_os.write(this.vecSmsReceivedList, 1);
		_os.write(this.intAlarmType, 2);
		_os.write(this.privateMode, 3);
	}
	/**
	 * Sample list holding one empty SmsReceivedInfo, which the JCE reader uses as a template for
	 * the element type when it decodes tag 1. It is built once, on the first readFrom call, and
	 * every instance reuses it.
	 */
	static ArrayList<SmsReceivedInfo> cache_vecSmsReceivedList;
	public void readFrom(JceInputStream _is)
	{
		this.intNewSmsCount = _is.read(this.intNewSmsCount, 0, true);
		if (cache_vecSmsReceivedList == null) {
			cache_vecSmsReceivedList = new ArrayList<SmsReceivedInfo>();
			SmsReceivedInfo _tmp_cache_vecSmsReceivedList;
			_tmp_cache_vecSmsReceivedList = new SmsReceivedInfo();
			cache_vecSmsReceivedList.add(_tmp_cache_vecSmsReceivedList);
		}
		// Tags 0 to 2 are read as required, so a stream missing any of them makes the read fail.
		this.vecSmsReceivedList = (ArrayList<SmsReceivedInfo>) _is.read(cache_vecSmsReceivedList, 1, true);
		this.intAlarmType = _is.read(this.intAlarmType, 2, true);
		// Optional tag: if tag 3 is absent, the current privateMode is passed in as the default
		// and kept. That value is 0 after the default constructor.
		this.privateMode = _is.read(this.privateMode, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.intNewSmsCount, "intNewSmsCount");
		_ds.display(this.vecSmsReceivedList, "vecSmsReceivedList");
		_ds.display(this.intAlarmType, "intAlarmType");
		_ds.display(this.privateMode, "privateMode");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.intNewSmsCount, true);
		_ds.displaySimple(this.vecSmsReceivedList, true);
		_ds.displaySimple(this.intAlarmType, true);
		_ds.displaySimple(this.privateMode, false);
	}

}
