/*
 * Wraps one nested ActDataDate, data, under tag 0 of a JCE struct. writeTo emits it only when it
 * is non-null. readFrom decodes tag 0 using the static cache_data as the type template, and that
 * template is shared by all instances. clone is shallow, so the clone refers to the same data
 * object as its source.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportActDataReq extends JceStruct implements Cloneable {
    
    public ActDataDate data = null;
    
    public ReportActDataReq() {
    }
    
    public ReportActDataReq(ActDataDate data) {
        this.data = data;
    }
    
    public String className() {
        return "TRom.pacehirun.ReportActDataReq";
    }
    
    public String fullClassName() {
        return "TRom.pacehirun.ReportActDataReq";
    }
    
    public ActDataDate getData() {
        return data;
    }
    
    public void setData(ActDataDate data) {
        this.data = data;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ReportActDataReq t = (ReportActDataReq) o;
        // Equality is delegated through JceUtil.equals to the data values, so it follows
        // ActDataDate's own equals.
        return (JceUtil.equals(this.data, t.data));
    }
    
    @Override
    public int hashCode() {
        try {
            // Each call prints a stack trace and then returns 0.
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
        // With data null nothing is written, and the encoded struct is empty.
        if (null != data) {
            _os.write(data, 0);
        }
    }
    
    /**
     * Built on the first readFrom and reused afterwards; it only tells the stream which struct
     * type tag 0 holds.
     */
    static ActDataDate cache_data;
    
    public void readFrom(JceInputStream _is) {
        if (null == cache_data) {
            cache_data = new ActDataDate();
        }
        // Tag 0 is read as optional, so a stream without it raises no error when it is read.
        this.data = (ActDataDate) _is.read(cache_data, 0, false);
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(data, "data");
    }
    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.data, false);
    }
    
}
