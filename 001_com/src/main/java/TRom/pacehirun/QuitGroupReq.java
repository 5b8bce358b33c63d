/*
 * JCE struct carrying one long, `group_id`, as tag 0. `writeTo` and `readFrom` use that same tag,
 * and `display` and `displaySimple` print it. `equals` compares only `group_id`, while `hashCode`
 * prints a stack trace and always returns 0.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QuitGroupReq extends JceStruct implements Cloneable
{

	public QuitGroupReq()
	{
	}
	
	public QuitGroupReq(long group_id)
	{
		this.group_id = group_id;
	}

	public String className()
	{
		return "pacehirun.QuitGroupReq";
	}
	public String fullClassName()
	{
		return "pacehirun.QuitGroupReq";
	}
	public long getGroup_id()
	{
		return group_id;
	}
	public void setGroup_id(long group_id)
	{
		this.group_id = group_id;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		QuitGroupReq other = (QuitGroupReq) o;
		return JceUtil.equals(this.group_id, other.group_id);
	}
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception e)
		{
			e.printStackTrace();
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
		catch(CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}
	public void writeTo(JceOutputStream _os)
	{
		// Tag 0 must match the tag used in `readFrom` and by the peer that decodes this struct.
		_os.write(this.group_id, 0);
	}
	public void readFrom(JceInputStream _is)
	{
		// The field is read as optional. Passing the current value as the default means a missing
		// tag 0 leaves `group_id` unchanged, which is 0 on a new object.
		this.group_id = _is.read(this.group_id, 0, false);
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.group_id, "group_id");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Prints the bare value without its field name, unlike `display`.
		_ds.displaySimple(this.group_id,  false);
	}

	/**
	 * 0 until set by the constructor, the setter or `readFrom`.
	 */
	public long group_id = 0L;
}
