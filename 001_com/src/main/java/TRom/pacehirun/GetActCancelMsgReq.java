/*
 * Holds one long uin as a JCE struct, encoded and decoded under tag 0. It also has verbose and
 * compact display forms for logging and a shallow clone.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActCancelMsgReq extends JceStruct implements Cloneable {
	public long uin;

	public long getUin() {
		return uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public GetActCancelMsgReq() {
		this.uin = 0L;

	}

	public GetActCancelMsgReq(long uin) {
		this.uin = uin;

	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		GetActCancelMsgReq t = (GetActCancelMsgReq) o;
		return (JceUtil.equals(this.uin, t.uin));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // should not happen
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// uin is a primitive, so it is always written, as 0L for an instance from the default
		// constructor.
		_os.write(this.uin, 0);

	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Passing the current uin with false makes tag 0 optional: if the tag is missing, the
		// field keeps its value.
		this.uin = _is.read(this.uin, 0, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// display labels the value with its field name, while displaySimple below writes the value
		// alone.
		_ds.display(this.uin, "uin");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.uin, false);

	}

	public String className() {

		return "pacehirun.GetActCancelMsgReq";
	}

	public String fullClassName() {
		return "pacehirun.GetActCancelMsgReq";
	}

}
