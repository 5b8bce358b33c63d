/*
 * Holds a return code and an optional UserProfile for a single-user lookup, with ret at JCE tag 0
 * and profile at tag 1. writeTo drops a null profile. readFrom decodes tag 1 using a shared static
 * UserProfile prototype that names the nested struct type. display and displaySimple print ret
 * first and then profile.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取用户信息
 */
public final class GetUserProfileRsp extends JceStruct implements Cloneable {
	/**
	 * 错误码
	 */
	public int ret = 0;
	/**
	 * 个人信息
	 */
	public UserProfile profile = null;

	public String className() {
		return "TRom.paceprofile.GetUserProfileRsp";
	}

	public String fullClassName() {
		return "TRom.paceprofile.GetUserProfileRsp";
	}
	public GetUserProfileRsp () { }
	public GetUserProfileRsp (int ret, UserProfile profile) {
		this.ret = ret;
		this.profile = profile;
	}

	public int getRet() {
		return this.ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public UserProfile getProfile() {
		return this.profile;
	}

	public void setProfile(UserProfile profile) {
		this.profile = profile;
	}

	@Override
	public boolean equals(Object obj) {
		GetUserProfileRsp other = (GetUserProfileRsp) obj;
		if (obj != null) {
		return JceUtil.equals(this.ret, other.ret)
			&& JceUtil.equals(this.profile, other.profile);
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
			// Shallow copy, so both objects point at the same UserProfile instance.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);
		// Skipping a null profile leaves tag 1 out of the encoded bytes, and a reader then sees an
		// absent optional field.
		if (null != this.profile) {
			_os.write(this.profile, 1);
		}
	}
	/**
	 * Built lazily on the first readFrom and shared by all instances; only its type matters to the
	 * read.
	 */
	static UserProfile cache_profile;

	@Override
	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);
		if (null == cache_profile) {
			cache_profile = new UserProfile();
		}
		this.profile = (UserProfile) _is.read(cache_profile, 1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.profile, "profile");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.profile, false);
	}
}
