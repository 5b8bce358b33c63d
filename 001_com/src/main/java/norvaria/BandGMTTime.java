package norvaria;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Phone time for the band in milliseconds, cmd 10052. One long under tag 0.
 */
public final class BandGMTTime extends JceStruct {
	public long timeStamp = 0L;

	public BandGMTTime() {
	}

	public BandGMTTime(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(timeStamp, 0);
	}

	public void readFrom(JceInputStream _is) {
		this.timeStamp = _is.read(timeStamp, 0, false);
	}
}
