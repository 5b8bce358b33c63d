/*
 * Stores one String field in a JCE struct with the same shape as JceString: one field at tag 0,
 * skipped on write when null and read back as optional, compared by JceUtil.equals and cloned
 * shallowly through Object.clone.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Protocol extends JceStruct implements Cloneable {

	public String protocolStr = "";

	public Protocol() {
	}

	public Protocol(String protocolStr) {
		this.protocolStr = protocolStr;
	}

	public String getProtocolStr(){
		return protocolStr;
	}

	public void setProtocolStr(String tmp){
		this.protocolStr = tmp;
	}

	public boolean equals(Object o) {
		if (o == null) return false;
		// A non-Protocol argument fails this cast with ClassCastException rather than returning
		// false.
		Protocol t = (Protocol) o;
		return (JceUtil.equals(this.protocolStr, t.protocolStr));
	}

	public int hashCode() {
		// The exception is thrown and caught only to print a stack trace; the method then returns
		// 0 for every instance.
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
		if (null != this.protocolStr) {
			_os.write(protocolStr, 0);
		}
	}

	public void readFrom(JceInputStream _is) {

		this.protocolStr = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.protocolStr, "protocolStr");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.protocolStr, false);
	}

	public String className() {
		return "HttpData.Protocol";
	}

	public String fullClassName() {
		return "HttpData.Protocol";
	}
}
