package norvaria;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Raise-hand screen-on switch (1 on, 0 off), cmd 10057. One int under tag 0.
 */
public final class BandScreenOnReq extends JceStruct {
	public int status = 0;

	public BandScreenOnReq() {
	}

	public BandScreenOnReq(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(status, 0);
	}

	public void readFrom(JceInputStream _is) {
		this.status = _is.read(status, 0, false);
	}
}
