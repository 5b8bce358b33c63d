/*
 * JCE-serializable struct with one long field, uin, encoded under tag 0. equals compares only that
 * field, and a default instance carries uin 0.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetAlarmClockReq extends JceStruct implements Cloneable {

	public String className()
	{
		return "paceprofile.GetAlarmClockReq";
	}

	public String fullClassName()
	{
		return "paceprofile.GetAlarmClockReq";
	}

	public GetAlarmClockReq() {
	}

	public GetAlarmClockReq(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;

		GetAlarmClockReq t = (GetAlarmClockReq) o;
		return (JceUtil.equals(this.uin, t.uin));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	/**
	 * The long is always written, including the default 0, so tag 0 is present in every encoding.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
	}

	/**
	 * Tag 0 is read as not required, matching the single tag that writeTo emits.
	 */
	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(this.uin, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uin, "uin");
	}

	/**
	 * The flag is false because uin is the only field and therefore the last, following the
	 * pattern where the last field gets false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.uin, false);
	}

	public long uin = 0L;

}
