/*
 * Holds a single integer result for a user-action report and carries it through the JCE struct
 * protocol. writeTo stores iRet under tag 0, readFrom reads tag 0 back into it, and display and
 * displaySimple print it for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportUserActionRsp extends JceStruct implements Cloneable {

    public int iRet = 0;

    public String className() {
        return "TRom.ReportUserActionRsp";
    }
    public String fullClassName() {
        return "TRom.ReportUserActionRsp";
    }

    public ReportUserActionRsp() {
    }
    public ReportUserActionRsp(int iRet) {
        this.iRet = iRet;
    }

    public int getIRet() {
        return iRet;
    }
    public void setIRet(int iRet) {
        this.iRet = iRet;
    }
    
    /**
     * Compares only iRet. The argument is cast without a type check, so it must be null or a
     * ReportUserActionRsp.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        ReportUserActionRsp t = (ReportUserActionRsp) o;
        return (
                JceUtil.equals(iRet, t.iRet)
         );
    }
    /**
     * Every instance hashes to 0, after printing the stack trace of an exception it throws and
     * catches itself.
     */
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

    public void writeTo(JceOutputStream _os) {
        _os.write(iRet, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The current iRet is passed in as the fallback that the stream returns when optional tag
        // 0 is absent.
        this.iRet = _is.read(iRet, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, false);
    }

}
