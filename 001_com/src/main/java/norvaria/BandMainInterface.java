package norvaria;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Band main screen (time display) mode, cmd 10047. One int under tag 0.
 */
public final class BandMainInterface extends JceStruct {
	public int value = 0;

	public BandMainInterface() {
	}

	public BandMainInterface(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(value, 0);
	}

	public void readFrom(JceInputStream _is) {
		this.value = _is.read(value, 0, false);
	}
}
