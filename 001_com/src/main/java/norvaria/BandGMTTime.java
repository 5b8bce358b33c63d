package norvaria;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The band's clock: GMT time in milliseconds.
 */
public final class BandGMTTime extends JceStruct implements Cloneable {
	public long lGMTTime = 0L;

	public BandGMTTime() {
	}

	public BandGMTTime(long lGMTTime) {
		this.lGMTTime = lGMTTime;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(lGMTTime, 0);
	}

	public void readFrom(JceInputStream _is) {
		this.lGMTTime = _is.read(lGMTTime, 0, false);
	}
}
