/*
 * A request for the server time that holds a single long, client_time, encoded at JCE tag 0.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取服务器标准时间
 */
public final class GetUtcTimeReq extends JceStruct implements Cloneable {
	/**
	 * 请求包发送时的本地时间
	 */
	public long client_time = 0;

	public String className() {
		return "TRom.GetUtcTimeReq";
	}

	public String fullClassName() {
		return "TRom.GetUtcTimeReq";
	}
	public GetUtcTimeReq () { }
	public GetUtcTimeReq (long client_time) {
		this.client_time = client_time;
	}

	public long getClient_time() {
		return this.client_time;
	}

	public void setClient_time(long client_time) {
		this.client_time = client_time;
	}

	@Override
	public boolean equals(Object obj) {
		GetUtcTimeReq other = (GetUtcTimeReq) obj;
		if (obj != null) {
		return JceUtil.equals(this.client_time, other.client_time);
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
		// super.clone copies the one long field; the catch block cannot run because the class
		// implements Cloneable.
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
		// A long cannot be null, so client_time is always written; if it was never set, 0 goes
		// out.
		_os.write(this.client_time, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// When tag 0 is missing, the field keeps its current value instead of failing, because the
		// read is marked optional.
		this.client_time = _is.read(this.client_time, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.client_time, "client_time");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.client_time, false);
	}
}
