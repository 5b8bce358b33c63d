/*
 * Carries a single uin value in a request and serializes it as JCE tag 0, which readFrom reads
 * back from the same tag. The display methods print that one field for logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetOfficialActCountReq extends JceStruct implements Cloneable
{
	public long uin = 0;

	public String className()
	{
		return "pacehirun.GetOfficialActCountReq";
	}

	public String fullClassName()
	{
		return "pacehirun.GetOfficialActCountReq";
	}

	public GetOfficialActCountReq()
	{
	}

	public GetOfficialActCountReq(long uin)
	{
		this.uin = uin;
	}

	public long getUin()
	{
		return this.uin;
	}

	public void setUin(long uin)
	{
		this.uin = uin;
	}

	public boolean equals(Object o)
	{
		if (null == o) {
			return false;
		}
		GetOfficialActCountReq t = (GetOfficialActCountReq)o;
		// Two requests are equal when their uin values match, since uin is the only state.
		return JceUtil.equals(this.uin, t.uin);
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
		// uin is written on every call, even when it is 0, because a primitive has no null case to
		// skip.
		_os.write(this.uin, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// A missing tag 0 is allowed because the required flag is false, and the existing uin then
		// stays in place.
		this.uin = _is.read(this.uin, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uin, "uin");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.uin, false);
	}
}
