/*
 * Holds one int, ret, as a JCE struct under tag 0. writeTo always writes it, readFrom restores it
 * from the same tag, and the display methods print it. clone yields an independent copy of the
 * single primitive.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RestActRsp extends JceStruct implements Cloneable {
    
    public int ret = 0;
    
    public RestActRsp() {
    }
    
    public RestActRsp(int ret) {
        this.ret = ret;
    }
    
    public String className() {
        return "pacehirun.RestActRsp";
    }
    
    public String fullClassName() {
        return "pacehirun.RestActRsp";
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
        RestActRsp t = (RestActRsp) o;
        // Equality depends solely on ret.
        return (JceUtil.equals(this.ret, t.ret));
    }
    
    @Override
    public int hashCode() {
        try {
            // Prints a stack trace on each call and returns the constant 0.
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
        // Always written, including the default 0, so tag 0 is present in every encoding.
        _os.write(ret, 0);
    }
    
    public void readFrom(JceInputStream _is) {
        // If tag 0 is absent, the read returns the existing ret.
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
