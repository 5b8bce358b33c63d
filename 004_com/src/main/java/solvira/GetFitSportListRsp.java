/*
 * Holds a list reply made of an int result code, a list of FitSport items, a next_position string
 * and an int has_more flag, converted to and from the Jce tagged format under tags 0 to 3. writeTo
 * always emits the two ints and skips data_list or next_position when either is null, while
 * readFrom reads all four tags as optional. Decoding the list relies on a static one-element
 * template list that is built on the first read and shared by every instance.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetFitSportListRsp extends JceStruct implements Cloneable
{

	public int ret = 0;

	public ArrayList<FitSport> data_list = null;

	public String next_position = "";

	public int has_more = 0;

	public GetFitSportListRsp()
	{
	}

	public GetFitSportListRsp(int ret, ArrayList<FitSport> data_list, String next_position, int has_more)
	{
		this.ret = ret;
		this.data_list = data_list;
		this.next_position = next_position;
		this.has_more = has_more;
	}

	public String className()
	{
		return "solvira.GetFitSportListRsp";
	}

	public String fullClassName()
	{
		return "solvira.GetFitSportListRsp";
	}

	public int getRet()
	{
		return this.ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public ArrayList<FitSport> getData_list()
	{
		return this.data_list;
	}

	public void setData_list(ArrayList<FitSport> data_list)
	{
		this.data_list = data_list;
	}

	public String getNext_position()
	{
		return this.next_position;
	}

	public void setNext_position(String next_position)
	{
		this.next_position = next_position;
	}

	public int getHas_more()
	{
		return this.has_more;
	}

	public void setHas_more(int has_more)
	{
		this.has_more = has_more;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		GetFitSportListRsp t = (GetFitSportListRsp) o;

		boolean ret =
				JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.data_list, t.data_list)
						&& JceUtil.equals(this.next_position, t.next_position)
						&& JceUtil.equals(this.has_more, t.has_more);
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
			// The copy is shallow: the clone shares the same ArrayList, so adding or removing
			// items through one object changes the other.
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
		_os.write(this.ret, 0);
		if (this.data_list != null)
		{
			_os.write(this.data_list, 1);
		}

		if (this.next_position != null)
		{
			_os.write(this.next_position, 2);
		}

		// has_more is an int rather than a boolean on the wire, and it is always written, 0
		// included.
		_os.write(this.has_more, 3);
	}

	static ArrayList<FitSport> cache_data_list;

	public void readFrom(JceInputStream _is)
	{

		this.ret = _is.read(this.ret, 0, false);

		// The stream decodes list elements by the type of the template's first entry, so the
		// template holds one FitSport, added once here and kept for later reads.
		if (cache_data_list == null)
		{
			cache_data_list = new ArrayList<FitSport>();
			FitSport tmp_data_list = new FitSport();
			cache_data_list.add(tmp_data_list);
		}

		this.data_list = (ArrayList<FitSport>) _is.read(cache_data_list, 1, false);

		this.next_position = _is.readString(2, false);

		this.has_more = _is.read(this.has_more, 3, false);

	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.data_list, "data_list");
		_ds.display(this.next_position, "next_position");
		_ds.display(this.has_more, "has_more");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.data_list, true);
		_ds.displaySimple(this.next_position, true);
		_ds.displaySimple(this.has_more, false);
	}

}
