/*
 * Wraps a single int, ret, as a JCE struct under tag 0. writeTo always emits it, readFrom restores
 * it, and the display methods print it. clone duplicates the one primitive field.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QuitActRsp extends JceStruct implements Cloneable {
    
    public int ret = 0;
    
    public QuitActRsp() {
    }
    
    public QuitActRsp(int ret) {
        this.ret = ret;
    }
    
    public String className() {
        return "pacehirun.QuitActRsp";
    }
    
    public String fullClassName() {
        return "pacehirun.QuitActRsp";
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
        QuitActRsp t = (QuitActRsp) o;
        // Equality rests only on ret.
        return (JceUtil.equals(this.ret, t.ret));
    }
    
    @Override
    public int hashCode() {
        try {
            // Prints a stack trace and returns 0 on every call.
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
        // ret is written even when it is 0, so the encoded form always holds tag 0.
        _os.write(ret, 0);
    }
    
    public void readFrom(JceInputStream _is) {
        // Optional read: when tag 0 is missing, ret keeps its existing value, which is 0 on a
        // freshly built object.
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
