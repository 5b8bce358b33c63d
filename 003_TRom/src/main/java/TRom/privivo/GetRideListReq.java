/*
 * Paging request for a track list. position is the cursor returned by the previous GetRideListRsp,
 * order selects a sort mode, pagesize caps the page length and device_type names the client
 * platform. writeTo encodes these as JCE tags 1 to 4 and readFrom decodes the same tags, while
 * display and displaySimple print them in that order. A first request sends the empty default
 * position, and each later request copies position from the last response.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 
 * 获取轨迹列表请求
 */
public final class GetRideListReq extends JceStruct implements Cloneable
{
	/**
	 * 
	 * 拉取用的位置(上次请求获取下一页返回的位置)
	 */
	public String position = "";
	/**
	 * 
	 * 未以后,扩展预留 0:最近,1:南->北2:北->南3:最快,4.最慢,5.最远
	 */
	public int order = 0;
	/**
	 * 
	 * 拉取的大小
	 */
	public long pagesize = 10;
	/**
	 * 
	 * 设备平台 0:android, 1:iphone, 2:ipad 100:windowsphone
	 */
	public int device_type = 0;

	public String className()
	{
		return "privivo.GetRideListReq";
	}

	public String fullClassName()
	{
		return "privivo.GetRideListReq";
	}

	public GetRideListReq()
	{
	}

	/**
	 * Stores the arguments as given; if position is null, writeTo later omits tag 1.
	 */
	public GetRideListReq(String position, int order, long pagesize, int device_type)
	{
		this.position = position;
		this.order = order;
		this.pagesize = pagesize;
		this.device_type = device_type;
	}

	public String getPosition()
	{
		return position;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public int getOrder()
	{
		return order;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}

	public long getPagesize()
	{
		return pagesize;
	}

	public void setPagesize(long pagesize)
	{
		this.pagesize = pagesize;
	}

	public int getDevice_type()
	{
		return device_type;
	}

	public void setDevice_type(int device_type)
	{
		this.device_type = device_type;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetRideListReq t = (GetRideListReq) o;
		return (JceUtil.equals(this.position, t.position) && JceUtil.equals(this.order, t.order) && JceUtil.equals(this.pagesize, t.pagesize) && JceUtil.equals(this.device_type, t.device_type));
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
		// position is the only reference-typed field, so it alone needs a null check; the ints and
		// the long are always written.
		if (position != null)
		{
			_os.write(position, 1);
		}
		_os.write(order, 2);
		_os.write(pagesize, 3);
		_os.write(device_type, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// Unlike the numeric reads, readString takes no default argument, so the prior position is
		// not passed in. The numeric fields keep their current values when their tags are absent,
		// for example pagesize stays 10 after default construction.
		this.position = _is.readString(1, false);
		this.order = _is.read(order, 2, false);
		this.pagesize = _is.read(pagesize, 3, false);
		this.device_type = _is.read(device_type, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(position, "position");
		_ds.display(order, "order");
		_ds.display(pagesize, "pagesize");
		_ds.display(device_type, "device_type");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(position, true);
		_ds.displaySimple(order, true);
		_ds.displaySimple(pagesize, true);
		_ds.displaySimple(device_type, false);
	}

}
