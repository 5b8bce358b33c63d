/*
 * Holds an int ret and a long next_cycle as a JCE struct. writeTo writes ret under tag 0 and
 * next_cycle under tag 1 on every call, and readFrom reads them back from those tags. display and
 * displaySimple print them in the same order. Both fields are primitive, so clone copies them
 * completely and the copy shares no state with the source.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PlayActNextCycleRsp extends JceStruct implements Cloneable {
    
    public int ret = 0;
    
    public long next_cycle = 0L;
    
    public PlayActNextCycleRsp() {
    }
    
    public PlayActNextCycleRsp(int ret, long next_cycle) {
        this.ret = ret;
        this.next_cycle = next_cycle;
    }
    
    public String className() {
        return "pacehirun.PlayActNextCycleRsp";
    }
    
    public String fullClassName() {
        return "pacehirun.PlayActNextCycleRsp";
    }
    
    public int getRet() {
        return ret;
    }
    
    public void setRet(int ret) {
        this.ret = ret;
    }
    
    public long getNext_cycle() {
        return next_cycle;
    }
    
    public void setNext_cycle(long next_cycle) {
        this.next_cycle = next_cycle;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PlayActNextCycleRsp t = (PlayActNextCycleRsp) o;
        // ret and next_cycle must both be equal. The argument is cast without a type test, so only
        // null is turned away up front.
        return (JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.next_cycle, t.next_cycle));
    }
    
    @Override
    public int hashCode() {
        try {
            // Prints a stack trace on each call and always returns 0.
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
            // Cloneable is implemented, so this call succeeds and the method never returns null.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        // Neither field can be null, so both tags are always present. For example, ret 0 with
        // next_cycle 5 is written as tag 0 = 0 and tag 1 = 5.
        _os.write(ret, 0);
        _os.write(next_cycle, 1);
    }
    
    public void readFrom(JceInputStream _is) {
        // With the optional flag false, a stream that stops before tag 1 leaves next_cycle at its
        // prior value, 0L on a fresh object.
        this.ret = _is.read(this.ret, 0, false);
        this.next_cycle = _is.read(this.next_cycle, 1, false);
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(next_cycle, "next_cycle");
    }
    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.next_cycle, false);
    }
    
}
