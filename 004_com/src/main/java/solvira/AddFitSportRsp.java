/*
 * JCE response struct holding a return code and a record id for an uploaded sport record. writeTo
 * encodes ret at tag 0 and record_id at tag 1, and readFrom reads them back at the same tags, so
 * both methods must change together. display labels each value with its field name, while
 * displaySimple writes the bare values.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 上报单次运动数据回包
 */
public final class AddFitSportRsp extends JceStruct implements Cloneable
{

	/**
	 * 返回码
	 */
	public int ret = 0;

	/**
	 * 上报成功的record_id
	 */
	public long record_id = 0L;

	public AddFitSportRsp()
	{
	}

	public AddFitSportRsp(int ret, long record_id)
	{
		this.ret = ret;
		this.record_id = record_id;
	}

	public String className()
	{
		return "solvira.AddFitSportRsp";
	}

	public String fullClassName()
	{
		return "solvira.AddFitSportRsp";
	}

	public int getRet()
	{
		return ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public long getRecord_id()
	{
		return record_id;
	}

	public void setRecord_id(long record_id)
	{
		this.record_id = record_id;
	}

	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}

		AddFitSportRsp t = (AddFitSportRsp) o;
		// Both fields must match through JceUtil.equals; a null argument gives false.
		return (JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.record_id, t.record_id));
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
		// Primitives have no null case, so both tags are written on every call, even when they
		// hold 0.
		_os.write(ret, 0);

		_os.write(record_id, 1);
	}


	public void readFrom(JceInputStream _is)
	{

		this.ret = _is.read(ret, 0, false);

		this.record_id = _is.read(record_id, 1, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(record_id, "record_id");

	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The last field gets false and the one before it gets true, the same pattern every struct
		// here follows.
		_ds.displaySimple(ret, true);
		_ds.displaySimple(record_id, false);

	}

}
