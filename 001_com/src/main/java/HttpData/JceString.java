/*
 * Carries one String as a JCE struct, written and read under tag 0, with equality through
 * JceUtil.equals on the value and output through JceDisplayer.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JceString extends JceStruct implements Cloneable {

	/**
	 * Starts non-null, so a fresh instance writes tag 0.
	 */
	public String sVal = "";

	public JceString() {
	}

	public JceString(String sVal) {
		this.sVal = sVal;
	}

	public String getSVal(){
		return sVal;
	}

	public void setSVal(String tmp){
		this.sVal = tmp;
	}

	public boolean equals(Object o) {
		if (o==null) return false;
		JceString t = (JceString) o;
		return (JceUtil.equals(this.sVal, t.sVal));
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
		// A null sVal writes nothing, so the encoded struct carries no tag 0 field; readFrom
		// treats tag 0 as optional.
		if (null != this.sVal) {
			_os.write(sVal, 0);
		}
	}

	public void readFrom(JceInputStream _is) {

		// Unlike the numeric wrappers, readString takes no fallback value, so whatever it returns
		// for a missing tag replaces sVal.
		this.sVal = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sVal, "sVal");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sVal, false);
	}

	public String className() {
		return "HttpData.JceString";
	}

	public String fullClassName() {
		return "HttpData.JceString";
	}
}
