/*
 * Holds one int, ret, as a JCE struct under tag 0. writeTo always writes it, readFrom reads it
 * back from the same tag, and display and displaySimple print it. clone makes a full copy, because
 * the only field is a primitive.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportActDataRsp extends JceStruct implements Cloneable {
    
    public int ret = 0;
    
    public ReportActDataRsp() {
    }
    
    public ReportActDataRsp(int ret) {
        this.ret = ret;
    }
    
    public String className() {
        return "pacehirun.ReportActDataRsp";
    }
    
    public String fullClassName() {
        return "pacehirun.ReportActDataRsp";
    }
    
    public int getRet() {
        return ret;
    }
    
    public void setRet(int ret) {
        this.ret = ret;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ReportActDataRsp t = (ReportActDataRsp) o;
        // Two instances are equal when their ret values match.
        return (JceUtil.equals(this.ret, t.ret));
    }
    
    @Override
    public int hashCode() {
        try {
            // Prints a stack trace each time and returns the same 0 for every object.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    @Override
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
        // The primitive ret is written unconditionally, so tag 0 is present in every encoding.
        _os.write(ret, 0);
    }
    
    public void readFrom(JceInputStream _is) {
        // Missing tag 0 is tolerated: the call hands back the current ret.
        this.ret = _is.read(this.ret, 0, false);
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
    }
    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, false);
    }
    
}
