package norvaria;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A notification drawn as a bitmap for the band, cmd 10080: the message type under tag 0 and the
 * pixel bytes (width, height in 8-row bands, then the columns) under tag 1.
 */
public final class BandSendBitmapReq extends JceStruct {
	public int type = 0;
	public byte[] content = null;

	private static byte[] cache_content;

	public BandSendBitmapReq() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(type, 0);
		if (content != null) {
			_os.write(content, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.type = _is.read(type, 0, false);
		if (cache_content == null) {
			cache_content = new byte[1];
		}
		this.content = _is.read(cache_content, 1, false);
	}
}
