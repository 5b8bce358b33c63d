/*
 * Packages a notification as a JCE struct of an action string (tag 0), a package string (tag 1)
 * and a nested Methodinfo (tag 2). Every field is a reference, so writeTo may omit all of them and
 * produce an empty struct body. readFrom reads each tag as optional and decodes tag 2 as a
 * Methodinfo using a lazily created static template.
 */
package Rpc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 通知信息
 */

public final class NotifyInfo extends JceStruct implements Cloneable
{
	public String className() {
		return "Rpc.NotifyInfo";
	}

	public String fullClassName() {
		return "Rpc.NotifyInfo";
	}

	/**
	 * 构造函数
	 */
	public NotifyInfo() {

		sAction = "";
		sPacakge = "";
		sMethodinfo = null;
	}

	/**
	 * 构造函数
	 */
	public NotifyInfo( String sAction, String sPacakge, Methodinfo sMethodinfo ) {

		this.sAction = sAction;
		this.sPacakge = sPacakge;
		this.sMethodinfo = sMethodinfo;
	}

	public String getSAction() {
		return sAction;
	}

	public void setSAction(String sAction) {
		this.sAction = sAction;
	}

	public String getSPacakge() {
		return sPacakge;
	}

	public void setSPacakge(String sPacakge) {
		this.sPacakge = sPacakge;
	}

	public Methodinfo getSMethodinfo() {
		return sMethodinfo;
	}

	public void setSMethodinfo(Methodinfo sMethodinfo) {
		this.sMethodinfo = sMethodinfo;
	}

	public boolean equals(Object obj)
	{
		boolean ret = false;
		if( obj == null ) return false;

		NotifyInfo that = (NotifyInfo) obj;
		ret = (	JceUtil.equals(this.sAction, that.sAction) && 	JceUtil.equals(this.sPacakge, that.sPacakge) && 	JceUtil.equals(this.sMethodinfo, that.sMethodinfo)
		);
		return ret;
	}

	public int hashCode()
	{
		try{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try{
			// Shallow: the clone shares the same Methodinfo object, so changes to that object's
			// fields show in both copies.
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false;
		}

		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (sAction != null) {
			_os.write(sAction, 0);
		}
		if (sPacakge != null) {
			_os.write(sPacakge, 1);
		}
		if (sMethodinfo != null) {
			// The nested struct is written under tag 2 with its own tags 0 to 3 inside, so
			// Methodinfo's tag layout must not change independently of the code that reads
			// NotifyInfo.
			_os.write(sMethodinfo, 2);
		}
	}

	static Methodinfo cache_sMethodinfo;
	
	/**
	 * 动作
	 */
	public String sAction;

	/**
	 * 包名
	 */
	public String sPacakge;

	/**
	 * 调用函数信息
	 */
	public Methodinfo sMethodinfo;

	public void readFrom(JceInputStream _is)
	{
		sAction = _is.readString(0, false);

		sPacakge = _is.readString(1, false);

		// Created on first use and kept for all later reads, so decoding allocates no template
		// after the first call.
		if (null == cache_sMethodinfo) {
			cache_sMethodinfo = new Methodinfo();
		}
		sMethodinfo = (Methodinfo) _is.read(cache_sMethodinfo, 2, false);
	}
	
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sAction, "sAction");
		_ds.display(sPacakge, "sPacakge");
		_ds.display(sMethodinfo, "sMethodinfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sAction, true);
		_ds.displaySimple(sPacakge, true);
		_ds.displaySimple(sMethodinfo, false);
	}
}
