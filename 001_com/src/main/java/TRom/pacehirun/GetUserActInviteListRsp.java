/*
 * Carries a paged list reply, made of an int ret, an int has_more, a next_position string and a
 * list of UserActInviteItem, through JCE at tags 0 to 3. writeTo always writes the two ints and
 * writes the string and the list only when they are non-null, and readFrom reads the four tags in
 * the same order. Decoding the list relies on a static one-item template that all instances share
 * and that is built lazily on the first read. The layout mirrors GetUserActHistoryRsp, differing
 * only in the element type.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserActInviteListRsp extends JceStruct implements Cloneable {

    public int ret = 0;
    public int has_more = 0;
    public String next_position = "";
    /**
     * Null until set or decoded; when null, writeTo omits tag 3 altogether.
     */
    public ArrayList<UserActInviteItem> invite_list = null;

    public GetUserActInviteListRsp() {

	}

    public GetUserActInviteListRsp(int ret, int has_more, String next_position,
                                   ArrayList<UserActInviteItem> invite_list) {
		this.ret = ret;
		this.has_more = has_more;
		this.next_position = next_position;
		this.invite_list = invite_list;
	}

	public String className() {
		return "TRom.pacehirun.GetUserActInviteListRsp";
	}

	public String fullClassName() {
		return "TRom.pacehirun.GetUserActInviteListRsp";
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public String getNext_position() {
		return next_position;
	}

	public void setNext_position(String next_position) {
		this.next_position = next_position;
	}

	public ArrayList<UserActInviteItem> getInvite_list() {
		return invite_list;
	}

	public void setInvite_list(ArrayList<UserActInviteItem> invite_list) {
		this.invite_list = invite_list;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetUserActInviteListRsp t = (GetUserActInviteListRsp) o;
		return (JceUtil.equals(this.ret, t.ret)
				&& JceUtil.equals(this.has_more, t.has_more)
				&& JceUtil.equals(this.next_position, t.next_position) && JceUtil
					.equals(this.invite_list, t.invite_list));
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
	 * Tag numbers here are the contract with readFrom: writing invite_list under any tag other
	 * than 3 would leave readFrom finding tag 3 missing.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);
		_os.write(this.has_more, 1);
		if (null != this.next_position) {
			_os.write(this.next_position, 2);
		}
		if (null != this.invite_list) {
			_os.write(this.invite_list, 3);
		}

	}

    /**
     * Static, so one template serves every instance; the code here fills it once with a default
     * item and afterwards only reads it.
     */
    static ArrayList<UserActInviteItem> cache_invite_list;

    public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);

		this.has_more = _is.read(this.has_more, 1, false);

		this.next_position = _is.readString(2, false);

		// The single default item gives the stream an element to model each decoded entry on, and
		// building it once avoids rebuilding the template on every call.
		if (null == GetUserActInviteListRsp.cache_invite_list) {
			GetUserActInviteListRsp.cache_invite_list = new ArrayList<UserActInviteItem>();
            UserActInviteItem item = new UserActInviteItem();
			cache_invite_list.add(item);
		}
		this.invite_list = (ArrayList<UserActInviteItem>) _is.read(
				GetUserActInviteListRsp.cache_invite_list, 3, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.has_more, "has_more");
		_ds.display(this.next_position, "next_position");
		_ds.display(this.invite_list, "invite_list");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.has_more, true);
		_ds.displaySimple(this.next_position, true);
		// false on the last field ends the output without a trailing separator.
		_ds.displaySimple(this.invite_list, false);

	}

}
