/*
 * Pairs an int result code with a nested UserActInviteItem and moves them through JCE at tags 0
 * and 1. writeTo always writes ret and writes the item only when it is non-null. readFrom decodes
 * tag 1 against a static UserActInviteItem template, which it creates on first use and shares with
 * every later call.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserActInviteInfoRsp extends JceStruct implements Cloneable {

	public int ret = 0;
	/**
	 * Null by default; a null invite is omitted on write, so a reader sees tag 1 missing.
	 */
	public UserActInviteItem invite = null;

	public GetUserActInviteInfoRsp() {

	}

	public GetUserActInviteInfoRsp(int ret, UserActInviteItem invite) {
		this.ret = ret;
		this.invite = invite;
	}

	public String className() {
		return "TRom.pacehirun.GetUserActInviteInfoRsp";
	}

	public String fullClassName() {
		return "TRom.pacehirun.GetUserActInviteInfoRsp";
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public UserActInviteItem getInvite() {
		return invite;
	}

	public void setInvite(UserActInviteItem invite) {
		this.invite = invite;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetUserActInviteInfoRsp t = (GetUserActInviteInfoRsp) o;
		return (JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.invite,
				t.invite));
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
		_os.write(this.ret, 0);
		if (null != this.invite) {
			_os.write(this.invite, 1);
		}

	}

	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);

		// Lazy creation means the template exists only after the first readFrom, and this class
		// sets it only while it is still null.
		if (null == GetUserActInviteInfoRsp.cache_invite) {
			GetUserActInviteInfoRsp.cache_invite = new UserActInviteItem();
		}
		// The read returns a plain Object, so the cast gives back the item type that the template
		// names.
		this.invite = (UserActInviteItem) _is.read(
				GetUserActInviteInfoRsp.cache_invite, 1, false);

	}

	static UserActInviteItem cache_invite;

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.invite, "invite");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.invite, false);

	}

}
