/*
 * Serializes a single act_id for a request as JCE tag 0 and reads it back from that tag. The
 * display methods give log output.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserActCycleStatusReq extends JceStruct implements Cloneable
{
	public long act_id = 0;

	public String className()
	{
		return "pacehirun.GetUserActCycleStatusReq";
	}

	public String fullClassName()
	{
		return "pacehirun.GetUserActCycleStatusReq";
	}

	public GetUserActCycleStatusReq()
	{
	}

	public GetUserActCycleStatusReq(long act_id)
	{
		this.act_id = act_id;
	}

	public long getAct_id()
	{
		return this.act_id;
	}

	public void setAct_id(long act_id)
	{
		this.act_id = act_id;
	}

	public boolean equals(Object o)
	{
		if (null == o) {
			return false;
		}
		GetUserActCycleStatusReq t = (GetUserActCycleStatusReq)o;
		// Equality depends on act_id alone, compared with JceUtil.equals.
		return JceUtil.equals(this.act_id, t.act_id);
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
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
		catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Primitive fields have no null case, so act_id is written on every call, including when
		// it is 0.
		_os.write(this.act_id, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// An absent tag is tolerated because the required flag is false, and act_id then keeps its
		// current value.
		this.act_id = _is.read(this.act_id, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.act_id, "act_id");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The false flag means no separator follows this, the only field.
		_ds.displaySimple(this.act_id, false);
	}
}
