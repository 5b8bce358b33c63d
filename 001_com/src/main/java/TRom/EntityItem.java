/*
 * Holds one message entry, made of a string key, an action-type int and a raw byte payload, as a
 * JCE struct carried under tags 1, 2 and 3. writeTo and readFrom must use the same tag for each
 * field so that a serialized item reads back into the same fields; display and displaySimple print
 * the same three fields for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 一条消息
 */
public final class EntityItem extends JceStruct implements Cloneable
{

	public EntityItem()
	{
		sItemKey = "";
		eActionType = 0;
		vDetail = null;
	}

	public EntityItem(String sItemKey, int eActionType, byte[] vDetail)
	{
		this.sItemKey = sItemKey;
		this.eActionType = eActionType;
		this.vDetail = vDetail;
	}

	public String className()
	{
		return "TRom.EntityItem";
	}

	public String fullClassName()
	{
		return "TRom.EntityItem";
	}

	/**
	 * 定义Key
	 */
	public String getSItemKey()
	{
		return sItemKey;
	}

	public void setSItemKey(String sItemKey)
	{
		this.sItemKey = sItemKey;
	}

	public int getEActionType()
	{
		return eActionType;
	}

	public void setEActionType(int eActionType)
	{
		this.eActionType = eActionType;
	}

	/**
	 * 定义消息内容
	 */
	public byte[] getVDetail()
	{
		return vDetail;
	}

	public void setVDetail(byte pVDetail[])
	{
		vDetail = pVDetail;
	}

	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		}

		EntityItem t = (EntityItem) o;
		return (JceUtil.equals(this.sItemKey, t.sItemKey)) && (JceUtil.equals(this.eActionType, t.eActionType)) && (JceUtil.equals(this.vDetail, t.vDetail));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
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
		catch(CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	/**
	 * A null key or payload is left out of the stream rather than written, so a reader finds that
	 * tag absent; the int is always written.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != sItemKey) {
			_os.write(sItemKey, 1);
		}
		_os.write(eActionType, 2);
		if (null != vDetail) {
			_os.write(vDetail, 3);
		}
	}

	static int cache_eActionType = 0;
	static byte[] cache_vDetail;
	public void readFrom(JceInputStream _is)
	{
		this.sItemKey = _is.readString(1, false);
		// The field's current value is passed as the fallback used when tag 2 is absent from the
		// input.
		this.eActionType = _is.read(this.eActionType, 2, false);

		// A one-element byte array serves only as a type prototype telling the stream to read a
		// byte array at tag 3; it is created once and then shared through the static field by
		// every instance.
		if (cache_vDetail == null) {
			cache_vDetail = new byte[] {0};
		}
		this.vDetail = _is.read(cache_vDetail, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sItemKey, "sItemKey");
		_ds.display(eActionType, "eActionType");
		_ds.display(vDetail, "vDetail");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sItemKey, true);
		_ds.displaySimple(eActionType, true);
		_ds.displaySimple(vDetail, false);
	}

	public String sItemKey;

	public int eActionType;

	public byte  []vDetail;
}
