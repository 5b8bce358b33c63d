package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply to one committed sync data item: the result code.
 */
public final class SyncDataCommitRsp extends JceStruct implements Cloneable {

	public int iRet = 0;

	public String className() {
		return "TRom.SyncDataCommitRsp";
	}

	public String fullClassName() {
		return "TRom.SyncDataCommitRsp";
	}

	public SyncDataCommitRsp() {
	}

	public SyncDataCommitRsp(int iRet) {
		this.iRet = iRet;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iRet, 0);
	}

	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(iRet, 0, false);
	}
}
