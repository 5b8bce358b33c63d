/*
 * Holds a response made of an int result code and a long track_id, and converts it to and from the
 * Jce tagged format. writeTo always emits ret under tag 0 and track_id under tag 1, and readFrom
 * reads both back by the same tags. Each read passes the current field as its default, so a
 * missing tag leaves that field unchanged, for example 0 on a freshly constructed object.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddSwimRsp extends JceStruct implements Cloneable
{

	public int ret = 0;

	public long track_id = 0L;

	public AddSwimRsp()
	{
	}

	public AddSwimRsp(int ret, long track_id)
	{
		this.ret = ret;
		this.track_id = track_id;
	}

	public String className()
	{
		return "privivo.AddSwimRsp";
	}

	public String fullClassName()
	{
		return "privivo.AddSwimRsp";
	}

	public int getRet()
	{
		return this.ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public long getTrack_id()
	{
		return this.track_id;
	}

	public void setTrack_id(long track_id)
	{
		this.track_id = track_id;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		AddSwimRsp t = (AddSwimRsp) o;

		boolean ret = JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.track_id, t.track_id);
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
		// Primitives are never null, so unlike the request structs both fields are written every
		// time, even when they are 0.
		_os.write(this.ret, 0);

		_os.write(this.track_id, 1);
	}

	public void readFrom(JceInputStream _is)
	{

		this.ret = _is.read(this.ret, 0, false);

		this.track_id = _is.read(this.track_id, 1, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.track_id, "track_id");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.track_id, false);
	}

}
