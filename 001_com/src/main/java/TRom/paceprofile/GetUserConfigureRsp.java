/*
 * Holds a return code and an optional nested UserSetting, and moves them to and from JCE form with
 * ret at tag 0 and setting at tag 1. Writing skips a null setting. Reading decodes tag 1 as a
 * UserSetting, using a shared static prototype that fixes the struct type of the nested field.
 * display and displaySimple print ret first and setting second.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 查询用户配置项的回包
 */
public final class GetUserConfigureRsp extends JceStruct implements Cloneable {
	/**
	 *  返回码
	 */
	public int ret = 0;
	/**
	 *  用户配置数据
	 */
	public UserSetting setting = null;

	public String className() {
		return "TRom.paceprofile.GetUserConfigureRsp";
	}

	public String fullClassName() {
		return "TRom.paceprofile.GetUserConfigureRsp";
	}
	public GetUserConfigureRsp () { }
	public GetUserConfigureRsp (int ret, UserSetting setting) {
		this.ret = ret;
		this.setting = setting;
	}

	public int getRet() {
		return this.ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public UserSetting getSetting() {
		return this.setting;
	}

	public void setSetting(UserSetting setting) {
		this.setting = setting;
	}

	@Override
	public boolean equals(Object obj) {
		GetUserConfigureRsp other = (GetUserConfigureRsp) obj;
		if (obj != null) {
		return JceUtil.equals(this.ret, other.ret)
			&& JceUtil.equals(this.setting, other.setting);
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
			// The copy is shallow, so the clone and the original refer to the same UserSetting
			// object, and a change made through one is visible through the other.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);
		if (null != this.setting) {
			_os.write(this.setting, 1);
		}
	}
	/**
	 * Static prototype shared by all instances and created on the first readFrom call; it serves
	 * only as a type template for the reader.
	 */
	static UserSetting cache_setting;

	@Override
	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);
		if (null == cache_setting) {
			cache_setting = new UserSetting();
		}
		// The cast is needed because the generic read returns a JceStruct, and tag 1 here must
		// match the tag writeTo uses for setting.
		this.setting = (UserSetting) _is.read(cache_setting, 1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.setting, "setting");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.setting, false);
	}
}
