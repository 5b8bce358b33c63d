/*
 * Carries a request of two long values, act_id and cycle_time, and converts it to and from the JCE
 * tagged format under tags 0 and 1, with display helpers for logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActReachStdStatReq extends JceStruct implements Cloneable
{
	public long act_id = 0;
	public long cycle_time = 0;

	public GetActReachStdStatReq()
	{
	}

	public GetActReachStdStatReq(long act_id, long cycle_time)
	{
		this.act_id = act_id;
		this.cycle_time = cycle_time;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetActReachStdStatReq other = (GetActReachStdStatReq) o;
		return (JceUtil.equals(act_id, other.act_id) && JceUtil.equals(cycle_time, other.cycle_time));
	}

	/**
	 * Prints a stack trace on every call and returns 0 for every instance.
	 */
	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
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
		catch (CloneNotSupportedException e)
		{
			assert (false);
		}
		return o;
	}

	/**
	 * Both fields are primitives and so are always written, even when 0.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(act_id, 0);
		_os.write(cycle_time, 1);
	}

	/**
	 * A tag missing from the input leaves that field at its current value, because each read
	 * receives the field itself as the fallback and false as the required flag.
	 */
	public void readFrom(JceInputStream _is)
	{
		act_id = _is.read(act_id, 0, false);
		cycle_time = _is.read(cycle_time, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(act_id, "act_id");
		_ds.display(cycle_time, "cycle_time");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(act_id, true);
		_ds.displaySimple(cycle_time, false);
	}

	/**
	 * Returns a name without the TRom. prefix that the package declaration has; fullClassName
	 * returns the same string.
	 */
	public String className()
	{
		return "pacehirun.GetActReachStdStatReq";
	}

	public String fullClassName()
	{
		return "pacehirun.GetActReachStdStatReq";
	}

	public long getAct_id()
	{
		return act_id;
	}

	public void setAct_id(long act_id)
	{
		this.act_id = act_id;
	}

	public long getCycle_time()
	{
		return cycle_time;
	}

	public void setCycle_time(long cycle_time)
	{
		this.cycle_time = cycle_time;
	}

}
