/*
 * Wraps a single RomBaseInfo under tag 0 and converts it to and from a tagged Jce stream; writeTo
 * and readFrom use that same tag, and the display methods print the one nested record.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommAppUpgradeReq extends JceStruct implements Cloneable {

    /**
     * Starts null, and writeTo skips tag 0 while it stays null, so a default request writes
     * nothing at all.
     */
    public RomBaseInfo stUserInfo = null;

    public String className() {
        return "TRom.CommAppUpgradeReq";
    }

    public String fullClassName() {
        return "TRom.CommAppUpgradeReq";
    }

    public CommAppUpgradeReq() {
    }

    public CommAppUpgradeReq(RomBaseInfo stUserInfo) {
        this.stUserInfo = stUserInfo;
    }

    public RomBaseInfo getStUserInfo() {
        return stUserInfo;
    }

    public void setStUserInfo(RomBaseInfo stUserInfo) {
        this.stUserInfo = stUserInfo;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        CommAppUpgradeReq t = (CommAppUpgradeReq) o;
        // The result rests entirely on JceUtil.equals over the nested record; a null argument
        // returns false first.
        return (JceUtil.equals(this.stUserInfo, t.stUserInfo));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.stUserInfo) {
            _os.write(this.stUserInfo, 0);
        }
    }

    /**
     * One RomBaseInfo made at class load and passed to the stream on each readFrom, shared by
     * every instance of this class.
     */
    static RomBaseInfo cache_stUserInfo;

    static {
        cache_stUserInfo = new RomBaseInfo();
    }

    public void readFrom(JceInputStream _is) {
        // The cast is needed because the stream's read hands back its result under a more general
        // type; tag 0 is not required.
        this.stUserInfo = (RomBaseInfo) _is.read(cache_stUserInfo, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stUserInfo, "stUserInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stUserInfo, false);
    }

}
