/*
 * Response struct with a single integer, iRet, carried under JCE tag 0. writeTo always writes it,
 * readFrom reads it back as optional, and equality, cloning and display all work on that one
 * field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OtaReportRsp extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.OtaReportRsp";
    }

    public String fullClassName() {
        return "TRom.OtaReportRsp";
    }

    public OtaReportRsp() {
    }

    public OtaReportRsp(
            int iRet) {
        this.iRet = iRet;
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    /**
     * Defaults to 0, which is also the value sent when it is never set.
     */
    public int iRet = 0;


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        OtaReportRsp t = (OtaReportRsp) o;
        return (JceUtil.equals(this.iRet, t.iRet));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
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

        // No null check is needed: an int is always written, even at its default of 0.
        _os.write(this.iRet, 0);

    }


    public void readFrom(JceInputStream _is) {
        // Passing the current iRet as the fallback value lets tag 0 be missing from the stream,
        // keeping whatever iRet held before.
        this.iRet = _is.read(this.iRet, 0, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.iRet, false);

    }

}
