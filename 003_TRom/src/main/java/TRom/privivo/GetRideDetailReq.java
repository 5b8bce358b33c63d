/*
 * Request naming a single track id, which is encoded and decoded at JCE tag 1. No tag 0 is used,
 * so the other side must also expect the id at tag 1. display and displaySimple print the id as
 * text.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 
 * 获取轨迹数据请求
 */
public final class GetRideDetailReq extends JceStruct implements Cloneable
{
	/**
	 * 
	 * 轨迹id
	 */
	public long track_id = 0;

	public String className()
	{
		return "privivo.GetRideDetailReq";
	}

	public String fullClassName()
	{
		return "privivo.GetRideDetailReq";
	}

	public GetRideDetailReq()
	{
	}

	public GetRideDetailReq(long track_id)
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
		GetRideDetailReq t = (GetRideDetailReq) o;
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
			o = (Object) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // 不可能
		}
		return o;
	}

	/**
	 * The only field goes at tag 1, not 0, and readFrom below reads that same tag.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(track_id, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// If tag 1 is missing, the current track_id (0 by default) is kept.
		this.track_id = _is.read(track_id, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(track_id, "track_id");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// false means no separator follows, since track_id is the last and only field.
		_ds.displaySimple(track_id, false);
	}

}
