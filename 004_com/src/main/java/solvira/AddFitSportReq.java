/*
 * JCE request struct carrying one FitSport record as its only field, at tag 0. writeTo and
 * readFrom must use the same tag so the other side can decode it, and the display methods render
 * the same field as text.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 上报单次运动数据
 */
public final class AddFitSportReq extends JceStruct implements Cloneable
{

	/**
	 * 上报数据
	 */
	public FitSport data = null;

	public AddFitSportReq()
	{
	}

	public AddFitSportReq(FitSport data)
	{
		this.data = data;
	}

	public String className()
	{
		return "solvira.AddFitSportReq";
	}

	public String fullClassName()
	{
		return "solvira.AddFitSportReq";
	}

	public FitSport getData()
	{
		return data;
	}

	public void setData(FitSport data)
	{
		this.data = data;
	}

	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}

		AddFitSportReq t = (AddFitSportReq) o;
		return (JceUtil.equals(this.data, t.data));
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
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Tag 0 is skipped when data is null, which leaves the encoded struct empty.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.data)
		{
			_os.write(data, 0);
		}
	}


	/**
	 * Prototype FitSport created on the first readFrom and reused by every instance afterwards, so
	 * _is.read has an object of the struct's type to decode with.
	 */
	static FitSport cache_data;

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_data)
		{
			cache_data = new FitSport();
		}
		// The false argument reads tag 0 as optional.
		this.data = (FitSport) _is.read(cache_data, 0, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(data, "data");

	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(data, false);

	}

}
