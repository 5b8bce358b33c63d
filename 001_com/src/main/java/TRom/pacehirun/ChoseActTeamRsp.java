/*
 * Carries a single int result code, ret, as a JCE struct. writeTo puts it under tag 0 and readFrom
 * takes it back from tag 0, so both sides must agree on that tag number. The display methods
 * render it for logs, and clone gives a shallow field copy.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ChoseActTeamRsp extends JceStruct implements Cloneable {
	public int ret;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public ChoseActTeamRsp() {
		this.ret = 0;

	}

	public ChoseActTeamRsp(int ret) {
		this.ret = ret;

	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		ChoseActTeamRsp t = (ChoseActTeamRsp) o;
		return (JceUtil.equals(this.ret, t.ret));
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
		// ret is a primitive, so it is always written, as 0 for an instance built with the default
		// constructor.
		_os.write(this.ret, 0);

	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The current value is passed as the fallback with false, so a stream without tag 0 leaves
		// ret unchanged instead of failing.
		this.ret = _is.read(this.ret, 0, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, false);

	}

	public String className() {

		return "pacehirun.ChoseActTeamRsp";
	}

	public String fullClassName() {
		return "pacehirun.ChoseActTeamRsp";
	}

}
