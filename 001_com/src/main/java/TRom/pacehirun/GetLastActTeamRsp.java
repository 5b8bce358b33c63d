/*
 * Holds a two-field reply, a result code and a team id, and converts it to and from the JCE tagged
 * binary format. writeTo puts ret under tag 0 and team_id under tag 1, and readFrom takes them
 * back under the same tags, so the two methods must change together. The display methods render
 * the same two fields for log output.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetLastActTeamRsp extends JceStruct implements Cloneable
{
	public int ret = 0;
	public long team_id = 0;

	public String className()
	{
		return "pacehirun.GetLastActTeamRsp";
	}

	public String fullClassName()
	{
		return "pacehirun.GetLastActTeamRsp";
	}

	public GetLastActTeamRsp()
	{
	}

	public GetLastActTeamRsp(int ret, long team_id)
	{
		this.ret = ret;
		this.team_id = team_id;
	}

	public int getRet()
	{
		return this.ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public long getTeam_id()
	{
		return this.team_id;
	}

	public void setTeam_id(long team_id)
	{
		this.team_id = team_id;
	}

	public boolean equals(Object o)
	{
		if (null == o) {
			return false;
		}
		GetLastActTeamRsp t = (GetLastActTeamRsp)o;
		// Two replies are equal only when both ret and team_id match under JceUtil.equals.
		return (JceUtil.equals(this.ret, t.ret)) && (JceUtil.equals(this.team_id, t.team_id));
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
		_os.write(this.ret, 0);
		_os.write(this.team_id, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read passes the current field value as the fallback for an optional tag, so an
		// absent tag leaves the field unchanged, for example 0 on a freshly built instance.
		this.ret = _is.read(this.ret, 0, false);

		this.team_id = _is.read(this.team_id, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.team_id, "team_id");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The true flag asks for a separator after ret, and the last field passes false so that
		// none trails it.
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.team_id, false);
	}
}
