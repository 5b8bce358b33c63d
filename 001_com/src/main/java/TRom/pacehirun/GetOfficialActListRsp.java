/*
 * Carries a result code and a list of OfficialActItem entries in JCE form, with ret under tag 0
 * and act_list under tag 1. writeTo always writes ret but omits the list when it is null. readFrom
 * decodes the list with the help of a static one-element template list that every instance shares
 * after the first read.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetOfficialActListRsp extends JceStruct implements Cloneable
{
	public int ret = 0;
	/**
	 * Null by default, and a list left null is omitted from the encoded output.
	 */
	public ArrayList<OfficialActItem> act_list = null;

	public String className()
	{
		return "TRom.pacehirun.GetOfficialActListRsp";
	}

	public String fullClassName()
	{
		return "TRom.pacehirun.GetOfficialActListRsp";
	}

	public GetOfficialActListRsp()
	{
	}

	public GetOfficialActListRsp(int ret, ArrayList<OfficialActItem> act_list)
	{
		this.ret = ret;
		this.act_list = act_list;
	}

	public int getRet()
	{
		return this.ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public ArrayList<OfficialActItem> getAct_list()
	{
		return this.act_list;
	}

	public void setAct_list(ArrayList<OfficialActItem> act_list)
	{
		this.act_list = act_list;
	}

	public boolean equals(Object o)
	{
		if (null == o) {
			return false;
		}
		GetOfficialActListRsp t = (GetOfficialActListRsp)o;
		return (JceUtil.equals(this.ret, t.ret)) && (JceUtil.equals(this.act_list, t.act_list));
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
		if (null != this.act_list)
			_os.write(this.act_list, 1);
	}

	/**
	 * Type sample for list decoding: its single empty OfficialActItem tells the reader which
	 * element type to build.
	 */
	static ArrayList<OfficialActItem> cache_act_list = null;

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, false);
		// Created on the first readFrom by any instance and reused afterwards, so the template is
		// allocated once for the class.
		if (cache_act_list == null) {
			cache_act_list = new ArrayList();

			OfficialActItem item = new OfficialActItem();
			cache_act_list.add(item);
		}
		// The untyped result is cast to ArrayList and replaces whatever list this instance held
		// before.
		this.act_list = ((ArrayList)_is.read(cache_act_list, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.act_list, "act_list");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.act_list, false);
	}
}
