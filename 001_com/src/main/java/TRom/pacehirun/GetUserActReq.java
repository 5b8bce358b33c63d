/*
 * Carries one long, uin, as a JCE struct: writeTo puts it on the wire under tag 0, readFrom reads
 * tag 0 back into the same field, and the two display methods render it as text for logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserActReq extends JceStruct implements Cloneable{
	public String className()
	{
		return "pacehirun.GetUserActReq";
	}
	public String fullClassName()
	{
		return "pacehirun.GetUserActReq";
	}

	/**
	 * Wire tag 0; it stays 0 after readFrom on a fresh instance when the stream holds no tag 0,
	 * because the current value is passed as the fallback.
	 */
	public long uin = 0L;

	public GetUserActReq()
	{
	}

	public GetUserActReq(long uin)
	{
		this.uin = uin;
	}

	public long getUin() {
		return uin;
	}
	public void setUin(long uin) {
		this.uin = uin;
	}
	public boolean equals(Object o)
	{
		if (o == null) 
			return false;
        		
		GetUserActReq other = (GetUserActReq) o;
		return JceUtil.equals(this.uin, other.uin); 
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
		_os.write(this.uin, 0);
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.uin = _is.read(this.uin, 0, false);
	}
        		        
	public void display(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.display(this.uin, "uin");
	} 
	
	public void displaySimple(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		// Passes false because uin is the only field, so it is the last entry in the simple form.
		_ds.displaySimple(this.uin, false);
	}
	
}
