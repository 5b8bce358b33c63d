package norvaria;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The band's clock setting: GMT time in milliseconds, Jce tag 0.
 */
public final class BandGMTTime extends JceStruct {

	public long lTime = 0L;

	public BandGMTTime() {
	}

	public BandGMTTime(long lTime) {
		this.lTime = lTime;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(lTime, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.lTime = _is.read(this.lTime, 0, false);
	}
}
