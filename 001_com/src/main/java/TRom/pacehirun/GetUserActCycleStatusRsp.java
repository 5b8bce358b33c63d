/*
 * Carries a result code and a list of ActCycleStatus entries in JCE form under tags 0 and 1.
 * writeTo always writes ret and writes the list only when it is non-null. readFrom reads the same
 * tags in order and decodes the list against a static template list that is built on the first
 * read and shared by all instances.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserActCycleStatusRsp extends JceStruct implements Cloneable
{
	public int ret = 0;
	/**
	 * Null by default, and a null list is omitted from the encoded output.
	 */
	public ArrayList<ActCycleStatus> status_list = null;

	public String className()
	{
		return "TRom.pacehirun.GetUserActCycleStatusRsp";
	}

	public String fullClassName()
	{
		return "TRom.pacehirun.GetUserActCycleStatusRsp";
	}

	public GetUserActCycleStatusRsp()
	{
	}

	public GetUserActCycleStatusRsp(int ret, ArrayList<ActCycleStatus> status_list)
	{
		this.ret = ret;
		this.status_list = status_list;
	}

	public int getRet()
	{
		return this.ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public ArrayList<ActCycleStatus> getStatus_list()
	{
		return this.status_list;
	}

	public void setStatus_list(ArrayList<ActCycleStatus> status_list)
	{
		this.status_list = status_list;
	}

	public boolean equals(Object o)
	{
		if (null == o) {
			return false;
		}
		GetUserActCycleStatusRsp t = (GetUserActCycleStatusRsp)o;
		return (JceUtil.equals(this.ret, t.ret)) && (JceUtil.equals(this.status_list, t.status_list));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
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
		catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.ret, 0);
		if (null != this.status_list)
			_os.write(this.status_list, 1);
	}

	/**
	 * Template for list decoding: its one empty ActCycleStatus tells the reader which element type
	 * to create.
	 */
	static ArrayList<ActCycleStatus> cache_status_list = null;

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, false);
		// Created lazily once, and every later readFrom on any instance reuses it.
		if (cache_status_list == null) {
			cache_status_list = new ArrayList();

			ActCycleStatus status = new ActCycleStatus();
			cache_status_list.add(status);
		}
		// The decoded list is cast to ArrayList and replaces the current status_list.
		this.status_list = ((ArrayList)_is.read(cache_status_list, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.status_list, "status_list");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		// ret is followed by a separator (true), while the list, as the last field, is not.
		_ds.displaySimple(this.status_list, false);
	}
}
