package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * WUP IP list reply: the proxy lists per IP type and APN type (tag 0).
 */
public final class IPListRsp extends JceStruct {
    static ArrayList<JoinIPInfo> cache_vJoinIPInfo = new ArrayList<JoinIPInfo>();
    static {
        cache_vJoinIPInfo.add(new JoinIPInfo());
    }
    public ArrayList<JoinIPInfo> vJoinIPInfo = null;

    public void writeTo(JceOutputStream _os) {
        if (this.vJoinIPInfo != null) {
            _os.write(this.vJoinIPInfo, 0);
        }
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.vJoinIPInfo = (ArrayList<JoinIPInfo>) _is.read(cache_vJoinIPInfo, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.vJoinIPInfo, "vJoinIPInfo");
    }
}
