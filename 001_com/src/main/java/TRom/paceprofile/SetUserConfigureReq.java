package TRom.paceprofile;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request to store the user's settings of one type.
 */
public final class SetUserConfigureReq extends JceStruct implements Cloneable {

	public long uin = 0L;
	public String type = "";
	public UserSetting setting = null;

	public String className() {
		return "TRom.paceprofile.SetUserConfigureReq";
	}

	public String fullClassName() {
		return "TRom.paceprofile.SetUserConfigureReq";
	}

	public SetUserConfigureReq() {
	}

	public SetUserConfigureReq(long uin, String type, UserSetting setting) {
		this.uin = uin;
		this.type = type;
		this.setting = setting;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSetting(UserSetting setting) {
		this.setting = setting;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(uin, 0);
		if (null != type) {
			_os.write(type, 1);
		}
		if (null != setting) {
			_os.write(setting, 2);
		}
	}

	static UserSetting cache_setting = new UserSetting();

	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(uin, 0, false);
		this.type = _is.readString(1, false);
		this.setting = (UserSetting) _is.read(cache_setting, 2, false);
	}
}
