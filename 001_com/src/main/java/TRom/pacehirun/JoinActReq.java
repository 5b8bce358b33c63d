/*
 * Carries an act_id and a verify string as a JCE struct under tags 0 and 1. writeTo always writes
 * act_id and writes verify only when it is non-null. readFrom reads the two tags back in that
 * order, and the display methods print both for logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JoinActReq extends JceStruct implements Cloneable{
	public String className()
	{
		return "pacehirun.JoinActReq";
	}
	public String fullClassName()
	{
		return "pacehirun.JoinActReq";
	}

	public long act_id = 0L;
	/**
	 * Starts as an empty string, so a request built with the no-argument constructor still writes
	 * tag 1.
	 */
	public String verify = "";

	public JoinActReq()
	{
	}

	public JoinActReq(long act_id, String verify)
	{
		this.act_id = act_id;
		this.verify = verify;
	}

	public long getAct_id() {
		return act_id;
	}
	public void setAct_id(long act_id) {
		this.act_id = act_id;
	}
	public String getVerify() {
		return verify;
	}
	public void setVerify(String verify) {
		this.verify = verify;
	}
	public boolean equals(Object o)
	{
		if (o == null) 
			return false;
        		
		JoinActReq other = (JoinActReq) o;
		return JceUtil.equals(this.act_id, other.act_id) && JceUtil.equals(this.verify, other.verify); 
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
		if (this.verify != null)
		{
			_os.write(this.verify, 1);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.act_id = _is.read(this.act_id, 0, false);
		// Reading the string does not pass the old value as a fallback, so the field is replaced
		// by readString's result for tag 1 whether or not the tag is present.
		this.verify = _is.readString(1, false);
	}
        		        
	public void display(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.display(this.act_id, "act_id");
		_ds.display(this.verify, "verify");
	} 
	
	public void displaySimple(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.displaySimple(this.act_id, true);
		_ds.displaySimple(this.verify, false);
	}
	
}
