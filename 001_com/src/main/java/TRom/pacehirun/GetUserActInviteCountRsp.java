/*
 * Carries a four-field reply, an int ret, a long count, a long last_time and a goto_url string,
 * across JCE at tags 0 to 3. writeTo always writes the three numbers and writes the string only
 * when it is non-null. readFrom reads the same four tags in the same order, so adding a field
 * means giving it a new tag in both methods. display prints named fields and displaySimple prints
 * bare values in the same order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserActInviteCountRsp extends JceStruct implements Cloneable {

	public int ret = 0;
	public long count = 0;
	public long last_time = 0;
	public String goto_url = "";

	public GetUserActInviteCountRsp() {

	}

	/**
	 * Values are stored as given with no range check; a null goto_url is allowed and is dropped on
	 * write.
	 */
	public GetUserActInviteCountRsp(int ret, long count, long last_time,
			String goto_url) {
		this.ret = ret;
		this.count = count;
		this.last_time = last_time;
		this.goto_url = goto_url;
	}

	public String className() {
		return "pacehirun.GetUserActInviteCountRsp";
	}

	public String fullClassName() {
		return "pacehirun.GetUserActInviteCountRsp";
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public long getLast_time() {
		return last_time;
	}

	public void setLast_time(long last_time) {
		this.last_time = last_time;
	}

	public String getGoto_url() {
		return goto_url;
	}

	public void setGoto_url(String goto_url) {
		this.goto_url = goto_url;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetUserActInviteCountRsp t = (GetUserActInviteCountRsp) o;
		return (JceUtil.equals(this.ret, t.ret)
				&& JceUtil.equals(this.count, t.count)
				&& JceUtil.equals(this.last_time, t.last_time) && JceUtil
					.equals(this.goto_url, t.goto_url));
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

	/**
	 * Tags here must match those in readFrom; for example, count 5 with last_time 0 still produces
	 * entries at tags 1 and 2, because primitives are never skipped.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);
		_os.write(this.count, 1);
		_os.write(this.last_time, 2);
		if (null != this.goto_url) {
			_os.write(this.goto_url, 3);
		}

	}

	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);

		this.count = _is.read(this.count, 1, false);

		// Each numeric read hands in the field's current value as the fallback for a missing tag.
		this.last_time = _is.read(this.last_time, 2, false);

		this.goto_url = _is.readString(3, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.count, "count");
		_ds.display(this.last_time, "last_time");
		_ds.display(this.goto_url, "goto_url");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.count, true);
		_ds.displaySimple(this.last_time, true);
		_ds.displaySimple(this.goto_url, false);

	}

}
