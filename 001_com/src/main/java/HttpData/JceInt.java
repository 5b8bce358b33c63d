/*
 * Wraps a single int as a JCE struct so it can be serialized, read back, compared and printed;
 * writeTo and readFrom both use tag 0, so the two must stay in step, and display and displaySimple
 * append the value to a caller's StringBuilder.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JceInt extends JceStruct implements Cloneable {

	public int iVal = 0;

	public JceInt() {
	}

	public JceInt(int iVal) {
		this.iVal = iVal;
	}

	public int getIVal(){
		return iVal;
	}

	public void setIVal(int tmp){
		this.iVal = tmp;
	}

	public boolean equals(Object o) {
		if (o==null) return false;
		// Casts without a type check, so a non-JceInt argument throws ClassCastException instead
		// of returning false.
		JceInt t = (JceInt) o;
		return (JceUtil.equals(this.iVal, t.iVal));
	}

	public int hashCode() {
		// Every instance reports hash 0 after printing a stack trace, so equal values share a
		// hash.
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
		_os.write(iVal, 0);
	}

	public void readFrom(JceInputStream _is) {

		this.iVal = _is.read(iVal, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iVal, "iVal");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iVal, false);
	}

	public String className() {
		return "HttpData.JceInt";
	}

	public String fullClassName() {
		return "HttpData.JceInt";
	}
}
