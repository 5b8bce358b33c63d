/*
 * Carries an act_id and a list of Long values, uin_list, as a JCE struct under tags 0 and 1.
 * writeTo always writes act_id and writes the list only when it is non-null. readFrom reads both
 * back, using a static one-element prototype to tell the stream that the list holds longs. The
 * display methods print both fields.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class KickoutActReq extends JceStruct implements Cloneable{
	public String className()
	{
		return "pacehirun.KickoutActReq";
	}
	public String fullClassName()
	{
		return "pacehirun.KickoutActReq";
	}

	public long act_id = 0L;
	public ArrayList<Long> uin_list = null;

	public KickoutActReq()
	{
	}

	public KickoutActReq(long act_id, ArrayList<Long> uin_list)
	{
		this.act_id = act_id;
		this.uin_list = uin_list;
	}

	public long getAct_id() {
		return act_id;
	}
	public void setAct_id(long act_id) {
		this.act_id = act_id;
	}
	public ArrayList<Long> getUin_list() {
		return uin_list;
	}
	public void setUin_list(ArrayList<Long> uin_list) {
		this.uin_list = uin_list;
	}
	public boolean equals(Object o)
	{
		if (o == null) 
			return false;
        		
		KickoutActReq other = (KickoutActReq) o;
		return JceUtil.equals(this.act_id, other.act_id) && JceUtil.equals(this.uin_list, other.uin_list); 
	}
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception e)
		{
			e.printStackTrace();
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
		catch(CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.act_id, 0);
		if (this.uin_list != null)
		{
			_os.write(this.uin_list, 1);
		}
	}
	
	/**
	 * Shared by all instances and created on the first readFrom; its single 0L element serves only
	 * as a type template.
	 */
	static ArrayList<Long> cache_uin_list;
	public void readFrom(JceInputStream _is)
	{
		this.act_id = _is.read(this.act_id, 0, false);
		if(null == cache_uin_list)
		{
			cache_uin_list = new ArrayList<Long>();
			long tmp_uin_list = 0L;
			// The element must be a long, and autoboxing it to Long gives the stream a Long
			// template for decoding each list entry.
			cache_uin_list.add(tmp_uin_list);
		}
		// The unchecked cast relies on the prototype having told the stream to build a list of
		// Long.
		this.uin_list = (ArrayList<Long>)_is.read(cache_uin_list, 1, false);
	}
        		        
	public void display(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.display(this.act_id, "act_id");
		_ds.display(this.uin_list, "uin_list");
	} 
	
	public void displaySimple(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.displaySimple(this.act_id, true);
		_ds.displaySimple(this.uin_list, false);
	}
	
}
