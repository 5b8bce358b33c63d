/*
 * Holds a request made of a sport type string and a CommSportTrack, and converts it to and from
 * the Jce tagged binary format. writeTo emits sport_type under tag 1 and data under tag 2,
 * skipping any field that is null, and readFrom reads the same tags back as optional fields, so
 * the two methods must keep identical tag numbers. A static CommSportTrack is built on the first
 * read and is then reused by every later read as the type template for tag 2.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddCommSportReq extends JceStruct implements Cloneable
{

	public String sport_type = "";

	public CommSportTrack data = null;

	public AddCommSportReq()
	{
	}

	public AddCommSportReq(String sport_type, CommSportTrack data)
	{
		this.sport_type = sport_type;
		this.data = data;
	}

	public String className()
	{
		return "privivo.AddCommSportReq";
	}

	public String fullClassName()
	{
		return "privivo.AddCommSportReq";
	}

	public String getSport_type()
	{
		return this.sport_type;
	}

	public void setSport_type(String sport_type)
	{
		this.sport_type = sport_type;
	}

	public CommSportTrack getData()
	{
		return this.data;
	}

	public void setData(CommSportTrack data)
	{
		this.data = data;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		AddCommSportReq t = (AddCommSportReq) o;

		boolean ret = JceUtil.equals(this.sport_type, t.sport_type) && JceUtil.equals(this.data, t.data);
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
			// Object.clone gives a shallow copy, so the clone shares the same CommSportTrack
			// instance as the original.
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
		// A null field writes nothing, so a reader of this data sees that tag as absent.
		if (this.sport_type != null)
		{
			_os.write(this.sport_type, 1);
		}

		if (this.data != null)
		{
			_os.write(this.data, 2);
		}
	}

	static CommSportTrack cache_data;

	public void readFrom(JceInputStream _is)
	{

		this.sport_type = _is.readString(1, false);

		if (cache_data == null)
		{
			cache_data = new CommSportTrack();
		}

		this.data = (CommSportTrack) _is.read(cache_data, 2, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sport_type, "sport_type");
		_ds.display(this.data, "data");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sport_type, true);
		_ds.displaySimple(this.data, false);
	}

}
