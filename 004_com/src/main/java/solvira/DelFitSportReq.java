/*
 * JCE request struct naming one sport record to delete by its record_id. writeTo encodes the id at
 * tag 0 and readFrom reads tag 0 back, so both must keep the layout the other side expects. The
 * display methods render the same single field.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 删除单次运动数据
 */
public final class DelFitSportReq extends JceStruct implements Cloneable
{

	/**
	 * 删除的record_id
	 */
	public long record_id = 0L;

	public DelFitSportReq()
	{
	}

	public DelFitSportReq(long record_id)
	{
		this.record_id = record_id;
	}

	public String className()
	{
		return "solvira.DelFitSportReq";
	}

	public String fullClassName()
	{
		return "solvira.DelFitSportReq";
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

		DelFitSportReq t = (DelFitSportReq) o;
		// Only record_id is compared; a null argument gives false.
		return (JceUtil.equals(this.record_id, t.record_id));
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
		// A long has no null case, so tag 0 is written even when record_id is 0.
		_os.write(record_id, 0);
	}


	public void readFrom(JceInputStream _is)
	{

		// The current record_id is handed to _is.read together with tag 0, which is read as
		// optional.
		this.record_id = _is.read(record_id, 0, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(record_id, "record_id");

	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(record_id, false);

	}

}
