/*
 * Wraps one long invite_id for JCE transport, writing it at tag 0 in writeTo and reading it from
 * tag 0 in readFrom. equals compares only that id, and both display methods print it.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserActInviteInfoReq extends JceStruct implements Cloneable {

	public long invite_id = 0;

	public GetUserActInviteInfoReq() {

	}

	/**
	 * Any long is accepted, including 0, which is also the value the default constructor leaves.
	 */
	public GetUserActInviteInfoReq(long invite_id) {
		this.invite_id = invite_id;
	}

	public String className() {
		return "pacehirun.GetUserActInviteInfoReq";
	}

	public String fullClassName() {
		return "pacehirun.GetUserActInviteInfoReq";
	}

	public long getInvite_id() {
		return invite_id;
	}

	public void setInvite_id(long invite_id) {
		this.invite_id = invite_id;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetUserActInviteInfoReq t = (GetUserActInviteInfoReq) o;
		return (JceUtil.equals(this.invite_id, t.invite_id));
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
		// Written whether or not invite_id is 0, since a primitive has no null case to skip.
		_os.write(this.invite_id, 0);

	}

	public void readFrom(JceInputStream _is) {
		// If tag 0 is absent, the current invite_id is returned and kept.
		this.invite_id = _is.read(this.invite_id, 0, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.invite_id, "invite_id");

	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The single field is also the last one, so it passes false and gets no trailing
		// separator.
		_ds.displaySimple(this.invite_id, false);

	}

}
