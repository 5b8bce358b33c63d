/*
 * Carries the reply to a swim detail request. Tag 0 holds an int return code and tag 1 an optional
 * SwimTrack. writeTo drops the track when it is null. readFrom decodes the track through a static
 * template created on its first call, the same approach GetSwimListRsp uses for its list elements.
 * display and displaySimple print both fields in tag order.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取游泳历史详情回复
 */
public final class GetSwimDetailRsp extends JceStruct implements Cloneable
{

	/**
	 * 返回码
	 */
	public int ret = 0;
	/**
	 * 返回数据
	 */
	public SwimTrack data = null;

	public String className()
	{
		return "privivo.GetSwimDetailRsp";
	}

	public String fullClassName()
	{
		return "privivo.GetSwimDetailRsp";
	}

	public GetSwimDetailRsp()
	{
	}

	public GetSwimDetailRsp(int ret, SwimTrack data)
	{
		this.ret = ret;
		this.data = data;
	}

	public int getRet()
	{
		return ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public SwimTrack getData()
	{
		return data;
	}

	public void setData(SwimTrack data)
	{
		this.data = data;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetSwimDetailRsp t = (GetSwimDetailRsp) o;
		return (JceUtil.equals(this.ret, t.ret)) && (JceUtil.equals(this.data, t.data));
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
		_os.write(this.ret, 0);
		// A null data omits tag 1 entirely, so readers must treat the track as optional.
		if (null != this.data)
		{
			_os.write(this.data, 1);
		}
	}

	/**
	 * Built once on the first readFrom and shared by all instances. It only tells the decoder
	 * which struct to build for tag 1.
	 */
	static privivo.SwimTrack cache_data;

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, false);

		if (null == cache_data)
		{
			cache_data = new SwimTrack();
		}
		// The cast holds because the template passed in is a SwimTrack.
		this.data = (SwimTrack) _is.read(cache_data, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.data, "data");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		// The last field passes false, so no separator follows data.
		_ds.displaySimple(this.data, false);
	}

}
