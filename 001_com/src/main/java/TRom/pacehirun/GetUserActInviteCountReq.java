/*
 * Wraps a single long uin for JCE transport: writeTo puts it at tag 0, readFrom takes it back from
 * tag 0, and the display methods print it. A default instance holds uin 0.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserActInviteCountReq extends JceStruct implements Cloneable {

	public long uin = 0;

	public GetUserActInviteCountReq() {

	}

	public GetUserActInviteCountReq(long uin) {
		this.uin = uin;
	}

	public String className() {
		return "pacehirun.GetUserActInviteCountReq";
	}

	public String fullClassName() {
		return "pacehirun.GetUserActInviteCountReq";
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
		GetUserActInviteCountReq t = (GetUserActInviteCountReq) o;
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
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// A primitive cannot be null, so tag 0 is written unconditionally, even when uin is 0.
		_os.write(this.uin, 0);

	}

	public void readFrom(JceInputStream _is) {
		// Passing the current uin as the default keeps it if tag 0 is missing from the stream.
		this.uin = _is.read(this.uin, 0, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uin, "uin");

	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// false marks uin as the last and only field, so no separator is appended.
		_ds.displaySimple(this.uin, false);

	}

}
