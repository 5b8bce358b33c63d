/*
 * A request payload holding a single long uin, encoded as a JCE struct with uin at tag 0.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMedalAnimationReq extends JceStruct implements Cloneable{
	public long uin = 0L;

	public GetMedalAnimationReq() {
	}

	public GetMedalAnimationReq(long uin) {
		this.uin = uin;
	}

	public String className() {
		return "TRom.GetMedalAnimationReq";
	}

	public String fullClassName() {
		return "TRom.GetMedalAnimationReq";
	}

	public long getUin() {
		return uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetMedalAnimationReq t = (GetMedalAnimationReq) o;
		// Compares only uin, the struct's single field.
		return (JceUtil.equals(this.uin, t.uin));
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
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}
	/**
	 * uin is a primitive long, so tag 0 is always written, as 0 when it was never set.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(uin, 0);
	}
	public void readFrom(JceInputStream _is) {
		// The current uin is passed as the fallback, so when tag 0 is absent from the stream the
		// field keeps its prior value, 0 for a new instance.
		this.uin = _is.read(uin, 0, false);
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(uin, "uin");
	}
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(uin, false);

	}

}
