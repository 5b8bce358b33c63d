/*
 * Holds a result code, a list of UserActItem and a long timestamp as a JCE struct with tags 0, 1
 * and 2. writeTo and readFrom walk the tags in the same ascending order. readFrom relies on a
 * static one-element prototype list to tell the stream what element type to decode for tag 1.
 * display and displaySimple print the same three fields in the same order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserActRsp extends JceStruct implements Cloneable{
	public String className()
	{
		return "TRom.pacehirun.GetUserActRsp";
	}
	public String fullClassName()
	{
		return "TRom.pacehirun.GetUserActRsp";
	}

	public int ret = 0;
	public ArrayList<UserActItem> act_list = null;
	public long utc_timestamp = 0L;

	public GetUserActRsp()
	{
	}

	public GetUserActRsp(int ret, ArrayList<UserActItem> act_list, long utc_timestamp)
	{
		this.ret = ret;
		this.act_list = act_list;
		this.utc_timestamp = utc_timestamp;
	}

	public int getRet() {
		return ret;
	}
	public void setRet(int ret) {
		this.ret = ret;
	}
	public ArrayList<UserActItem> getAct_list() {
		return act_list;
	}
	public void setAct_list(ArrayList<UserActItem> act_list) {
		this.act_list = act_list;
	}
	public long getUtc_timestamp() {
		return utc_timestamp;
	}
	public void setUtc_timestamp(long utc_timestamp) {
		this.utc_timestamp = utc_timestamp;
	}
	public boolean equals(Object o)
	{
		if (o == null) 
			return false;
        		
		GetUserActRsp other = (GetUserActRsp) o;
		return JceUtil.equals(this.ret, other.ret) && JceUtil.equals(this.act_list, other.act_list) && JceUtil.equals(this.utc_timestamp, other.utc_timestamp); 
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
		_os.write(this.ret, 0);
		// A null act_list is left out of the stream rather than written as empty, so tag 1 is
		// simply absent for the reader.
		if (this.act_list != null)
		{
			_os.write(this.act_list, 1);
		}
		_os.write(this.utc_timestamp, 2);
	}
	
	/**
	 * Prototype shared by every instance; it is built lazily on the first readFrom, and only its
	 * single element's type matters, not its contents.
	 */
	static ArrayList<UserActItem> cache_act_list;
	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, false);
		// Creating the prototype once avoids a new list and item on each decode; the stream uses
		// the placeholder UserActItem as the template for list elements.
		if(null == cache_act_list)
		{
			cache_act_list = new ArrayList<UserActItem>();
			UserActItem tmp_act_list = new UserActItem();
			cache_act_list.add(tmp_act_list);
		}
		this.act_list = (ArrayList<UserActItem>)_is.read(cache_act_list, 1, false);
		this.utc_timestamp = _is.read(this.utc_timestamp, 2, false);
	}
        		        
	public void display(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.display(this.ret, "ret");
		_ds.display(this.act_list, "act_list");
		_ds.display(this.utc_timestamp, "utc_timestamp");
	} 
	
	public void displaySimple(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.act_list, true);
		_ds.displaySimple(this.utc_timestamp, false);
	}
	
}
