/*
 * Wraps a single RideTrack as a request and converts it to and from the Jce tagged format under
 * tag 0. writeTo skips the field when it is null, and readFrom treats tag 0 as optional. Decoding
 * uses a static RideTrack that is created on the first read and reused afterwards as the type
 * template.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddRideReq extends JceStruct implements Cloneable
{

	public RideTrack data = null;

	public AddRideReq()
	{
	}

	public AddRideReq(RideTrack data)
	{
		this.data = data;
	}

	public String className()
	{
		return "privivo.AddRideReq";
	}

	public String fullClassName()
	{
		return "privivo.AddRideReq";
	}

	public RideTrack getData()
	{
		return this.data;
	}

	public void setData(RideTrack data)
	{
		this.data = data;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		AddRideReq t = (AddRideReq) o;

		boolean ret = JceUtil.equals(this.data, t.data);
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
			// The copy is shallow, so the clone and the original point at the same RideTrack.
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
		if (this.data != null)
		{
			_os.write(this.data, 0);
		}
	}

	/**
	 * Shared by all instances and only used as the template passed to the stream read.
	 */
	static RideTrack cache_data;

	public void readFrom(JceInputStream _is)
	{

		if (cache_data == null)
		{
			cache_data = new RideTrack();
		}

		this.data = (RideTrack) _is.read(cache_data, 0, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.data, "data");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.data, false);
	}

}
