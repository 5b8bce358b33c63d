/*
 * Holds five numeric user profile values as a JCE struct so they can be written to and read from a
 * tagged binary stream, and printed for logging. writeTo and readFrom pair each field with the
 * same tag, 0 through 4 in declaration order. display and displaySimple print the fields in that
 * same order. The fields are public and are also reachable through getters and setters, so the
 * class is a plain mutable holder.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BandUserProfile extends JceStruct implements Cloneable
{
	/**
	 * Every field defaults to 0, and readFrom keeps the current value when a field's tag is
	 * missing, so a new instance decoded from an empty stream stays all zeros.
	 */
	public long weight = 0L;

	public long height = 0L;

	public long age = 0L;

	public long gender = 0L;

	public long reserved = 0L;

	public String className()
	{
		return "norvaria.BandUserProfile";
	}

	public String fullClassName()
	{
		return className();
	}

	public BandUserProfile()
	{
	}

	public BandUserProfile(long weight, long height, long age, long gender,
	        long reserved)
	{
		this.weight = weight;
		this.height = height;
		this.age = age;
		this.gender = gender;
		this.reserved = reserved;
	}
	public long getWeight()
	{
		return weight;
	}

	public void setWeight(long weight)
	{
		this.weight = weight;
	}
	public long getHeight()
	{
		return height;
	}

	public void setHeight(long height)
	{
		this.height = height;
	}
	public long getAge()
	{
		return age;
	}

	public void setAge(long age)
	{
		this.age = age;
	}
	public long getGender()
	{
		return gender;
	}

	public void setGender(long gender)
	{
		this.gender = gender;
	}
	public long getReserved()
	{
		return reserved;
	}

	public void setReserved(long reserved)
	{
		this.reserved = reserved;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		BandUserProfile t = (BandUserProfile) o;
		// Compares all five fields with JceUtil.equals and stops at the first mismatch; a null
		// argument returns false before any field is read.
		return (JceUtil.equals(this.weight, t.weight))
		        && (JceUtil.equals(this.height, t.height))
		        && (JceUtil.equals(this.age, t.age))
		        && (JceUtil.equals(this.gender, t.gender))
		        && (JceUtil.equals(this.reserved, t.reserved));
	}

	@Override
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

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			// super.clone copies each field into the new object; all five are primitive longs, so
			// the copy shares no mutable state with the original.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		} 
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// Each write pairs a field with its tag, and readFrom must use the same numbers;
		// renumbering one side alone makes data decode into the wrong field.
		_os.write(weight, 0);
		_os.write(height, 1);
		_os.write(age, 2);
		_os.write(gender, 3);
		_os.write(reserved, 4);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// The false flag marks the tag as not required: when it is absent, read returns the value
		// passed in, so the field keeps its current contents instead of failing.
		weight = _is.read(weight, 0, false);

		height = _is.read(height, 1, false);

		age = _is.read(age, 2, false);

		gender = _is.read(gender, 3, false);

		reserved = _is.read(reserved, 4, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(weight, "weight");
		_ds.display(height, "height");
		_ds.display(age, "age");
		_ds.display(gender, "gender");
		_ds.display(reserved, "reserved");
	}
	
	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The true flag appends a separator after the value; the last field passes false so the
		// output has no trailing separator.
		_ds.displaySimple(weight, true);
		_ds.displaySimple(height, true);
		_ds.displaySimple(age, true);
		_ds.displaySimple(gender, true);
		_ds.displaySimple(reserved, false);
	}
}
