/*
 * Medal icon entry holding one icon struct under tag 0 and a string-keyed map of icon structs
 * under tag 1, both optional on the wire. writeTo skips whichever field is null. readFrom passes
 * the stream static templates, a bare icon struct and a one-entry map, which are built once and
 * shared by all instances. These templates let the stream decode the struct and the map's entry
 * types.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class MedalIconItem extends JceStruct implements Cloneable {
	/**
	 * Only ever passed to the stream as a type template; it is never assigned to an instance field
	 * or written out.
	 */
	static MedalIconWithMD5 cache_stBig;

	public MedalIconWithMD5 stBig = null;

	static Map<String, MedalIconWithMD5> cache_mUrl;

	/**
	 * May be null after a read or after construction through the no-arg constructor; writeTo then
	 * omits tag 1.
	 */
	public Map<String, MedalIconWithMD5> mUrl = null;

	public String className() {
		return "TRom.run.MedalIconItem";
	}

	public String fullClassName() {
		return "TRom.run.MedalIconItem";
	}

	public MedalIconItem() {
	}

	public MedalIconItem(MedalIconWithMD5 stBig,
			Map<String, MedalIconWithMD5> mUrl) {
		this.stBig = stBig;
		this.mUrl = mUrl;
	}

	public MedalIconWithMD5 getStBig() {
		return stBig;
	}

	public void setStBig(MedalIconWithMD5 stBig) {
		this.stBig = stBig;
	}

	public Map<String, MedalIconWithMD5> getMUrl() {
		return mUrl;
	}

	public void setMUrl(Map<String, MedalIconWithMD5> mUrl) {
		this.mUrl = mUrl;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		MedalIconItem t = (MedalIconItem) o;
		return (JceUtil.equals(this.stBig, t.stBig))
				&& (JceUtil.equals(this.mUrl, t.mUrl));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stBig) {
			_os.write(this.stBig, 0);
		}
		if (null != this.mUrl) {
			_os.write(this.mUrl, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (cache_stBig == null) {
			cache_stBig = new MedalIconWithMD5();
		}
		this.stBig = ((MedalIconWithMD5) _is.read(cache_stBig, 0, false));

		// The map is created only on the first readFrom and reused afterward, so removing its
		// entry would leave later reads with no key and value types to go on.
		if (cache_mUrl == null) {
			// prototype entry tells the stream the map's key and value types
			cache_mUrl = new HashMap<String, MedalIconWithMD5>();
			String key = "";
			MedalIconWithMD5 value = new MedalIconWithMD5();
			cache_mUrl.put(key, value);
		}
		// The stream returns a raw Map, and the cast to the generic field type checks nothing at
		// runtime; the entry types come from the template passed in.
		this.mUrl = ((Map) _is.read(cache_mUrl, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stBig, "stBig");
		_ds.display(this.mUrl, "mUrl");
	}

	/**
	 * As in the other structs, the boolean is true for the first field and false for the last.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stBig, true);
		_ds.displaySimple(this.mUrl, false);
	}
}
