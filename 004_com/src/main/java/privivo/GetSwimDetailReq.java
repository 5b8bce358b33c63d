/*
 * Holds the id of one swim record for a detail request and encodes it as a long under JCE tag 1.
 * readFrom reads tag 1 back and leaves the current value, 0 on a new object, when the tag is
 * absent. The display methods print that single field.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取游泳历史详情
 */
public final class GetSwimDetailReq extends JceStruct implements Cloneable
{

	/**
	 * 历史id
	 */
	public long track_id = 0L;

	public String className()
	{
		return "privivo.GetSwimDetailReq";
	}

	public String fullClassName()
	{
		return "privivo.GetSwimDetailReq";
	}

	public GetSwimDetailReq()
	{
	}

	public GetSwimDetailReq(long track_id)
	{
		this.track_id = track_id;
	}

	public long getTrack_id()
	{
		return track_id;
	}

	public void setTrack_id(long track_id)
	{
		this.track_id = track_id;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetSwimDetailReq t = (GetSwimDetailReq) o;
		return (JceUtil.equals(this.track_id, t.track_id));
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
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A primitive needs no null check, so an id of 0 is written as well.
		_os.write(this.track_id, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current track_id is passed in as the default, so a message without tag 1 leaves the
		// field unchanged.
		this.track_id = _is.read(this.track_id, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.track_id, "track_id");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// This is the only field, so it passes false and no separator follows it.
		_ds.displaySimple(this.track_id, false);
	}

}
