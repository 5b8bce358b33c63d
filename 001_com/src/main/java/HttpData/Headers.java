/*
 * Wraps a single list of strings, namesAndValues, as a Jce struct written and read under tag 0.
 * When the list is null, writeTo writes nothing. readFrom reads the tag as optional, using a
 * shared one-element sample list that is created on first use.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Headers extends JceStruct implements Cloneable
{

	public ArrayList<String> namesAndValues = null;

	public Headers()
	{
	}

	public String className()
	{
		return "HttpData.Headers";
	}

	public String fullClassName()
	{
		return "HttpData.Headers";
	}

	public ArrayList<String> getNamesAndValues()
	{
		return namesAndValues;
	}

	public void setNamesAndValues(ArrayList<String> namesAndValues)
	{
		this.namesAndValues = namesAndValues;
	}

	public Headers(ArrayList<String> namesAndValues)
	{
		this.namesAndValues = namesAndValues;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		// The cast has no type check, so the argument must be a Headers; equality rests only on
		// the list.
		Headers t = (Headers) o;
		return (JceUtil.equals(this.namesAndValues, t.namesAndValues));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone()
	{
		// If super.clone() throws, the assertion fires when assertions are enabled; otherwise the
		// result is null.
		Object o;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException ex)
		{
			assert false;
			o = null;
		}

		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != namesAndValues)
		{
			_os.write(namesAndValues, 0);
		}
	}

	static ArrayList<String> cache_namesAndValues;

	public void readFrom(JceInputStream _is)
	{
		// The empty-string element is only a sample of the element type for the reader.
		if (cache_namesAndValues == null)
		{
			cache_namesAndValues = new ArrayList<String>();
			cache_namesAndValues.add("");
		}
		this.namesAndValues = (ArrayList<String>) _is.read(cache_namesAndValues, 0, false);
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level)
	{
		JceDisplayer jceDisplayer = new JceDisplayer(_os, _level);
		jceDisplayer.display(this.namesAndValues, "namesAndValues");
	}

	public void displaySimple(java.lang.StringBuilder _os, int _level)
	{
		JceDisplayer jceDisplayer = new JceDisplayer(_os, _level);
		jceDisplayer.displaySimple(this.namesAndValues, false);
	}
}
