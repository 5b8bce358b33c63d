/*
 * Describes one count entry as a JCE struct: an int act_type at tag 0, a long count at tag 1 and a
 * url string at tag 2. writeTo always emits the two numbers and emits url only when it is
 * non-null. readFrom reads them back in the same tag order, and the display methods render the
 * three fields. Unlike most types in this package, its className and fullClassName both return the
 * TRom-prefixed name.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OfficialActCountItem extends JceStruct implements Cloneable{
	public String className()
	{
		return "TRom.pacehirun.OfficialActCountItem";
	}
	public String fullClassName()
	{
		return "TRom.pacehirun.OfficialActCountItem";
	}

	/**
	 * act_type and count pass their current values as read fallbacks, so a fresh item read from a
	 * stream lacking tag 0 or tag 1 keeps 0 there.
	 */
	public int act_type = 0;
	public long count = 0L;
	public String url = "";

	public OfficialActCountItem()
	{
	}

	public OfficialActCountItem(int act_type, long count, String url)
	{
		this.act_type = act_type;
		this.count = count;
		this.url = url;
	}

	public int getAct_type() {
		return act_type;
	}
	public void setAct_type(int act_type) {
		this.act_type = act_type;
	}
	public long getCount() {
		return count;
	}
	public void setCount(long count) {
		this.count = count;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public boolean equals(Object o)
	{
		if (o == null) 
			return false;
        		
		OfficialActCountItem other = (OfficialActCountItem) o;
		return JceUtil.equals(this.act_type, other.act_type) && JceUtil.equals(this.count, other.count) && JceUtil.equals(this.url, other.url); 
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
		_os.write(this.act_type, 0);
		_os.write(this.count, 1);
		if (this.url != null)
		{
			_os.write(this.url, 2);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.act_type = _is.read(this.act_type, 0, false);
		this.count = _is.read(this.count, 1, false);
		this.url = _is.readString(2, false);
	}
        		        
	public void display(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.display(this.act_type, "act_type");
		_ds.display(this.count, "count");
		_ds.display(this.url, "url");
	} 
	
	public void displaySimple(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.displaySimple(this.act_type, true);
		_ds.displaySimple(this.count, true);
		// url is passed false as the final field in the simple form.
		_ds.displaySimple(this.url, false);
	}
	
}
