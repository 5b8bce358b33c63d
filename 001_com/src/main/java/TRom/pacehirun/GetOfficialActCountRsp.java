/*
 * Models a reply with a result code, a count, a URL string and a map from integer type keys to
 * OfficialActCountItem entries, and moves it through the JCE tagged format under tags 0 to 3.
 * writeTo always emits the two numbers but emits the string and the map only when they are
 * non-null. readFrom reads the same tags in the same ascending order. Decoding the map relies on a
 * static template map that is created once and then shared by every instance of the class.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class GetOfficialActCountRsp extends JceStruct implements Cloneable
{
	public int ret = 0;
	public long official_act_count = 0;
	public String official_act_url = "";
	/**
	 * Stays null until it is set or read, and a null map is left out of the encoded output.
	 */
	public Map<Integer, OfficialActCountItem> type_map = null;

	public String className()
	{
		return "TRom.pacehirun.GetOfficialActCountRsp";
	}

	public String fullClassName()
	{
		return "TRom.pacehirun.GetOfficialActCountRsp";
	}

	public GetOfficialActCountRsp()
	{
	}

	public GetOfficialActCountRsp(int ret, long official_act_count, String official_act_url, Map<Integer, OfficialActCountItem> type_map)
	{
		this.ret = ret;
		this.official_act_count = official_act_count;
		this.official_act_url = official_act_url;
		this.type_map = type_map;
	}

	public int getRet()
	{
		return this.ret;
	}

	public void setRet(int ret)
	{
		this.ret = ret;
	}

	public long getOfficial_act_count()
	{
		return this.official_act_count;
	}

	public void setOfficial_act_count(long official_act_count)
	{
		this.official_act_count = official_act_count;
	}

	public String getOfficial_act_url()
	{
		return this.official_act_url;
	}

	public void setOfficial_act_url(String official_act_url)
	{
		this.official_act_url = official_act_url;
	}

	public Map<Integer, OfficialActCountItem> getType_map()
	{
		return this.type_map;
	}

	public void setType_map(Map<Integer, OfficialActCountItem> type_map)
	{
		this.type_map = type_map;
	}

	public boolean equals(Object o)
	{
		if (null == o) {
			return false;
		}
		GetOfficialActCountRsp t = (GetOfficialActCountRsp)o;
		return (JceUtil.equals(this.ret, t.ret)) && (JceUtil.equals(this.official_act_count, t.official_act_count)) && (JceUtil.equals(this.official_act_url, t.official_act_url)) && (JceUtil.equals(this.type_map, t.type_map));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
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
		catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.ret, 0);
		_os.write(this.official_act_count, 1);
		// Null reference fields are skipped rather than written, so the receiver sees tag 2 or tag
		// 3 as absent, while ret and official_act_count go out every time.
		if (null != this.official_act_url) {
			_os.write(this.official_act_url, 2);
		}
		if (null != this.type_map)
			_os.write(this.type_map, 3);
	}

	/**
	 * Template that tells the JCE reader the key and value types of the map: its one entry maps
	 * key 0 to an empty item and serves as a type sample for decoding tag 3.
	 */
	static Map<Integer, OfficialActCountItem> cache_type_map = null;

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, false);

		this.official_act_count = _is.read(this.official_act_count, 1, false);

		// Tag 2 holds the URL, and it is read without a fallback argument, unlike the two numeric
		// fields above.
		this.official_act_url = _is.readString(2, false);

		// The template is built on the first readFrom by any instance, and every later call reuses
		// it.
		if (cache_type_map == null) {
			cache_type_map = new HashMap();
			Integer key = Integer.valueOf(0);

			OfficialActCountItem item = new OfficialActCountItem();
			cache_type_map.put(key, item);
		}
		// The result is cast back to Map. The template's Integer key and OfficialActCountItem
		// value set the types used to decode the entries.
		this.type_map = ((Map)_is.read(cache_type_map, 3, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.official_act_count, "official_act_count");
		_ds.display(this.official_act_url, "official_act_url");
		_ds.display(this.type_map, "type_map");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.official_act_count, true);
		_ds.displaySimple(this.official_act_url, true);
		_ds.displaySimple(this.type_map, false);
	}
}
