/*
 * JCE response struct carrying only an int return code for a delete request, encoded and decoded
 * at tag 0. writeTo and readFrom must keep that tag in step. display labels the value as ret, and
 * displaySimple writes it bare.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 删除单次运动数据回包
 */
public final class DelFitSportRsp extends JceStruct implements Cloneable
{

	/**
	 * 返回码
	 */
	public int ret = 0;

	public DelFitSportRsp()
	{
	}

	public DelFitSportRsp(int ret)
	{
		this.ret = ret;
	}

	public String className()
	{
		return "solvira.DelFitSportRsp";
	}

	public String fullClassName()
	{
		return "solvira.DelFitSportRsp";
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
		if (null == o)
		{
			return false;
		}

		DelFitSportRsp t = (DelFitSportRsp) o;
		// Equality rests on ret alone; a null argument gives false.
		return (JceUtil.equals(this.ret, t.ret));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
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
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// ret is written on every call, also when it is 0.
		_os.write(ret, 0);
	}


	public void readFrom(JceInputStream _is)
	{

		this.ret = _is.read(ret, 0, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");

	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// ret is the only field, so it gets the false flag that the other structs give their last
		// field.
		_ds.displaySimple(ret, false);

	}

}
