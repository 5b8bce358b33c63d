/*
 * Response to a track list request: ret is the error code, has_more and position tell the client
 * whether and where to continue paging, and data_list holds the page's RideTrack records. Fields
 * use JCE tags 0 to 3, and position and data_list are written only when non-null. To decode the
 * list, readFrom passes the stream a static one-element ArrayList whose single RideTrack supplies
 * the element type. That list is built on the first readFrom and shared by all instances.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 
 * 获取轨迹列表响应
 */
public final class GetRideListRsp extends JceStruct implements Cloneable
{
	/**
	 * 
	 * 错误码，0:没有异常，非0:有异常，比如参数错误等扩展响应中的错误码不会使用
	 */
	public int ret = 0;
	/**
	 * 
	 * 客户端要保存，是否还有，用于拉取
	 */
	public int has_more = 0;
	/**
	 * 
	 * 客户端要保存，用于拉取
	 */
	public String position = "";
	/**
	 * 
	 * 轨迹数据列表
	 */
	public ArrayList<RideTrack> data_list = null;

	public String className()
	{
		return "TRom.privivo.GetRideListRsp";
	}

	public String fullClassName()
	{
		return "TRom.privivo.GetRideListRsp";
	}

	public GetRideListRsp()
	{
	}

	/**
	 * The list is stored by reference, so later changes to the caller's list show up in this
	 * response and in what writeTo encodes.
	 */
	public GetRideListRsp(int ret, int has_more, String position, ArrayList<RideTrack> data_list)
	{
		this.ret = ret;
		this.has_more = has_more;
		this.position = position;
		this.data_list = data_list;
	}

	public int getRet()
	{
		return ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public int getHas_more()
	{
		return has_more;
	}

	public void setHas_more(int has_more)
	{
		this.has_more = has_more;
	}

	public String getPosition()
	{
		return position;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public ArrayList<RideTrack> getData_list()
	{
		return data_list;
	}

	public void setData_list(ArrayList<RideTrack> data_list)
	{
		this.data_list = data_list;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetRideListRsp t = (GetRideListRsp) o;
		return (JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.has_more, t.has_more) && JceUtil.equals(this.position, t.position) && JceUtil.equals(this.data_list, t.data_list));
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

	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
		_os.write(has_more, 1);
		// A null position or data_list is skipped rather than written, leaving tag 2 or 3 absent
		// from the stream.
		if (position != null)
		{
			_os.write(position, 2);
		}
		if (data_list != null)
		{
			_os.write(data_list, 3);
		}
	}

	static ArrayList<RideTrack> cache_data_list;

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(ret, 0, false);
		this.has_more = _is.read(has_more, 1, false);
		this.position = _is.readString(2, false);
		// The template list must hold one entry, because the stream takes the element type for
		// each decoded RideTrack from that entry.
		if (cache_data_list == null)
		{
			cache_data_list = new ArrayList<RideTrack>();
			RideTrack tmpRideTrack = new RideTrack();
			cache_data_list.add(tmpRideTrack);

		}
		this.data_list = ((ArrayList<RideTrack>) _is.read(cache_data_list, 3, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(has_more, "has_more");
		_ds.display(position, "position");
		_ds.display(data_list, "data_list");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(has_more, true);
		_ds.displaySimple(position, true);
		// data_list is printed last, hence false for no trailing separator.
		_ds.displaySimple(data_list, false);
	}

}
