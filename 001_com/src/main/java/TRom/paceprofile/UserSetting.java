package TRom.paceprofile;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

/**
 * A user's settings as key/value pairs.
 */
public final class UserSetting extends JceStruct implements Cloneable {

	public Map<String, String> ext = null;

	public String className() {
		return "TRom.paceprofile.UserSetting";
	}

	public String fullClassName() {
		return "TRom.paceprofile.UserSetting";
	}

	public UserSetting() {
	}

	public UserSetting(Map<String, String> ext) {
		this.ext = ext;
	}

	public Map<String, String> getExt() {
		return ext;
	}

	public void setExt(Map<String, String> ext) {
		this.ext = ext;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != ext) {
			_os.write(ext, 0);
		}
	}

	static Map<String, String> cache_ext;
	static {
		cache_ext = new HashMap<String, String>();
		cache_ext.put("", "");
	}

	@SuppressWarnings("unchecked")
	public void readFrom(JceInputStream _is) {
		this.ext = (Map<String, String>) _is.read(cache_ext, 0, false);
	}
}
