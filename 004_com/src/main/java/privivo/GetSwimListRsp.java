/*
 * Carries the reply to a swim-history list request in the JCE tagged format. Tag 0 holds a return
 * code, tag 1 an int more-pages flag, tag 2 a position string and tag 3 a list of SwimTrack
 * records. writeTo always writes the two ints and writes the string and list only when non-null.
 * readFrom reads the tags back and uses a lazily built static template list to decode the list.
 * The display methods render the four fields in tag order.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获取游泳历史列表回复
 */
public final class GetSwimListRsp extends JceStruct implements Cloneable
{

	/**
	 * 返回码
	 */
	public int ret = 0;
	/**
	 * 有没有更多
	 */
	public int has_more = 0;
	/**
	 * 下一页拉取信息
	 */
	public String position = "";
	/**
	 * 返回数据
	 */
	public ArrayList<SwimTrack> data_list = null;

	public String className()
	{
		return "privivo.GetSwimListRsp";
	}

	public String fullClassName()
	{
		return "privivo.GetSwimListRsp";
	}

	public GetSwimListRsp()
	{
	}

	public GetSwimListRsp(int ret, int has_more, String position, ArrayList<SwimTrack> data_list)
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

	public ArrayList<SwimTrack> getData_list()
	{
		return data_list;
	}

	public void setData_list(ArrayList<SwimTrack> data_list)
	{
		this.data_list = data_list;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetSwimListRsp t = (GetSwimListRsp) o;
		return (JceUtil.equals(this.ret, t.ret)) && (JceUtil.equals(this.has_more, t.has_more)) && (JceUtil.equals(this.position, t.position)) && (JceUtil.equals(this.data_list, t.data_list));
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
		// Both ints are primitives and always written, so tags 0 and 1 are present in every
		// message this method produces.
		_os.write(this.ret, 0);
		_os.write(this.has_more, 1);
		if (null != this.position)
		{
			_os.write(this.position, 2);
		}
		// A null data_list leaves tag 3 absent. An empty list is non-null and is still written.
		if (null != this.data_list)
		{
			_os.write(this.data_list, 3);
		}
	}

	/**
	 * Template list shared across all instances. Its one default SwimTrack gives the stream the
	 * element type to build for tag 3.
	 */
	static ArrayList<privivo.SwimTrack> cache_data_list;

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, false);

		this.has_more = _is.read(this.has_more, 1, false);

		this.position = _is.readString(2, false);

		// The template is created only once, on the first read, while the static field is still
		// null.
		if (null == cache_data_list)
		{
			cache_data_list = new ArrayList<SwimTrack>();
			SwimTrack swimTrack = new SwimTrack();
			cache_data_list.add(swimTrack);
		}
		// This is an unchecked cast. The decoded elements are SwimTrack objects because the
		// template's only element is one.
		this.data_list = (ArrayList<SwimTrack>) _is.read(cache_data_list, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.has_more, "has_more");
		_ds.display(this.position, "position");
		_ds.display(this.data_list, "data_list");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.has_more, true);
		_ds.displaySimple(this.position, true);
		// The last field passes false, so no separator follows data_list.
		_ds.displaySimple(this.data_list, false);
	}

}
