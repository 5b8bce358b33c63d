package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * WUP login reply: the GUID the server gives this device (tag 0).
 */
public final class LoginRsp extends JceStruct {
    static byte[] cache_vGUID = new byte[1];
    public byte[] vGUID = null;

    public void writeTo(JceOutputStream _os) {
        if (this.vGUID != null) {
            _os.write(this.vGUID, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.vGUID = _is.read(cache_vGUID, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.vGUID, "vGUID");
    }
}
