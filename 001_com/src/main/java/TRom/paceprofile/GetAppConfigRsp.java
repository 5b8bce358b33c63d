/*
 * Holds the two integer fields of the GetAppConfig reply and converts them to and from the JCE
 * tagged binary format. writeTo puts ret at tag 0 and guest_flag at tag 1, and readFrom reads
 * those same tags back. Both methods must keep the same tag numbers for a round trip to work.
 * display and displaySimple print the fields in that same order for debugging.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 定义APP配置项GetAppConfig接口的回包
 */
public final class GetAppConfigRsp extends JceStruct implements Cloneable {
	public int ret = 0;
	public int guest_flag = 0;

	public String className() {
		return "TRom.paceprofile.GetAppConfigRsp";
	}

	public String fullClassName() {
		return "TRom.paceprofile.GetAppConfigRsp";
	}
	public GetAppConfigRsp () { }
	public GetAppConfigRsp (int ret, int guest_flag) {
		this.ret = ret;
		this.guest_flag = guest_flag;
	}

	public int getRet() {
		return this.ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public int getGuest_flag() {
		return this.guest_flag;
	}

	public void setGuest_flag(int guest_flag) {
		this.guest_flag = guest_flag;
	}

	@Override
	public boolean equals(Object obj) {
		GetAppConfigRsp other = (GetAppConfigRsp) obj;
		if (obj != null) {
		return JceUtil.equals(this.ret, other.ret)
			&& JceUtil.equals(this.guest_flag, other.guest_flag);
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
		// Both fields are primitives, so they are always written, and there is no null check as
		// there is for object fields in the other structs.
		_os.write(this.ret, 0);
		_os.write(this.guest_flag, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read is optional: when a tag is missing from the stream, the current field value
		// passed in is returned and kept, for example 0 on a fresh instance.
		this.ret = _is.read(this.ret, 0, false);
		this.guest_flag = _is.read(this.guest_flag, 1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.guest_flag, "guest_flag");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.guest_flag, false);
	}
}
