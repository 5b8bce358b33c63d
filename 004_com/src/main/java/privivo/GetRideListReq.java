/*
 * Holds the parameters of a ride-history list request and converts them to and from the JCE tagged
 * binary format. writeTo and readFrom handle the four fields under the same tags, 1 through 4,
 * with tag 0 unused. Any field added or renumbered must change in both methods, or encoded and
 * decoded messages will disagree. display and displaySimple print the same fields in the same
 * order for logging. The getters and setters read and assign the public fields with no checking.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取骑行历史列表
 */
public final class GetRideListReq extends JceStruct implements Cloneable
{

	/**
	 * 拉取位置拉取
	 */
	public String position = "";
	/**
	 * Sent as an int under tag 2. It is 0 after the no-argument constructor, and readFrom keeps
	 * the current value when tag 2 is missing.
	 */
	public int order = 0;
	/**
	 * 每次拉取数目
	 */
	public long pagesize = 10L;
	/**
	 * 拉取平台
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
	 * Stores the arguments as given. A null position is accepted here and is left out of the
	 * message by writeTo.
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
		return (JceUtil.equals(this.position, t.position)) && (JceUtil.equals(this.order, t.order)) && (JceUtil.equals(this.pagesize, t.pagesize)) && (JceUtil.equals(this.device_type, t.device_type));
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
		// A null position is skipped rather than written, so a decoder sees tag 1 as absent. An
		// empty string is non-null and is still written.
		if (null != this.position)
		{
			_os.write(this.position, 1);
		}
		_os.write(this.order, 2);
		// pagesize is written as a long under tag 3. It defaults to 10 on a new object, so a
		// request built without setting it asks for 10 entries.
		_os.write(this.pagesize, 3);
		_os.write(this.device_type, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// Every read passes false, so each tag is optional. For the numeric fields the current
		// value is passed in as the default, so a missing tag leaves order and device_type at 0
		// and pagesize at 10 on a fresh object.
		this.position = _is.readString(1, false);

		this.order = _is.read(this.order, 2, false);

		this.pagesize = _is.read(this.pagesize, 3, false);

		this.device_type = _is.read(this.device_type, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.position, "position");
		_ds.display(this.order, "order");
		_ds.display(this.pagesize, "pagesize");
		_ds.display(this.device_type, "device_type");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.position, true);
		_ds.displaySimple(this.order, true);
		_ds.displaySimple(this.pagesize, true);
		// Every field but the last passes true, so a separator follows each of the first three and
		// none follows device_type.
		_ds.displaySimple(this.device_type, false);
	}

}
