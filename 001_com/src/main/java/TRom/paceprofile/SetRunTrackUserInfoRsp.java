package TRom.paceprofile;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply to SetRunTrackUserInfo: the result code.
 */
public final class SetRunTrackUserInfoRsp extends JceStruct implements Cloneable {

	public int ret = 0;

	public String className() {
		return "TRom.paceprofile.SetRunTrackUserInfoRsp";
	}

	public String fullClassName() {
		return "TRom.paceprofile.SetRunTrackUserInfoRsp";
	}

	public SetRunTrackUserInfoRsp() {
	}

	public SetRunTrackUserInfoRsp(int ret) {
		this.ret = ret;
	}

	public int getRet() {
		return ret;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(ret, 0);
	}

	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(ret, 0, false);
	}
}
