/*
 * Carries a request of two long values, uin and act_id, and converts it to and from the JCE tagged
 * format under tags 0 and 1, with display helpers for logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActReportReq extends JceStruct implements Cloneable
{
	public long uin = 0;
	public long act_id = 0;

	public GetActReportReq()
	{
	}

	public GetActReportReq(long uin, long act_id)
	{
		this.uin = uin;
		this.act_id = act_id;
	}

	/**
	 * A null argument gives false; otherwise the argument is cast to this class and both fields
	 * must match.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetActReportReq other = (GetActReportReq) o;
		return (JceUtil.equals(uin, other.uin) && JceUtil.equals(act_id, other.act_id));
	}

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
	 * Both primitives are always written, including zeros.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(uin, 0);
		_os.write(act_id, 1);
	}

	/**
	 * Each field is passed as its own fallback with false as the required flag, so a tag absent
	 * from the input leaves the field unchanged.
	 */
	public void readFrom(JceInputStream _is)
	{
		uin = _is.read(uin, 0, false);
		act_id = _is.read(act_id, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(uin, "uin");
		_ds.display(act_id, "act_id");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(uin, true);
		_ds.displaySimple(act_id, false);
	}

	/**
	 * Returns a name that omits the TRom. prefix of the package; fullClassName returns the same
	 * string.
	 */
	public String className()
	{
		return "pacehirun.GetActReportReq";
	}

	public String fullClassName()
	{
		return "pacehirun.GetActReportReq";
	}

	public long getUin()
	{
		return uin;
	}

	public void setUin(long uin)
	{
		this.uin = uin;
	}

	public long getAct_id()
	{
		return act_id;
	}

	public void setAct_id(long act_id)
	{
		this.act_id = act_id;
	}

}
