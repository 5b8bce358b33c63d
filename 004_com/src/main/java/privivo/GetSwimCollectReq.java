/*
 * Holds the single parameter of a swim statistics request, the device type, and encodes it as an
 * int under JCE tag 1. readFrom reads the same tag back and keeps the current value, 0 on a new
 * object, when the tag is missing. display and displaySimple print that one field.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取游泳统计数据
 */
public final class GetSwimCollectReq extends JceStruct implements Cloneable
{

	/**
	 * Platform selector sent under tag 1. The list requests carry device_type at tag 4, so tag
	 * numbers are specific to each struct.
	 */
	public int device_type = 0;

	public String className()
	{
		return "privivo.GetSwimCollectReq";
	}

	public String fullClassName()
	{
		return "privivo.GetSwimCollectReq";
	}

	public GetSwimCollectReq()
	{
	}

	public GetSwimCollectReq(int device_type)
	{
		this.device_type = device_type;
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
		GetSwimCollectReq t = (GetSwimCollectReq) o;
		return (JceUtil.equals(this.device_type, t.device_type));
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
		// An int is always written, so a value of 0 still appears under tag 1.
		_os.write(this.device_type, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.device_type = _is.read(this.device_type, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.device_type, "device_type");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// This is the only field, so it passes false and no separator follows it.
		_ds.displaySimple(this.device_type, false);
	}

}
