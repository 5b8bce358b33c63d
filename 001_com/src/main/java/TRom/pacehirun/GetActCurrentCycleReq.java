/*
 * Holds one long act_id as a JCE struct under tag 0, with matching writeTo and readFrom, display
 * forms for logs and a shallow clone.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActCurrentCycleReq extends JceStruct implements Cloneable {
	public long act_id;

	public long getAct_id() {
		return act_id;
	}

	public void setAct_id(long act_id) {
		this.act_id = act_id;
	}

	public GetActCurrentCycleReq() {
		this.act_id = 0L;

	}

	public GetActCurrentCycleReq(long act_id) {
		this.act_id = act_id;

	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		GetActCurrentCycleReq t = (GetActCurrentCycleReq) o;
		return (JceUtil.equals(this.act_id, t.act_id));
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
		// act_id is a primitive, so it is always written; a request built with the default
		// constructor sends 0L.
		_os.write(this.act_id, 0);

	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The current value is the fallback, and false keeps tag 0 optional, so a stream without
		// that tag leaves act_id untouched.
		this.act_id = _is.read(this.act_id, 0, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Writes the value with its field name for readable dumps; displaySimple writes the value
		// alone.
		_ds.display(this.act_id, "act_id");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.act_id, false);

	}

	public String className() {

		return "pacehirun.GetActCurrentCycleReq";
	}

	public String fullClassName() {
		return "pacehirun.GetActCurrentCycleReq";
	}

}
