/*
 * Carries one rom_id as the request for a single user's profile, written and read as a JCE long at
 * tag 0.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取用户信息
 */
public final class GetUserProfileReq extends JceStruct implements Cloneable {
	public long rom_id = 0;

	public String className() {
		return "TRom.GetUserProfileReq";
	}

	public String fullClassName() {
		return "TRom.GetUserProfileReq";
	}
	public GetUserProfileReq () { }
	public GetUserProfileReq (long rom_id) {
		this.rom_id = rom_id;
	}

	public long getRom_id() {
		return this.rom_id;
	}

	public void setRom_id(long rom_id) {
		this.rom_id = rom_id;
	}

	@Override
	public boolean equals(Object obj) {
		GetUserProfileReq other = (GetUserProfileReq) obj;
		if (obj != null) {
		// Equality rests on rom_id alone, so two requests for the same id compare equal.
		return JceUtil.equals(this.rom_id, other.rom_id);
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
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// rom_id is a primitive long, so it is always written, including the value 0.
		_os.write(this.rom_id, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Optional read: if tag 0 is absent, the current rom_id is kept, which is 0 on a new
		// instance.
		this.rom_id = _is.read(this.rom_id, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.rom_id, "rom_id");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// There is only one field, so the separator flag is false and nothing follows the value.
		_ds.displaySimple(this.rom_id, false);
	}
}
