package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request for the latest LTO file info of a device.
 */
public final class GetLTOFileInfoReq extends JceStruct implements Cloneable {

	public DeviceBaseInfo stDeviceBaseInfo = null;

	public String className() {
		return "TRom.GetLTOFileInfoReq";
	}

	public String fullClassName() {
		return "TRom.GetLTOFileInfoReq";
	}

	public GetLTOFileInfoReq() {
	}

	public GetLTOFileInfoReq(DeviceBaseInfo stDeviceBaseInfo) {
		this.stDeviceBaseInfo = stDeviceBaseInfo;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != stDeviceBaseInfo) {
			_os.write(stDeviceBaseInfo, 0);
		}
	}

	static DeviceBaseInfo cache_stDeviceBaseInfo = new DeviceBaseInfo();

	public void readFrom(JceInputStream _is) {
		this.stDeviceBaseInfo = (DeviceBaseInfo) _is.read(cache_stDeviceBaseInfo, 0, false);
	}
}
