package TRom.paceprofile;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request to store the user's profile.
 */
public final class SetUserProfileReq extends JceStruct implements Cloneable {

	public UserProfile profile = null;

	public String className() {
		return "TRom.paceprofile.SetUserProfileReq";
	}

	public String fullClassName() {
		return "TRom.paceprofile.SetUserProfileReq";
	}

	public SetUserProfileReq() {
	}

	public SetUserProfileReq(UserProfile profile) {
		this.profile = profile;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != profile) {
			_os.write(profile, 0);
		}
	}

	static UserProfile cache_profile = new UserProfile();

	public void readFrom(JceInputStream _is) {
		this.profile = (UserProfile) _is.read(cache_profile, 0, false);
	}
}
