/*
 * Holds a response made of an int result code and a long track id, and converts it to and from the
 * Jce tagged format. writeTo always emits both primitives, ret under tag 0 and trackid under tag
 * 1, and readFrom reads them back by the same tags. Each read passes the current field as its
 * default, so a field whose tag is absent keeps its value, for example 0 on a freshly constructed
 * object.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddCommSportRsp extends JceStruct implements Cloneable
{

	public int ret = 0;

	public long trackid = 0L;

	public AddCommSportRsp()
	{
	}

	public AddCommSportRsp(int ret, long trackid)
	{
		this.ret = ret;
		this.trackid = trackid;
	}

	public String className()
	{
		return "privivo.AddCommSportRsp";
	}

	public String fullClassName()
	{
		return "privivo.AddCommSportRsp";
	}

	public int getRet()
	{
		return this.ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public long getTrackid()
	{
		return this.trackid;
	}

	public void setTrackid(long trackid)
	{
		this.trackid = trackid;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		AddCommSportRsp t = (AddCommSportRsp) o;

		boolean ret = JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.trackid, t.trackid);
		return ret;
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
			// Both fields are primitives, so the shallow copy from Object.clone yields a fully
			// independent object.
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.ret, 0);

		_os.write(this.trackid, 1);
	}

	public void readFrom(JceInputStream _is)
	{

		this.ret = _is.read(this.ret, 0, false);

		this.trackid = _is.read(this.trackid, 1, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.trackid, "trackid");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.trackid, false);
	}

}
