/*
 * Holds a missed-call count, a list of MissedCallInfo entries and an alarm type, and converts them
 * to and from the JCE tagged binary form. writeTo emits the three fields under tags 0, 1 and 2,
 * and readFrom reads the same tags back, each marked required. On its first call, readFrom builds
 * a static list that every instance shares and hands it to the reader for tag 1. equals compares
 * the fields in tag order, and display and displaySimple print them for debugging.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class MissedCallMsgRecvNotify extends JceStruct implements Cloneable{

	public MissedCallMsgRecvNotify()
	{
	}
	
	/**
	 * Encoded under tag 0; nothing in this class ties it to the number of entries in
	 * vecMissedCallMsgRecved.
	 */
	public int intMissedCallCount = 0;

	/**
	 * Null until the constructor, setter or readFrom supplies a list; the getter and setter pass
	 * the same reference, so edits made through it appear in the next writeTo.
	 */
	public ArrayList<MissedCallInfo> vecMissedCallMsgRecved = null;

	public int intAlarmType = 0;


	
	/**
	 * 终端名未使用命名空间时的类名
	 */
	public String className()
	{
		return "proto.MissedCallMsgRecvNotify";
	}
	
	/**
	 * 终端名使用命名空间时的类名
	 */
	public String fullClassName()
	{
		return "com.tencent.tws.proto.MissedCallMsgRecvNotify";
	}
    
	
	/**
	 * 构造时用于初始化各个字段
	 */
	public MissedCallMsgRecvNotify(int intMissedCallCount, ArrayList<MissedCallInfo> vecMissedCallMsgRecved, int intAlarmType)
	{
		this.intMissedCallCount = intMissedCallCount;
		this.vecMissedCallMsgRecved = vecMissedCallMsgRecved;
		this.intAlarmType = intAlarmType;
	}
		
	
	/**
	 * 取属性intMissedCallCount,说明：returns the intMissedCallCount value.
	 */                                      
	public int getIntMissedCallCount()
	{
		return this.intMissedCallCount;
	}
	
	/**
	 * 设置属性intMissedCallCount,说明：the new intMissedCallCount value to set.
	 */                                   	
	public void setIntMissedCallCount(int intMissedCallCount)
	{
		this.intMissedCallCount = intMissedCallCount;
	}
	
	/**
	 * 取属性vecMissedCallMsgRecved,说明：returns the vecMissedCallMsgRecved value.
	 */                                      
	public ArrayList<MissedCallInfo> getVecMissedCallMsgRecved()
	{
		return this.vecMissedCallMsgRecved;
	}
	
	/**
	 * 设置属性vecMissedCallMsgRecved,说明：the new vecMissedCallMsgRecved value to set.
	 */                                   	
	public void setVecMissedCallMsgRecved(ArrayList<MissedCallInfo> vecMissedCallMsgRecved)
	{
		this.vecMissedCallMsgRecved = vecMissedCallMsgRecved;
	}
	
	/**
	 * 取属性intAlarmType,说明：returns the intAlarmType value.
	 */                                      
	public int getIntAlarmType()
	{
		return this.intAlarmType;
	}
	
	/**
	 * 设置属性intAlarmType,说明：the new intAlarmType value to set.
	 */                                   	
	public void setIntAlarmType(int intAlarmType)
	{
		this.intAlarmType = intAlarmType;
	}

	
	/**
     * 比较两个对象的内容是否相同,
     */
	@Override
	public boolean equals(Object o)
	{
		// A null argument yields false; any other is cast to this class and its fields are
		// compared in tag order, stopping at the first mismatch.
		if(o == null)
		{
			return false;
		}
		
		MissedCallMsgRecvNotify other = (MissedCallMsgRecvNotify) o;
		
	    return ( JceUtil.equals(this.intMissedCallCount, other.intMissedCallCount) &&
				 JceUtil.equals(this.vecMissedCallMsgRecved, other.vecMissedCallMsgRecved) &&
				 JceUtil.equals(this.intAlarmType, other.intAlarmType) );
	}

	/**
	 *  哈希算法,该结构体的哈希值
	 */
	@Override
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
	 * 重写对象clone方法
	 */
	@Override
	public Object clone()
	{
		Object o = null;
		try  {
			// Returns the superclass clone; if that call throws CloneNotSupportedException, the
			// assert fires only when assertions are enabled, and the method then returns null.
			o = super.clone();
		}catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	/**
	 * 将该对象进行编码
	 */
	@Override
    public void writeTo(JceOutputStream _os)
    {
	    // Tag numbers must stay in step with readFrom, which requires all three; for example,
	    // moving intAlarmType to tag 3 here would leave tag 2 missing when the data is read back.
	    _os.write(intMissedCallCount, 0);
	    _os.write(vecMissedCallMsgRecved, 1);
	    _os.write(intAlarmType, 2);
    }

	/**
	 * 读取Jce码流,形成该对象
	 */
	static ArrayList<MissedCallInfo> cache_vecMissedCallMsgRecved;
	/**
	 * Builds the shared cache list once, on first use, holding a single fresh MissedCallInfo so
	 * the reader has the element type to decode for tag 1; later calls reuse it. Fields are read
	 * in tag order 0, 1, 2.
	 */
	@Override
	public void readFrom(JceInputStream _is)
	{		
		intMissedCallCount = _is.read(intMissedCallCount, 0, true);

		if (null == cache_vecMissedCallMsgRecved) {
			cache_vecMissedCallMsgRecved = new  ArrayList<MissedCallInfo>();

			MissedCallInfo info =  new MissedCallInfo();
			cache_vecMissedCallMsgRecved.add(info);
		}
		vecMissedCallMsgRecved = (ArrayList<MissedCallInfo>) _is.read(cache_vecMissedCallMsgRecved, 1, true);

		intAlarmType = _is.read(intAlarmType, 2, true);
	}
	
	/**
	 * 显示对象内容的接口,便于调试和跟踪
	 */
	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.intMissedCallCount, "intMissedCallCount");
		_ds.display(this.vecMissedCallMsgRecved, "vecMissedCallMsgRecved");
		_ds.display(this.intAlarmType, "intAlarmType");
	}
	
	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The second argument is true for each field except the final one, intAlarmType.
		_ds.displaySimple(this.intMissedCallCount, true);
		_ds.displaySimple(this.vecMissedCallMsgRecved, true);
		_ds.displaySimple(this.intAlarmType, false);
	}


}
