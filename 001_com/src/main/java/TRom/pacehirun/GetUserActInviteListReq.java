/*
 * Holds a paging request of a position string and a long page size for JCE transfer, encoded at
 * tags 0 and 1 by writeTo and decoded from the same tags by readFrom. Its wire layout matches
 * GetUserActHistoryReq field for field, while className reports a different name.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserActInviteListReq extends JceStruct implements Cloneable {

	public String position = "";
	public long pagesize = 0;

	public GetUserActInviteListReq() {

	}

	public GetUserActInviteListReq(String position, long pagesize) {
		this.position = position;
		this.pagesize = pagesize;
	}

	public String className() {
		return "pacehirun.GetUserActInviteListReq";
	}

	public String fullClassName() {
		return "pacehirun.GetUserActInviteListReq";
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public long getPagesize() {
		return pagesize;
	}

	public void setPagesize(long pagesize) {
		this.pagesize = pagesize;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetUserActInviteListReq t = (GetUserActInviteListReq) o;
		return (JceUtil.equals(this.position, t.position) && JceUtil.equals(
				this.pagesize, t.pagesize));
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

	public void writeTo(JceOutputStream _os) {
		// A null position is left out entirely rather than written as empty text, so a reader sees
		// no tag 0.
		if (null != this.position) {
			_os.write(this.position, 0);
		}

		// pagesize is primitive and always present; for example, a default instance still writes 0
		// at tag 1.
		_os.write(this.pagesize, 1);

	}

	public void readFrom(JceInputStream _is) {
		this.position = _is.readString(0, false);

		// The current value doubles as the fallback when tag 1 is missing.
		this.pagesize = _is.read(this.pagesize, 1, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.position, "position");
		_ds.display(this.pagesize, "pagesize");

	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.position, true);
		_ds.displaySimple(this.pagesize, false);

	}

}
