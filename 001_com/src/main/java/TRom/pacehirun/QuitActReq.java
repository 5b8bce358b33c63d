/*
 * Wraps a single long, act_id, as a one-field JCE struct under tag 0. writeTo and readFrom move
 * that value through the stream, and display and displaySimple print it. clone copies the
 * primitive field directly.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QuitActReq extends JceStruct implements Cloneable {
    
    public long act_id = 0L;
    
    public QuitActReq() {
    }
    
    public QuitActReq(long act_id) {
        this.act_id = act_id;
    }
    
    public String className() {
        return "pacehirun.QuitActReq";
    }
    
    public String fullClassName() {
        return "pacehirun.QuitActReq";
    }
    
    public long getAct_id() {
        return act_id;
    }
    
    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        QuitActReq t = (QuitActReq) o;
        // Two instances are equal exactly when their act_id values match.
        return (JceUtil.equals(this.act_id, t.act_id));
    }
    
    @Override
    public int hashCode() {
        try {
            // Each call prints a stack trace and returns 0 for every instance.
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
        // act_id is a primitive and is always written, so even 0 appears on the wire as tag 0.
        _os.write(act_id, 0);
    }
    
    public void readFrom(JceInputStream _is) {
        // If tag 0 is absent, the read returns the current act_id unchanged instead of failing.
        this.act_id = _is.read(this.act_id, 0, false);
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(act_id, "act_id");
    }
    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // false is passed because act_id is the only, and so the last, field.
        _ds.displaySimple(this.act_id, false);
    }
    
}
