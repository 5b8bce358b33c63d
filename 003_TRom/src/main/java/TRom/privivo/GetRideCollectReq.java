/*
 * Request carrying a user identifier and a device platform code, which writeTo encodes as JCE tags
 * 0 and 1 and readFrom decodes from the same tags. display and displaySimple render the two fields
 * as text in that same order, and clone gives a field-by-field copy through Object.clone.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 
 * 获取官方录制轨迹请求
 */
public final class GetRideCollectReq extends JceStruct implements Cloneable
{
	/**
	 * 
	 * 用户标识
	 */
	public long uin = 0;
	/**
	 * 
	 * 设备平台 0:android, 1:iphone, 2:ipad 100:windowsphone
	 */
	public int device_type = 0;

	public String className()
	{
		return "privivo.GetRideCollectReq";
	}

	public String fullClassName()
	{
		return "privivo.GetRideCollectReq";
	}

	public GetRideCollectReq()
	{
	}

	public GetRideCollectReq(long uin, int device_type)
	{
		this.uin = uin;
		this.device_type = device_type;
	}

	public long getUin()
	{
		return uin;
	}

	public void setUin(long uin)
	{
		this.uin = uin;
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
		GetRideCollectReq t = (GetRideCollectReq) o;
		return (JceUtil.equals(this.uin, t.uin) && JceUtil.equals(this.device_type, t.device_type));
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
	 * Tag numbers here must match those in readFrom and those the peer expects; renumbering one
	 * breaks decoding of data written with the old numbers.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(uin, 0);
		_os.write(device_type, 1);
	}

	/**
	 * Each field is optional: when its tag is absent, the value passed in as the default is
	 * returned, so the field keeps its current value (0 after default construction).
	 */
	public void readFrom(JceInputStream _is)
	{
		this.uin = _is.read(uin, 0, false);
		this.device_type = _is.read(device_type, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(uin, "uin");
		_ds.display(device_type, "device_type");
	}

	/**
	 * The boolean says whether a separator follows, so only the last field passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(uin, true);
		_ds.displaySimple(device_type, false);
	}

}
