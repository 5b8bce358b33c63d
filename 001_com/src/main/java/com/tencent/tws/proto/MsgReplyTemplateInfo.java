/*
 * Holds a command type number and a command content string, and converts them to and from the JCE
 * tagged binary form. writeTo emits them under tags 0 and 1, and readFrom reads both back as
 * required tags. equals compares the two fields, and display and displaySimple print them for
 * debugging.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MsgReplyTemplateInfo extends JceStruct implements Cloneable{

	public MsgReplyTemplateInfo()
	{
	}
	
	public int intCmdType = 0;

	/**
	 * Starts as the empty string; the constructor and setter store whatever they are given, and
	 * writeTo passes it to the stream without a null check.
	 */
	public String strCmdContent = "";


	
	/**
	 * 终端名未使用命名空间时的类名
	 */
	public String className()
	{
		return "proto.MsgReplyTemplateInfo";
	}
	
	/**
	 * 终端名使用命名空间时的类名
	 */
	public String fullClassName()
	{
		return "com.tencent.tws.proto.MsgReplyTemplateInfo";
	}
    
	
	/**
	 * 构造时用于初始化各个字段
	 */
	public MsgReplyTemplateInfo(int intCmdType, String strCmdContent)
	{
		this.intCmdType = intCmdType;
		this.strCmdContent = strCmdContent;
	}
		
	
	/**
	 * 取属性intCmdType,说明：returns the intCmdType value.
	 */                                      
	public int getIntCmdType()
	{
		return this.intCmdType;
	}
	
	/**
	 * 设置属性intCmdType,说明：the new intCmdType value to set.
	 */                                   	
	public void setIntCmdType(int intCmdType)
	{
		this.intCmdType = intCmdType;
	}
	
	/**
	 * 取属性strCmdContent,说明：returns the strCmdContent value.
	 */                                      
	public String getStrCmdContent()
	{
		return this.strCmdContent;
	}
	
	/**
	 * 设置属性strCmdContent,说明：the new strCmdContent value to set.
	 */                                   	
	public void setStrCmdContent(String strCmdContent)
	{
		this.strCmdContent = strCmdContent;
	}

	
	/**
     * 比较两个对象的内容是否相同,
     */
	@Override
	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		}
		
		MsgReplyTemplateInfo other = (MsgReplyTemplateInfo) o;
		
	    // Null yields false; otherwise the argument is cast to this class and the int is compared
	    // before the string.
	    return ( JceUtil.equals(this.intCmdType, other.intCmdType) &&
				 JceUtil.equals(this.strCmdContent, other.strCmdContent) );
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
	    // Tags 0 and 1 must match those in readFrom, where both are required.
	    _os.write(intCmdType, 0);
	    _os.write(strCmdContent, 1);
    }

	/**
	 * 读取Jce码流,形成该对象
	 */
	@Override
	public void readFrom(JceInputStream _is)
	{		
		intCmdType = _is.read(intCmdType, 0, true);

		// readString takes no template object, so unlike the list-bearing structs no static cache
		// field is kept for this tag.
		strCmdContent = _is.readString(1, true);
	}
	
	/**
	 * 显示对象内容的接口,便于调试和跟踪
	 */
	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.intCmdType, "intCmdType");
		_ds.display(this.strCmdContent, "strCmdContent");
	}
	
	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.intCmdType, true);
		// Passes false only for this final field; intCmdType gets true.
		_ds.displaySimple(this.strCmdContent, false);
	}


}
