/*
 * Carries one notification record (an id, four strings, a post time, three byte arrays, several
 * int flags and a group key) and moves it to and from the JCE tagged binary form. writeTo emits
 * all fifteen fields under tags 0 to 14 in declaration order, but skips any null byte array and a
 * null group key. readFrom reads the same tags in the same order, requiring tags 0 to 5 and 7 and
 * treating the rest as optional. Three static one-element arrays, shared by all instances, are
 * handed to the reader for the byte-array tags. equals compares every field, and display and
 * displaySimple print them in tag order.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NotificationPostedNotify extends JceStruct implements Cloneable{

	public NotificationPostedNotify()
	{
	}
	
	/**
	 * Tag 0, required on read.
	 */
	public int intId = 0;

	/**
	 * This and the next three strings use tags 1 to 4; they start empty, are always written, and
	 * are required on read.
	 */
	public String strPackageName = "";

	public String strTag = "";

	public String strTitle = "";

	public String strContent = "";

	/**
	 * Tag 5, written as a long and required on read.
	 */
	public long lPostTime = 0;

	/**
	 * Tag 6; skipped by writeTo when null and read as optional, so null here means tag 6 is absent
	 * from the output.
	 */
	public byte[] byteSmallIcon = null;

	/**
	 * Tag 7; the only field after tag 5 that readFrom requires.
	 */
	public int intAlarmType = 0;

	/**
	 * Tags 8, 9 and 10 (this field and the next two) are always written but read as optional, so a
	 * stream without them still decodes.
	 */
	public int intNeedRemoved = 0;

	public int intCardType = 0;

	public int intActionShowType = 0;

	/**
	 * Tags 11 and 12 (this field and the next) follow the same rule as byteSmallIcon: skipped on
	 * write when null, optional on read.
	 */
	public byte[] byteContentIcon = null;

	public byte[] byteContentPicture = null;

	/**
	 * Tag 13; starts empty, is skipped on write only when null, and is read with readString as
	 * optional.
	 */
	public String strGroupKey = "";

	/**
	 * Tag 14, the last one; always written and optional on read.
	 */
	public int hasContentIntent = 0;


	
	/**
	 * 终端名未使用命名空间时的类名
	 */
	public String className()
	{
		return "proto.NotificationPostedNotify";
	}
	
	/**
	 * 终端名使用命名空间时的类名
	 */
	public String fullClassName()
	{
		return "com.tencent.tws.proto.NotificationPostedNotify";
	}
    
	
	/**
	 * 构造时用于初始化各个字段
	 */
	public NotificationPostedNotify(int intId, String strPackageName, String strTag, String strTitle, String strContent, long lPostTime, byte[] byteSmallIcon, int intAlarmType, int intNeedRemoved, int intCardType, int intActionShowType, byte[] byteContentIcon, byte[] byteContentPicture, String strGroupKey, int hasContentIntent)
	{
		this.intId = intId;
		this.strPackageName = strPackageName;
		this.strTag = strTag;
		this.strTitle = strTitle;
		this.strContent = strContent;
		this.lPostTime = lPostTime;
		this.byteSmallIcon = byteSmallIcon;
		this.intAlarmType = intAlarmType;
		this.intNeedRemoved = intNeedRemoved;
		this.intCardType = intCardType;
		this.intActionShowType = intActionShowType;
		this.byteContentIcon = byteContentIcon;
		this.byteContentPicture = byteContentPicture;
		this.strGroupKey = strGroupKey;
		this.hasContentIntent = hasContentIntent;
	}
		
	
	/**
	 * 取属性intId,说明：returns the intId value.
	 */                                      
	public int getIntId()
	{
		return this.intId;
	}
	
	/**
	 * 设置属性intId,说明：the new intId value to set.
	 */                                   	
	public void setIntId(int intId)
	{
		this.intId = intId;
	}
	
	/**
	 * 取属性strPackageName,说明：returns the strPackageName value.
	 */                                      
	public String getStrPackageName()
	{
		return this.strPackageName;
	}
	
	/**
	 * 设置属性strPackageName,说明：the new strPackageName value to set.
	 */                                   	
	public void setStrPackageName(String strPackageName)
	{
		this.strPackageName = strPackageName;
	}
	
	/**
	 * 取属性strTag,说明：returns the strTag value.
	 */                                      
	public String getStrTag()
	{
		return this.strTag;
	}
	
	/**
	 * 设置属性strTag,说明：the new strTag value to set.
	 */                                   	
	public void setStrTag(String strTag)
	{
		this.strTag = strTag;
	}
	
	/**
	 * 取属性strTitle,说明：returns the strTitle value.
	 */                                      
	public String getStrTitle()
	{
		return this.strTitle;
	}
	
	/**
	 * 设置属性strTitle,说明：the new strTitle value to set.
	 */                                   	
	public void setStrTitle(String strTitle)
	{
		this.strTitle = strTitle;
	}
	
	/**
	 * 取属性strContent,说明：returns the strContent value.
	 */                                      
	public String getStrContent()
	{
		return this.strContent;
	}
	
	/**
	 * 设置属性strContent,说明：the new strContent value to set.
	 */                                   	
	public void setStrContent(String strContent)
	{
		this.strContent = strContent;
	}
	
	/**
	 * 取属性lPostTime,说明：returns the lPostTime value.
	 */                                      
	public long getLPostTime()
	{
		return this.lPostTime;
	}
	
	/**
	 * 设置属性lPostTime,说明：the new lPostTime value to set.
	 */                                   	
	public void setLPostTime(long lPostTime)
	{
		this.lPostTime = lPostTime;
	}
	
	/**
	 * 取属性byteSmallIcon,说明：returns the byteSmallIcon value.
	 */                                      
	public byte[] getByteSmallIcon()
	{
		return this.byteSmallIcon;
	}
	
	/**
	 * 设置属性byteSmallIcon,说明：the new byteSmallIcon value to set.
	 */                                   	
	public void setByteSmallIcon(byte[] byteSmallIcon)
	{
		this.byteSmallIcon = byteSmallIcon;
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
	 * 取属性intNeedRemoved,说明：returns the intNeedRemoved value.
	 */                                      
	public int getIntNeedRemoved()
	{
		return this.intNeedRemoved;
	}
	
	/**
	 * 设置属性intNeedRemoved,说明：the new intNeedRemoved value to set.
	 */                                   	
	public void setIntNeedRemoved(int intNeedRemoved)
	{
		this.intNeedRemoved = intNeedRemoved;
	}
	
	/**
	 * 取属性intCardType,说明：returns the intCardType value.
	 */                                      
	public int getIntCardType()
	{
		return this.intCardType;
	}
	
	/**
	 * 设置属性intCardType,说明：the new intCardType value to set.
	 */                                   	
	public void setIntCardType(int intCardType)
	{
		this.intCardType = intCardType;
	}
	
	/**
	 * 取属性intActionShowType,说明：returns the intActionShowType value.
	 */                                      
	public int getIntActionShowType()
	{
		return this.intActionShowType;
	}
	
	/**
	 * 设置属性intActionShowType,说明：the new intActionShowType value to set.
	 */                                   	
	public void setIntActionShowType(int intActionShowType)
	{
		this.intActionShowType = intActionShowType;
	}
	
	/**
	 * 取属性byteContentIcon,说明：returns the byteContentIcon value.
	 */                                      
	public byte[] getByteContentIcon()
	{
		return this.byteContentIcon;
	}
	
	/**
	 * 设置属性byteContentIcon,说明：the new byteContentIcon value to set.
	 */                                   	
	public void setByteContentIcon(byte[] byteContentIcon)
	{
		this.byteContentIcon = byteContentIcon;
	}
	
	/**
	 * 取属性byteContentPicture,说明：returns the byteContentPicture value.
	 */                                      
	public byte[] getByteContentPicture()
	{
		return this.byteContentPicture;
	}
	
	/**
	 * 设置属性byteContentPicture,说明：the new byteContentPicture value to set.
	 */                                   	
	public void setByteContentPicture(byte[] byteContentPicture)
	{
		this.byteContentPicture = byteContentPicture;
	}
	
	/**
	 * 取属性strGroupKey,说明：returns the strGroupKey value.
	 */                                      
	public String getStrGroupKey()
	{
		return this.strGroupKey;
	}
	
	/**
	 * 设置属性strGroupKey,说明：the new strGroupKey value to set.
	 */                                   	
	public void setStrGroupKey(String strGroupKey)
	{
		this.strGroupKey = strGroupKey;
	}
	
	/**
	 * 取属性hasContentIntent,说明：returns the hasContentIntent value.
	 */                                      
	public int getHasContentIntent()
	{
		return this.hasContentIntent;
	}
	
	/**
	 * 设置属性hasContentIntent,说明：the new hasContentIntent value to set.
	 */                                   	
	public void setHasContentIntent(int hasContentIntent)
	{
		this.hasContentIntent = hasContentIntent;
	}

	
	/**
     * 比较两个对象的内容是否相同,
     */
	@Override
	public boolean equals(Object o)
	{
		// Null yields false; otherwise the argument is cast and all fifteen fields are compared in
		// tag order through JceUtil.equals, stopping at the first difference.
		if(o == null)
		{
			return false;
		}
		
		NotificationPostedNotify other = (NotificationPostedNotify) o;
		
	    return ( JceUtil.equals(this.intId, other.intId) &&
				 JceUtil.equals(this.strPackageName, other.strPackageName) &&
				 JceUtil.equals(this.strTag, other.strTag) &&
				 JceUtil.equals(this.strTitle, other.strTitle) &&
				 JceUtil.equals(this.strContent, other.strContent) &&
				 JceUtil.equals(this.lPostTime, other.lPostTime) &&
				 JceUtil.equals(this.byteSmallIcon, other.byteSmallIcon) &&
				 JceUtil.equals(this.intAlarmType, other.intAlarmType) &&
				 JceUtil.equals(this.intNeedRemoved, other.intNeedRemoved) &&
				 JceUtil.equals(this.intCardType, other.intCardType) &&
				 JceUtil.equals(this.intActionShowType, other.intActionShowType) &&
				 JceUtil.equals(this.byteContentIcon, other.byteContentIcon) &&
				 JceUtil.equals(this.byteContentPicture, other.byteContentPicture) &&
				 JceUtil.equals(this.strGroupKey, other.strGroupKey) &&
				 JceUtil.equals(this.hasContentIntent, other.hasContentIntent) );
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
	    // Tags 0 to 5 go to the stream with no null checks, unlike the guarded fields further
	    // down.
	    _os.write(intId, 0);
	    _os.write(strPackageName, 1);
	    _os.write(strTag, 2);
	    _os.write(strTitle, 3);
	    _os.write(strContent, 4);
	    _os.write(lPostTime, 5);
		
		// A null array is skipped rather than written, leaving tag 6 absent; readFrom reads tag 6
		// as optional, so the two sides agree.
		if (null != byteSmallIcon)
		{
	        _os.write(byteSmallIcon, 6);
		}
	    // Tags 7 to 10 are written even when zero; the reader needs tag 7, while 8 to 10 may be
	    // absent.
	    _os.write(intAlarmType, 7);
	    _os.write(intNeedRemoved, 8);
	    _os.write(intCardType, 9);
	    _os.write(intActionShowType, 10);
		
		if (null != byteContentIcon)
		{
	        _os.write(byteContentIcon, 11);
		}
		
		if (null != byteContentPicture)
		{
	        _os.write(byteContentPicture, 12);
		}
		
		// strGroupKey is the only string with a null guard, paired with the optional readString
		// for tag 13.
		if (null != strGroupKey)
		{
	        _os.write(strGroupKey, 13);
		}
	    // Written unconditionally as the last tag.
	    _os.write(hasContentIntent, 14);
    }

	/**
	 * 读取Jce码流,形成该对象
	 */
	static byte[] cache_byteSmallIcon = new byte[1];
	/**
	 * This and the neighbouring caches are one-element arrays allocated when the class loads and
	 * shared by every instance; readFrom hands them to the reader for tags 6, 11 and 12 instead of
	 * the fields.
	 */
	static byte[] cache_byteContentIcon = new byte[1];
	static byte[] cache_byteContentPicture = new byte[1];
	static
	{
		cache_byteSmallIcon[0] = 0;
		cache_byteContentIcon[0] = 0;
		cache_byteContentPicture[0] = 0;
	}
	/**
	 * Reads tags in ascending order; tags 0 to 5 and 7 are required and the rest optional, so a
	 * stream carrying only tags 0 through 7 decodes, while one missing tag 7 does not.
	 */
	@Override
	public void readFrom(JceInputStream _is)
	{		
		intId = _is.read(intId, 0, true);

		strPackageName = _is.readString(1, true);

		strTag = _is.readString(2, true);

		strTitle = _is.readString(3, true);

		strContent = _is.readString(4, true);

		lPostTime = _is.read(lPostTime, 5, true);
		
		// Passes the shared cache array, not the field, so whatever byteSmallIcon held before
		// plays no part in the call.
		byteSmallIcon = _is.read(cache_byteSmallIcon, 6, false);

		intAlarmType = _is.read(intAlarmType, 7, true);

		// The optional int reads for tags 8, 9, 10 and 14 pass the field's current value along
		// with the tag; on a default-built instance that value is 0.
		intNeedRemoved = _is.read(intNeedRemoved, 8, false);

		intCardType = _is.read(intCardType, 9, false);

		intActionShowType = _is.read(intActionShowType, 10, false);
		
		byteContentIcon = _is.read(cache_byteContentIcon, 11, false);
		
		byteContentPicture = _is.read(cache_byteContentPicture, 12, false);

		// Optional string read for tag 13, mirroring the null guard in writeTo.
		strGroupKey = _is.readString(13, false);

		hasContentIntent = _is.read(hasContentIntent, 14, false);
	}
	
	/**
	 * 显示对象内容的接口,便于调试和跟踪
	 */
	@Override
	public void display(StringBuilder _os, int _level)
	{
		// Prints each field under its own name in tag order, from intId to hasContentIntent.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.intId, "intId");
		_ds.display(this.strPackageName, "strPackageName");
		_ds.display(this.strTag, "strTag");
		_ds.display(this.strTitle, "strTitle");
		_ds.display(this.strContent, "strContent");
		_ds.display(this.lPostTime, "lPostTime");
		_ds.display(this.byteSmallIcon, "byteSmallIcon");
		_ds.display(this.intAlarmType, "intAlarmType");
		_ds.display(this.intNeedRemoved, "intNeedRemoved");
		_ds.display(this.intCardType, "intCardType");
		_ds.display(this.intActionShowType, "intActionShowType");
		_ds.display(this.byteContentIcon, "byteContentIcon");
		_ds.display(this.byteContentPicture, "byteContentPicture");
		_ds.display(this.strGroupKey, "strGroupKey");
		_ds.display(this.hasContentIntent, "hasContentIntent");
	}
	
	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		// Every call but the last passes true; hasContentIntent, tag 14, passes false.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.intId, true);
		_ds.displaySimple(this.strPackageName, true);
		_ds.displaySimple(this.strTag, true);
		_ds.displaySimple(this.strTitle, true);
		_ds.displaySimple(this.strContent, true);
		_ds.displaySimple(this.lPostTime, true);
		_ds.displaySimple(this.byteSmallIcon, true);
		_ds.displaySimple(this.intAlarmType, true);
		_ds.displaySimple(this.intNeedRemoved, true);
		_ds.displaySimple(this.intCardType, true);
		_ds.displaySimple(this.intActionShowType, true);
		_ds.displaySimple(this.byteContentIcon, true);
		_ds.displaySimple(this.byteContentPicture, true);
		_ds.displaySimple(this.strGroupKey, true);
		_ds.displaySimple(this.hasContentIntent, false);
	}


}
