/*
 * Describes an activity prop as a Jce struct with nine fields: an id, a quality, a name and a
 * description, a type code, a target type code, a target count, and two numeric values. writeTo
 * and readFrom share a tag layout of 0 to 6 followed by 8 and 9. The remaining methods copy,
 * compare and print the same nine fields.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

@SuppressWarnings("all")
/**
 * 活动道具信息
 * 
 * 
 */
public final class ActProp extends JceStruct implements Cloneable
{
	/**
	 * 道具id     
	 * 
	 */
	public long prop_id = 0L;
	/**
	 * 道具品质
	 * 
	 */
	public long quality = 0L;
	/**
	 * 道具名称
	 * 
	 */
	public String name = "";
	/**
	 * 道具描述
	 * 
	 */
	public String desc = "";
	/**
	 * 道具类型（目前有: ActPropType_AddScore(增加分数),ActPropType_SubScore(减少分数), ActPropType_AddScale(增加比例),ActPropType_SubScale(减少比例))
	 * 
	 */
	public int type = 0;
	/**
	 * 道具作用目标类型 ,分为 （ActPropTargetType_OnlySelf仅对自己有用，ActPropTargetType_ActAll活动所有人有，ActPropTargetType_ActOther活动其他人有）
	 * 
	 */
	public int target_type = 0;
	/**
	 * 道具作用目标人数
	 * 
	 */
	public long target_num = 0L;
	/**
	 * 道具作用值0, 具体值根据道具类型而不一样
	 * 
	 */
	public long num0 = 0L;
	/**
	 * 道具作用值1, 具体值根据道具类型而不一样
	 * 
	 */
	public long num1 = 0L;

	public ActProp()
	{
	}

	/**
	 * Assigns all nine fields in tag order. name and desc may be passed as null, in which case
	 * writeTo leaves them out.
	 */
	public ActProp(long prop_id, long quality, String name, String desc, int type, int target_type, long target_num, long num0, long num1)
	{
		this.prop_id = prop_id;
		this.quality = quality;
		this.name = name;
		this.desc = desc;
		this.type = type;
		this.target_type = target_type;
		this.target_num = target_num;
		this.num0 = num0;
		this.num1 = num1;
	}

	public String className()
	{
		return "pacehirun.ActProp";
	}

	public String fullClassName()
	{
		return "pacehirun.ActProp";
	}

	public long getProp_id()
	{
		return prop_id;
	}

	public void setProp_id(long prop_id)
	{
		this.prop_id = prop_id;
	}

	public long getQuality()
	{
		return quality;
	}

	public void setQuality(long quality)
	{
		this.quality = quality;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getTarget_type()
	{
		return target_type;
	}

	public void setTarget_type(int target_type)
	{
		this.target_type = target_type;
	}

	public long getTarget_num()
	{
		return target_num;
	}

	public void setTarget_num(long target_num)
	{
		this.target_num = target_num;
	}

	public long getNum0()
	{
		return num0;
	}

	public void setNum0(long num0)
	{
		this.num0 = num0;
	}

	public long getNum1()
	{
		return num1;
	}

	public void setNum1(long num1)
	{
		this.num1 = num1;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		ActProp t = (ActProp) o;
		// Two props are equal only when all nine fields, including both strings, match under
		// JceUtil.equals.
		return (JceUtil.equals(this.prop_id, t.prop_id)) && (JceUtil.equals(this.quality, t.quality)) && (JceUtil.equals(this.name, t.name)) && (JceUtil.equals(this.desc, t.desc)) && (JceUtil.equals(this.type, t.type)) && (JceUtil.equals(this.target_type, t.target_type)) && (JceUtil.equals(this.target_num, t.target_num)) && (JceUtil.equals(this.num0, t.num0)) && (JceUtil.equals(this.num1, t.num1));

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
			// Makes a shallow copy. Every field is a primitive or an immutable String, so the
			// clone does not depend on this prop.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tag order matters here: tag 7 is not used, num0 goes under tag 8 and num1 under tag 9.
		// readFrom must use the same numbers, or the values land in the wrong fields.
		_os.write(this.prop_id, 0);
		_os.write(this.quality, 1);
		// Null strings are skipped, which leaves tags 2 and 3 absent from the output.
		if (null != this.name)
		{
			_os.write(this.name, 2);
		}
		if (null != this.desc)
		{
			_os.write(this.desc, 3);
		}
		_os.write(this.type, 4);
		_os.write(this.target_type, 5);
		_os.write(this.target_num, 6);
		_os.write(this.num0, 8);
		_os.write(this.num1, 9);
	}

	public void readFrom(JceInputStream _is)
	{
		// Every read is optional, and each primitive passes its current value as the fallback, so
		// absent tags keep the defaults. For example, a stream without tag 6 leaves target_num at
		// 0 on a new object.
		this.prop_id = _is.read(this.prop_id, 0, false);
		this.quality = _is.read(this.quality, 1, false);
		// Unlike the primitives around them, the strings are read without a fallback value.
		this.name = _is.readString(2, false);
		this.desc = _is.readString(3, false);
		this.type = _is.read(this.type, 4, false);
		this.target_type = _is.read(this.target_type, 5, false);
		this.target_num = _is.read(this.target_num, 6, false);
		this.num0 = _is.read(this.num0, 8, false);
		this.num1 = _is.read(this.num1, 9, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.prop_id, "prop_id");
		_ds.display(this.quality, "quality");
		_ds.display(this.name, "name");
		_ds.display(this.desc, "desc");
		_ds.display(this.type, "type");
		_ds.display(this.target_type, "target_type");
		_ds.display(this.target_num, "target_num");
		_ds.display(this.num0, "num0");
		_ds.display(this.num1, "num1");
	}

	/**
	 * Writes values only, in field order, with the separator flag set on every field except num1.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.prop_id, true);
		_ds.displaySimple(this.quality, true);
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.desc, true);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.target_type, true);
		_ds.displaySimple(this.target_num, true);
		_ds.displaySimple(this.num0, true);
		_ds.displaySimple(this.num1, false);
	}

}
