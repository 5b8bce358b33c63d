/*
 * Wraps one byte, cRet, as a JCE struct with a single tag 0. writeTo always sends the tag, and
 * readFrom reads it as optional, keeping the current value when the tag is missing.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportRsp extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.ReportRsp";
    }

    public String fullClassName() {
        return "TRom.ReportRsp";
    }

    /**
     * Defaults to 0 in the no-argument constructor; the code gives no meaning to its values.
     */
    public byte cRet;

    public ReportRsp() {
        this.cRet = 0;
    }

    public ReportRsp(byte cRet) {
        this.cRet = cRet;
    }

    public byte getCRet() {
        return cRet;
    }

    public void setCRet(byte cRet) {
        this.cRet = cRet;
    }

    public boolean equals(Object o) {
        if (o == null) return false;
        ReportRsp t = (ReportRsp) o;
        return (
                JceUtil.equals(this.cRet, t.cRet)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * The only tag is 0, so any reader of this struct must look there for cRet.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.cRet, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.cRet = _is.read(this.cRet, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cRet, "cRet");
    }

    /**
     * With only one field, it is passed false and no separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.cRet, false);
    }
}
