/*
 * JCE struct carrying one int, `ret`, as tag 0, written by `writeTo` and read back by `readFrom`.
 * `equals` compares only `ret`, and `hashCode` always returns 0 after printing a stack trace.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QuitGroupRsp extends JceStruct implements Cloneable
{

	public QuitGroupRsp()
	{
	}
	
	public QuitGroupRsp(int ret)
	{
		this.ret = ret;
	}

	public String className()
	{
		return "pacehirun.QuitGroupRsp";
	}
	public String fullClassName()
	{
		return "pacehirun.QuitGroupRsp";
	}
	public int getRet()
	{
		return ret;
	}
	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		QuitGroupRsp other = (QuitGroupRsp) o;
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
			assert false;
		}
		return o;
	}
	public void writeTo(JceOutputStream _os)
	{
		// Uses tag 0, the same tag `readFrom` reads.
		_os.write(this.ret, 0);
	}
	public void readFrom(JceInputStream _is)
	{
		// Read as optional. A missing tag 0 keeps the current value, so a new object decodes as 0.
		this.ret = _is.read(this.ret, 0, false);
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Prints only the value, without the "ret" label that `display` adds.
		_ds.displaySimple(this.ret,  false);
	}

	/**
	 * Defaults to 0 when it is neither set nor present in the decoded data.
	 */
	public int ret = 0;
}
