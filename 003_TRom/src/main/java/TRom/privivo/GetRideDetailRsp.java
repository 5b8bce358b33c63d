/*
 * Response holding an error code at JCE tag 0 and one RideTrack record at tag 1. writeTo leaves
 * the record out when it is null. readFrom decodes the record using a static RideTrack that is
 * created on the first read and serves as a type template shared by all instances. equals compares
 * both fields through JceUtil.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 
 * 获取轨迹数据响应
 */
public final class GetRideDetailRsp extends JceStruct implements Cloneable
{
	/**
	 * 
	 *        错误码，0:没有异常，非0:有异常，比如参数错误等
	 *        扩展响应中的错误码不会使用
	 */
	public int ret = 0;
	/**
	 * 
	 * 一条轨迹完整记录
	 */
	public RideTrack data = null;

	public String className()
	{
		return "TRom.privivo.GetRideDetailRsp";
	}

	public String fullClassName()
	{
		return "TRom.privivo.GetRideDetailRsp";
	}

	public GetRideDetailRsp()
	{
	}

	public GetRideDetailRsp(int ret, RideTrack data)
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

	public RideTrack getData()
	{
		return data;
	}

	public void setData(RideTrack data)
	{
		this.data = data;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		GetRideDetailRsp t = (GetRideDetailRsp) o;
		return (JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.data, t.data));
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
		// Skipping null keeps tag 1 out of the stream rather than encoding an empty record.
		if (data != null)
		{
			_os.write(data, 1);
		}
	}

	/**
	 * Set lazily in readFrom and never reassigned afterwards; it is passed to the stream as the
	 * template for tag 1.
	 */
	static RideTrack cache_data;

	public void readFrom(JceInputStream _is)
	{
		// Fields are read in the same ascending tag order that writeTo uses, and ret keeps its
		// current value if tag 0 is absent.
		this.ret = _is.read(ret, 0, false);
		if (cache_data == null)
		{
			cache_data = new RideTrack();
		}
		this.data = ((RideTrack) _is.read(cache_data, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(data, "data");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(data, false);
	}

}
