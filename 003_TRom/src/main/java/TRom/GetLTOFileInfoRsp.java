package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply with the latest LTO file info.
 */
public final class GetLTOFileInfoRsp extends JceStruct implements Cloneable {

	public FileBaseInfo stFileBaseInfo = null;

	public String className() {
		return "TRom.GetLTOFileInfoRsp";
	}

	public String fullClassName() {
		return "TRom.GetLTOFileInfoRsp";
	}

	public GetLTOFileInfoRsp() {
	}

	public GetLTOFileInfoRsp(FileBaseInfo stFileBaseInfo) {
		this.stFileBaseInfo = stFileBaseInfo;
	}

	public FileBaseInfo getStFileBaseInfo() {
		return stFileBaseInfo;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != stFileBaseInfo) {
			_os.write(stFileBaseInfo, 0);
		}
	}

	static FileBaseInfo cache_stFileBaseInfo = new FileBaseInfo();

	public void readFrom(JceInputStream _is) {
		this.stFileBaseInfo = (FileBaseInfo) _is.read(cache_stFileBaseInfo, 0, false);
	}
}
