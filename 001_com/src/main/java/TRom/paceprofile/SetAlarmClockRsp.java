package TRom.paceprofile;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply to SetAlarmClock: the result code.
 */
public final class SetAlarmClockRsp extends JceStruct implements Cloneable {

	public int ret = 0;

	public String className() {
		return "TRom.paceprofile.SetAlarmClockRsp";
	}

	public String fullClassName() {
		return "TRom.paceprofile.SetAlarmClockRsp";
	}

	public SetAlarmClockRsp() {
	}

	public SetAlarmClockRsp(int ret) {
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
