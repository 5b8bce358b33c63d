/*
 * Holds a result code and a list of Long values, kickout_uin_list, as a JCE struct under tags 0
 * and 1, with the same layout as KickoutActReq but with ret in place of act_id. writeTo skips a
 * null list, and readFrom decodes the list using a lazily built static prototype. The display
 * methods print both fields in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class KickoutActRsp extends JceStruct implements Cloneable{
	public String className()
	{
		return "pacehirun.KickoutActRsp";
	}
	public String fullClassName()
	{
		return "pacehirun.KickoutActRsp";
	}

	public int ret = 0;
	/**
	 * Null by default, so a response built without a list writes only tag 0.
	 */
	public ArrayList<Long> kickout_uin_list = null;

	public KickoutActRsp()
	{
	}

	public KickoutActRsp(int ret, ArrayList<Long> kickout_uin_list)
	{
		this.ret = ret;
		this.kickout_uin_list = kickout_uin_list;
	}

	public int getRet() {
		return ret;
	}
	public void setRet(int ret) {
		this.ret = ret;
	}
	public ArrayList<Long> getKickout_uin_list() {
		return kickout_uin_list;
	}
	public void setKickout_uin_list(ArrayList<Long> kickout_uin_list) {
		this.kickout_uin_list = kickout_uin_list;
	}
	public boolean equals(Object o)
	{
		if (o == null) 
			return false;
        		
		KickoutActRsp other = (KickoutActRsp) o;
		return JceUtil.equals(this.ret, other.ret) && JceUtil.equals(this.kickout_uin_list, other.kickout_uin_list); 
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
		if (this.kickout_uin_list != null)
		{
			_os.write(this.kickout_uin_list, 1);
		}
	}
	
	/**
	 * One prototype serves every instance; it is filled with a single 0L on first use so the
	 * stream knows each entry is a long.
	 */
	static ArrayList<Long> cache_kickout_uin_list;
	public void readFrom(JceInputStream _is)
	{
		// ret is read before the list because the tags are consumed in ascending order, matching
		// the order in which writeTo emits them.
		this.ret = _is.read(this.ret, 0, false);
		if(null == cache_kickout_uin_list)
		{
			cache_kickout_uin_list = new ArrayList<Long>();
			long tmp_kickout_uin_list = 0L;
			cache_kickout_uin_list.add(tmp_kickout_uin_list);
		}
		this.kickout_uin_list = (ArrayList<Long>)_is.read(cache_kickout_uin_list, 1, false);
	}
        		        
	public void display(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.display(this.ret, "ret");
		_ds.display(this.kickout_uin_list, "kickout_uin_list");
	} 
	
	public void displaySimple(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.kickout_uin_list, false);
	}
	
}
