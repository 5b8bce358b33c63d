/*
 * Holds a TwsCallerToken and a list of message-id strings, and converts them to and from the JCE
 * tagged binary form under tags 0 and 1, both required on read. readFrom uses two static objects
 * shared by all instances, created on its first call and reused afterwards, which give the reader
 * the token type and the list element type. equals compares both fields, and display and
 * displaySimple print them for debugging.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class MsgSetReadedReq extends JceStruct implements Cloneable{

	public MsgSetReadedReq()
	{
	}
	
	/**
	 * Tag 0; null on a default-built instance until it is set, read, or passed to the constructor.
	 */
	public TwsCallerToken oToken = null;

	/**
	 * Tag 1; held by reference, so changes a caller makes to the list after setVecMsgIds are seen
	 * by later writeTo calls.
	 */
	public ArrayList<String> vecMsgIds = null;


	
	/**
	 * 终端名未使用命名空间时的类名
	 */
	public String className()
	{
		return "proto.MsgSetReadedReq";
	}
	
	/**
	 * 终端名使用命名空间时的类名
	 */
	public String fullClassName()
	{
		return "com.tencent.tws.proto.MsgSetReadedReq";
	}
    
	
	/**
	 * 构造时用于初始化各个字段
	 */
	public MsgSetReadedReq(TwsCallerToken oToken, ArrayList<String> vecMsgIds)
	{
		this.oToken = oToken;
		this.vecMsgIds = vecMsgIds;
	}
		
	
	/**
	 * 取属性oToken,说明：returns the oToken value.
	 */                                      
	public TwsCallerToken getOToken()
	{
		return this.oToken;
	}
	
	/**
	 * 设置属性oToken,说明：the new oToken value to set.
	 */                                   	
	public void setOToken(TwsCallerToken oToken)
	{
		this.oToken = oToken;
	}
	
	/**
	 * 取属性vecMsgIds,说明：returns the vecMsgIds value.
	 */                                      
	public ArrayList<String> getVecMsgIds()
	{
		return this.vecMsgIds;
	}
	
	/**
	 * 设置属性vecMsgIds,说明：the new vecMsgIds value to set.
	 */                                   	
	public void setVecMsgIds(ArrayList<String> vecMsgIds)
	{
		this.vecMsgIds = vecMsgIds;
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
		
		MsgSetReadedReq other = (MsgSetReadedReq) o;
		
	    // Null yields false; otherwise the argument is cast and the token is compared before the
	    // id list.
	    return ( JceUtil.equals(this.oToken, other.oToken) &&
				 JceUtil.equals(this.vecMsgIds, other.vecMsgIds) );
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
	    // Order and tag numbers must match readFrom, which requires both tags.
	    _os.write(oToken, 0);
	    _os.write(vecMsgIds, 1);
    }

	/**
	 * 读取Jce码流,形成该对象
	 */
	static TwsCallerToken cache_oToken;
	static ArrayList<String> cache_vecMsgIds;
	@Override
	public void readFrom(JceInputStream _is)
	{		
		// A fresh TwsCallerToken serves as the reader's template for tag 0; it is created once and
		// shared by all instances.
		if (null == cache_oToken) {
			cache_oToken = new  TwsCallerToken();
		}
		oToken = (TwsCallerToken) _is.read(cache_oToken, 0, true);

		if (null == cache_vecMsgIds) {
			// The list holds one empty string so the reader can tell its elements are strings; it
			// is built only on the first call.
			cache_vecMsgIds = new  ArrayList<String>();

			String msgId =  "";
			cache_vecMsgIds.add(msgId);
		}
		vecMsgIds = (ArrayList<String>) _is.read(cache_vecMsgIds, 1, true);
	}
	
	/**
	 * 显示对象内容的接口,便于调试和跟踪
	 */
	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.oToken, "oToken");
		_ds.display(this.vecMsgIds, "vecMsgIds");
	}
	
	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.oToken, true);
		_ds.displaySimple(this.vecMsgIds, false);
	}


}
