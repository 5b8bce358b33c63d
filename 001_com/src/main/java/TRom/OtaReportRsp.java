/*
 * Holds the single integer result of an upgrade report and moves it through a JCE stream under tag
 * 0. Apart from that it has plain accessors plus the same equals, hashCode, clone and display
 * methods as the other structs here.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 升级上报回应
 **/
public final class OtaReportRsp extends JceStruct implements Cloneable {

    /**
     * 上报结果
     **/
    public int iRet;

    public String className() {
        return "TRom.OtaReportRsp";
    }

    public String fullClassName() {
        return "TRom.OtaReportRsp";
    }

    /**
     * iRet starts at 0, which readFrom also leaves in place on a fresh instance when tag 0 is
     * absent.
     */
    public OtaReportRsp() {
        this.iRet = 0;
    }

    public OtaReportRsp(
            int iRet
    ) {
        this.iRet = iRet;
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    /**
     * Equal when both iRet values match; a null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;

        OtaReportRsp t = (OtaReportRsp) o;
        return (
                JceUtil.equals(this.iRet, t.iRet)
        );
    }

    /**
     * Prints a stack trace for its own thrown and caught exception and returns 0 for every
     * instance.
     */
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
        _os.write(this.iRet, 0);
    }

    /**
     * Tag 0 is optional and the current iRet is the fallback, so a missing tag keeps the prior
     * value instead of resetting it.
     */
    public void readFrom(JceInputStream _is) {
        this.iRet = _is.read(this.iRet, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The only field, so the separator flag is false.
        _ds.displaySimple(this.iRet, false);
    }

}
