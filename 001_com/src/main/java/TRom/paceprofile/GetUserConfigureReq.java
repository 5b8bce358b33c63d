/*
 * Carries a user's uin and a configuration type string as a request, serialized with uin at JCE
 * tag 0 and type at tag 1. readFrom must use the same tags that writeTo emits, and equals compares
 * both fields through JceUtil.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 查询用户配置项的请求
 */
public final class GetUserConfigureReq extends JceStruct implements Cloneable {
	public long uin = 0;
	public String type = "";

	public String className() {
		return "TRom.paceprofile.GetUserConfigureReq";
	}

	public String fullClassName() {
		return "TRom.paceprofile.GetUserConfigureReq";
	}
	public GetUserConfigureReq () { }
	public GetUserConfigureReq (long uin, String type) {
		this.uin = uin;
		this.type = type;
	}

	public long getUin() {
		return this.uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object obj) {
		GetUserConfigureReq other = (GetUserConfigureReq) obj;
		if (obj != null) {
		return JceUtil.equals(this.uin, other.uin)
			&& JceUtil.equals(this.type, other.type);
		} else {
			return false;
		}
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
		// Object.clone gives a shallow copy, so the clone shares the same type string, which
		// cannot change because strings are immutable.
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		// A null type is skipped rather than written, so tag 1 is absent from the output and a
		// reader treats it as a missing optional field.
		if (null != this.type) {
			_os.write(this.type, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// When tag 0 is missing, uin keeps its current value instead of failing, because the read
		// is optional.
		this.uin = _is.read(this.uin, 0, false);
		this.type = _is.readString(1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uin, "uin");
		_ds.display(this.type, "type");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field but the last, so a separator follows uin and none
		// follows type.
		_ds.displaySimple(this.uin, true);
		_ds.displaySimple(this.type, false);
	}
}
