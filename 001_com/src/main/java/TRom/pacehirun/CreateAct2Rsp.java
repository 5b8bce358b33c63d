/*
 * Pairs an int result code with a long act_id as a JCE struct, with ret under tag 0 and act_id
 * under tag 1. Both fields are primitives, so every write emits both and no null checks are
 * needed. equals compares the two values and clone returns a shallow copy.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CreateAct2Rsp extends JceStruct implements Cloneable {
	public int ret;
	public long act_id;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public long getAct_id() {
		return act_id;
	}

	public void setAct_id(long act_id) {
		this.act_id = act_id;
	}

	public CreateAct2Rsp() {
		this.ret = 0;
		this.act_id = 0L;

	}

	public CreateAct2Rsp(int ret, long act_id) {
		this.ret = ret;
		this.act_id = act_id;

	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		CreateAct2Rsp t = (CreateAct2Rsp) o;
		return (JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.act_id, t.act_id));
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
		// Tags 0 and 1 here must match the numbers readFrom uses. Changing one side without the
		// other breaks decoding.
		_os.write(this.ret, 0);

		_os.write(this.act_id, 1);

	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read falls back to the field's current value when its tag is absent, so a fresh
		// instance keeps 0 and 0L.
		this.ret = _is.read(this.ret, 0, false);

		this.act_id = _is.read(this.act_id, 1, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.act_id, "act_id");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// ret gets true and act_id gets false, so a separator falls only between the two values.
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.act_id, false);

	}

	public String className() {

		return "pacehirun.CreateAct2Rsp";
	}

	public String fullClassName() {
		return "pacehirun.CreateAct2Rsp";
	}

}
