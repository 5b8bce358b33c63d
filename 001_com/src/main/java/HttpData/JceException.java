/*
 * Describes an error as two strings, a class name and a message, encoded at tags 0 and 1. HttpRsp
 * carries one of these at its tag 8.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 错误信息：异常类名及消息
 */
public final class JceException extends JceStruct implements Cloneable {
	/**
	 * The className field is data carried on the wire. It is separate from the className() method,
	 * which always returns this struct's own type name.
	 */
	public String className = "";
	public String msg = "";

	public JceException() {
	}

	public JceException(String className, String msg) {
		this.className = className;
		this.msg = msg;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Returns false for null. Otherwise both strings must match under JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		JceException stuSet = (JceException) o;
		return JceUtil.equals(this.className, stuSet.className)
				&& JceUtil.equals(this.msg, stuSet.msg);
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
	 * Either string is skipped when null. A default instance holds two empty strings, so it writes
	 * both tags.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.className != null) {
			_os.write(this.className, 0);
		}
		if (this.msg != null) {
			_os.write(this.msg, 1);
		}
	}

	/**
	 * Both tags are read as optional strings, so a stream that carries neither still decodes
	 * without an error.
	 */
	public void readFrom(JceInputStream _is) {
		this.className = _is.readString(0, false);
		this.msg = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.className, "className");
		_ds.display(this.msg, "msg");
	}

	/**
	 * The message is the last value and the only one given false, so no separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.className, true);
		_ds.displaySimple(this.msg, false);
	}

	public String className() {
		return "HttpData.JceException";
	}

	public String fullClassName() {
		return "HttpData.JceException";
	}
}
