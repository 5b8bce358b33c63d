/*
 * Holds the reply to a server-time request: a return code, the client_time value and the server
 * utc_time, at JCE tags 0, 1 and 2. writeTo and readFrom walk the three fields in the same tag
 * order. All three fields are primitives, so each is always written, and each optional read keeps
 * the current value when its tag is missing. display prints labelled fields, and displaySimple
 * prints them as one separated row.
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
public final class GetUtcTimeRsp extends JceStruct implements Cloneable {
	public int ret = 0;
	/**
	 * 请求包发送时的本地时间
	 */
	public long client_time = 0;
	/**
	 * 服务器utc时间
	 */
	public long utc_time = 0;

	public String className() {
		return "TRom.GetUtcTimeRsp";
	}

	public String fullClassName() {
		return "TRom.GetUtcTimeRsp";
	}
	public GetUtcTimeRsp () { }
	public GetUtcTimeRsp (int ret, long client_time, long utc_time) {
		this.ret = ret;
		this.client_time = client_time;
		this.utc_time = utc_time;
	}

	public int getRet() {
		return this.ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public long getClient_time() {
		return this.client_time;
	}

	public void setClient_time(long client_time) {
		this.client_time = client_time;
	}

	public long getUtc_time() {
		return this.utc_time;
	}

	public void setUtc_time(long utc_time) {
		this.utc_time = utc_time;
	}

	@Override
	public boolean equals(Object obj) {
		GetUtcTimeRsp other = (GetUtcTimeRsp) obj;
		if (obj != null) {
		// All three fields must match, so two replies with the same utc_time but a different
		// client_time are unequal.
		return JceUtil.equals(this.ret, other.ret)
			&& JceUtil.equals(this.client_time, other.client_time)
			&& JceUtil.equals(this.utc_time, other.utc_time);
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
		_os.write(this.ret, 0);
		// client_time sits at tag 1 here but at tag 0 in GetUtcTimeReq, so tag numbers belong to
		// each struct and cannot be carried from one to the other.
		_os.write(this.client_time, 1);
		_os.write(this.utc_time, 2);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);
		this.client_time = _is.read(this.client_time, 1, false);
		this.utc_time = _is.read(this.utc_time, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.client_time, "client_time");
		_ds.display(this.utc_time, "utc_time");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		// The separator flags run true, true, false: a separator follows ret and client_time, and
		// none follows utc_time.
		_ds.displaySimple(this.client_time, true);
		_ds.displaySimple(this.utc_time, false);
	}
}
