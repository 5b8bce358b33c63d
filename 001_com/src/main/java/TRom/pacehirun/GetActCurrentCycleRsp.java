/*
 * Returns an int result code and a long cycle_begin as a JCE struct, with ret under tag 0 and
 * cycle_begin under tag 1. Both fields are primitives, so writeTo emits both on every call.
 * readFrom restores them by the same tags and keeps a field's value when its tag is missing.
 * equals compares both values and clone is a shallow copy.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActCurrentCycleRsp extends JceStruct implements Cloneable {
	public int ret;
	public long cycle_begin;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public long getCycle_begin() {
		return cycle_begin;
	}

	public void setCycle_begin(long cycle_begin) {
		this.cycle_begin = cycle_begin;
	}

	public GetActCurrentCycleRsp() {
		this.ret = 0;
		this.cycle_begin = 0L;

	}

	public GetActCurrentCycleRsp(int ret, long cycle_begin) {
		this.ret = ret;
		this.cycle_begin = cycle_begin;

	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		GetActCurrentCycleRsp t = (GetActCurrentCycleRsp) o;
		return (JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.cycle_begin, t.cycle_begin));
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
		// Tag numbers 0 and 1 here must match those in readFrom, or decoding no longer pairs each
		// value with its field.
		_os.write(this.ret, 0);

		_os.write(this.cycle_begin, 1);

	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);

		this.cycle_begin = _is.read(this.cycle_begin, 1, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.cycle_begin, "cycle_begin");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but the last passes true, so separators go only between the values and none
		// trails cycle_begin.
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.cycle_begin, false);

	}

	public String className() {

		return "pacehirun.GetActCurrentCycleRsp";
	}

	public String fullClassName() {
		return "pacehirun.GetActCurrentCycleRsp";
	}

}
