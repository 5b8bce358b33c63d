package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One proxy list of a WUP IP list reply: IP type (tag 0; 1 http, 7 socket), APN type (tag 1) and
 * the addresses (tag 2).
 */
public final class JoinIPInfo extends JceStruct {
    static ArrayList<String> cache_vIPList = new ArrayList<String>();
    static {
        cache_vIPList.add("");
    }
    public int eIPType = 0;
    public int eApnType = 0;
    public ArrayList<String> vIPList = null;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.eIPType, 0);
        _os.write(this.eApnType, 1);
        if (this.vIPList != null) {
            _os.write(this.vIPList, 2);
        }
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.eIPType = _is.read(this.eIPType, 0, true);
        this.eApnType = _is.read(this.eApnType, 1, true);
        this.vIPList = (ArrayList<String>) _is.read(cache_vIPList, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eIPType, "eIPType");
        _ds.display(this.eApnType, "eApnType");
        _ds.display(this.vIPList, "vIPList");
    }
}
