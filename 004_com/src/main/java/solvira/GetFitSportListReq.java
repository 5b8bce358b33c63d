/*
 * Holds a list query made of an int order, a position string named postion and a page size, and
 * converts it to and from the Jce tagged format. The fields use tags 1 to 3 with no tag 0, and
 * writeTo and readFrom must keep those numbers matched. A new object asks for 10 items per page
 * until page_size is set to something else.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetFitSportListReq extends JceStruct implements Cloneable
{

	public int order = 0;

	public String postion = "";

	/**
	 * Defaults to 10, and readFrom keeps that value when tag 3 is absent from the input, because
	 * the current value is passed as the read default.
	 */
	public long page_size = 10L;

	public GetFitSportListReq()
	{
	}

	public GetFitSportListReq(int order, String postion, long page_size)
	{
		this.order = order;
		this.postion = postion;
		this.page_size = page_size;
	}

	public String className()
	{
		return "solvira.GetFitSportListReq";
	}

	public String fullClassName()
	{
		return "solvira.GetFitSportListReq";
	}

	public int getOrder()
	{
		return this.order;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}

	public String getPostion()
	{
		return this.postion;
	}

	public void setPostion(String postion)
	{
		this.postion = postion;
	}

	public long getPage_size()
	{
		return this.page_size;
	}

	public void setPage_size(long page_size)
	{
		this.page_size = page_size;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		GetFitSportListReq t = (GetFitSportListReq) o;

		boolean ret =
				JceUtil.equals(this.order, t.order) && JceUtil.equals(this.postion, t.postion)
						&& JceUtil.equals(this.page_size, t.page_size);
		return ret;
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
			// The copy is shallow, but every field is a primitive or an immutable String, so the
			// clone can be changed independently.
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.order, 1);
		// Only postion can be null, so it alone is guarded; order and page_size are primitives and
		// are always written.
		if (this.postion != null)
		{
			_os.write(this.postion, 2);
		}

		_os.write(this.page_size, 3);
	}

	public void readFrom(JceInputStream _is)
	{

		this.order = _is.read(this.order, 1, false);

		this.postion = _is.readString(2, false);

		this.page_size = _is.read(this.page_size, 3, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.order, "order");
		_ds.display(this.postion, "postion");
		_ds.display(this.page_size, "page_size");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.order, true);
		_ds.displaySimple(this.postion, true);
		_ds.displaySimple(this.page_size, false);
	}

}
