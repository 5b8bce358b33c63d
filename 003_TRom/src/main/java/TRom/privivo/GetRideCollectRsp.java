/*
 * Response pairing an error code with an optional nested RideCollect, encoded as JCE tags 0 and 1.
 * The nested struct is written only when it is present. To decode tag 1, readFrom passes the
 * stream a static RideCollect, built lazily on first use, so the stream knows which struct type to
 * read. By the field comment, a ret of 0 means no error.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 
 * 获取官方录制轨迹响应
 */
public final class GetRideCollectRsp extends JceStruct implements Cloneable
{
	/**
	 * 
	 * 错误码，0:没有异常，非0:有异常，比如参数错误等扩展响应中的错误码不会使用
	 */
	public int ret = 0;
	/**
	 * 
	 * 官方轨迹录制。
	 */
	public RideCollect collect = null;

	public String className()
	{
		return "TRom.privivo.GetRideCollectRsp";
	}

	public String fullClassName()
	{
		return "TRom.privivo.GetRideCollectRsp";
	}

	public GetRideCollectRsp()
	{
	}

	public GetRideCollectRsp(int ret, RideCollect collect)
	{
		this.ret = ret;
		this.collect = collect;
	}

	public int getRet()
	{
		return ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public RideCollect getCollect()
	{
		return collect;
	}

	public void setCollect(RideCollect collect)
	{
		this.collect = collect;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetRideCollectRsp t = (GetRideCollectRsp) o;
		return (JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.collect, t.collect));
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
		// A null collect is left out of the stream entirely instead of being encoded.
		if (collect != null)
		{
			_os.write(collect, 1);
		}
	}

	/**
	 * Shared by every instance and created on the first readFrom; it is handed to the stream as
	 * the template for decoding tag 1.
	 */
	static RideCollect cache_collect;

	public void readFrom(JceInputStream _is)
	{
		// ret keeps its current value when tag 0 is absent, and fields are read in the same
		// ascending tag order that writeTo uses.
		this.ret = _is.read(ret, 0, false);
		if (cache_collect == null)
		{
			cache_collect = new RideCollect();
		}
		this.collect = ((RideCollect) _is.read(cache_collect, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(collect, "collect");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(collect, false);
	}

}
