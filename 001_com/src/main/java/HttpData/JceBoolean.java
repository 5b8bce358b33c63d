/*
 * Wraps a single int as a JCE struct at tag 0, so that one value can travel as a struct of its
 * own. readFrom and writeTo touch only that tag.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JceBoolean extends JceStruct implements Cloneable {
	static int cache_bVal;
	public int bVal = 0;

	public JceBoolean() {
	}

	public JceBoolean(int bVal) {
		this.bVal = bVal;
	}

	public int getBVal() {
		return bVal;
	}

	public void setBVal(int bVal) {
		this.bVal = bVal;
	}

	/**
	 * Returns false for null. Otherwise it compares bVal alone.
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		JceBoolean other = (JceBoolean) obj;
		return JceUtil.equals(this.bVal, other.bVal);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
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

	/**
	 * The int is always written, so even the default 0 appears at tag 0.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.bVal, 0);
	}

	/**
	 * If tag 0 is absent, the current bVal is kept, because it is passed in as the fallback.
	 */
	public void readFrom(JceInputStream _is) {
		this.bVal = _is.read(this.bVal, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.bVal, "bVal");
	}

	/**
	 * With only one value, the separator flag is false, so nothing follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.bVal, false);
	}

	/**
	 * Both methods return the same package-qualified type name.
	 */
	public String className() {
		return "HttpData.JceBoolean";
	}

	public String fullClassName() {
		return "HttpData.JceBoolean";
	}
}
