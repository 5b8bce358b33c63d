/*
 * Holds a return code and a list of UserProfile entries for a multi-user lookup, encoded with ret
 * at tag 0 and user_list at tag 1. The list is optional on both sides: writeTo omits it when null,
 * and readFrom decodes tag 1 as a list of UserProfile, guided by a static sample list. The display
 * methods print ret and then user_list, in tag order.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获取多用户信息
 */
public final class GetUserInfosRsp extends JceStruct implements Cloneable {
	public int ret = 0;
	public ArrayList<UserProfile> user_list = null;

	public String className() {
		return "TRom.paceprofile.GetUserInfosRsp";
	}

	public String fullClassName() {
		return "TRom.paceprofile.GetUserInfosRsp";
	}
	public GetUserInfosRsp () { }
	public GetUserInfosRsp (int ret, ArrayList<UserProfile> user_list) {
		this.ret = ret;
		this.user_list = user_list;
	}

	public int getRet() {
		return this.ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public ArrayList<UserProfile> getUser_list() {
		return this.user_list;
	}

	public void setUser_list(ArrayList<UserProfile> user_list) {
		this.user_list = user_list;
	}

	@Override
	public boolean equals(Object obj) {
		GetUserInfosRsp other = (GetUserInfosRsp) obj;
		if (obj != null) {
		return JceUtil.equals(this.ret, other.ret)
			&& JceUtil.equals(this.user_list, other.user_list);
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
			// Shallow copy: the clone shares the same user_list instance, so adding or removing
			// entries through one is visible through the other.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);
		if (null != this.user_list) {
			_os.write(this.user_list, 1);
		}
	}
	/**
	 * Static sample list holding one empty UserProfile; it is built on the first readFrom and
	 * reused by every later read to tell the stream the element struct type.
	 */
	static ArrayList<UserProfile> cache_user_list;

	@Override
	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);
		if (null == cache_user_list) {
			cache_user_list = new ArrayList<UserProfile>();
			cache_user_list.add(new UserProfile());
		}
		// The cast to ArrayList<UserProfile> matches the type of the sample list passed to the
		// read.
		this.user_list = (ArrayList<UserProfile>) _is.read(cache_user_list, 1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.user_list, "user_list");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.user_list, false);
	}
}
