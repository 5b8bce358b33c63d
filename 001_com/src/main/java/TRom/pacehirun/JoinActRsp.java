/*
 * Holds one int result code, ret, as a JCE struct with tag 0; writeTo and readFrom write and read
 * only that tag, and the two display methods render the same single field.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JoinActRsp extends JceStruct implements Cloneable{
	public String className()
	{
		return "pacehirun.JoinActRsp";
	}
	public String fullClassName()
	{
		return "pacehirun.JoinActRsp";
	}

	public int ret = 0;

	public JoinActRsp()
	{
	}

	public JoinActRsp(int ret)
	{
		this.ret = ret;
	}

	public int getRet() {
		return ret;
	}
	public void setRet(int ret) {
		this.ret = ret;
	}
	public boolean equals(Object o)
	{
		if (o == null) 
			return false;
        		
		JoinActRsp other = (JoinActRsp) o;
		return JceUtil.equals(this.ret, other.ret); 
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
			// Runs only when assertions are enabled; otherwise a failed super.clone leaves o null
			// and the method returns null.
			assert false;
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		// Written unconditionally, so even a default ret of 0 appears on the wire under tag 0.
		_os.write(this.ret, 0);
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, false);
	}
        		        
	public void display(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.display(this.ret, "ret");
	} 
	
	public void displaySimple(StringBuilder _os, int _level)
	{ 
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		// false marks ret as the last and only field in the simple display.
		_ds.displaySimple(this.ret, false);
	}
	
}
