/*
 * Holds one long in a JCE struct: writeTo emits it under tag 0 and readFrom reads tag 0 back as
 * optional, passing the current lVal as the fallback when the tag is absent, while display and
 * displaySimple format it into a shared StringBuilder.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JceLong extends JceStruct implements Cloneable {

	public long lVal = 0L;

	public JceLong() {
	}

	public JceLong(long lVal) {
		this.lVal = lVal;
	}

	public long getLVal(){
		return lVal;
	}

	public void setLVal(long tmp){
		this.lVal = tmp;
	}

	public boolean equals(Object o) {
		if (o==null) return false;
		JceLong t = (JceLong) o;
		return (JceUtil.equals(this.lVal, t.lVal));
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
			// Object.clone copies lVal into a new instance; the catch cannot run because the class
			// implements Cloneable.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(lVal, 0);
	}

	public void readFrom(JceInputStream _is) {

		// Optional read: a missing tag 0 leaves lVal as it was.
		this.lVal = _is.read(lVal, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lVal, "lVal");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.lVal, false);
	}

	public String className() {
		return "HttpData.JceLong";
	}

	public String fullClassName() {
		return "HttpData.JceLong";
	}
}
