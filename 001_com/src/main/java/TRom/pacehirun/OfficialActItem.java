/*
 * Carries an ActDetail and an int joined as a JCE struct: writeTo puts act under tag 0 and joined
 * under tag 1, and readFrom reads the same tags back in that order. The static cache_act is shared
 * by every instance and gives the stream the type to decode tag 0 into. display and displaySimple
 * print the two fields in tag order, and clone makes a shallow copy, so the copy and the source
 * share one act object.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OfficialActItem extends JceStruct implements Cloneable {
    
    public ActDetail act = null;
    
    public int joined = 0;
    
    public OfficialActItem() {
    }
    
    public OfficialActItem(ActDetail act, int joined) {
        this.act = act;
        this.joined = joined;
    }
    
    public String className() {
        return "TRom.pacehirun.OfficialActItem";
    }
    
    public String fullClassName() {
        return "TRom.pacehirun.OfficialActItem";
    }
    
    public ActDetail getAct() {
        return act;
    }
    
    public void setAct(ActDetail act) {
        this.act = act;
    }
    
    public int getJoined() {
        return joined;
    }
    
    public void setJoined(int joined) {
        this.joined = joined;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        OfficialActItem t = (OfficialActItem) o;
        // Equality checks both fields through JceUtil.equals, so whether two acts match depends on
        // ActDetail's own equals.
        return (JceUtil.equals(this.act, t.act) && JceUtil.equals(this.joined, t.joined));
    }
    
    @Override
    public int hashCode() {
        try {
            // Every call prints a stack trace and returns 0, so all instances hash to the same
            // value.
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
            // The class implements Cloneable, so super.clone does not throw here and the catch
            // path is not reached.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        // A null act leaves tag 0 out of the stream entirely, while joined is written even when it
        // is 0.
        if (null != act) {
            _os.write(act, 0);
        }
        _os.write(joined, 1);
    }
    
    /**
     * Created on the first readFrom and then reused by all instances, only as the type template
     * for tag 0.
     */
    static ActDetail cache_act;
    
    public void readFrom(JceInputStream _is) {
        if (null == cache_act) {
            cache_act = new ActDetail();
        }
        this.act = (ActDetail) _is.read(cache_act, 0, false);
        // The false argument makes tag 1 optional: if it is missing, joined keeps the value it
        // already had.
        this.joined = _is.read(this.joined, 1, false);
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(act, "act");
        _ds.display(joined, "joined");
    }
    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true is passed for every field except the last, so a separator goes only between the
        // values.
        _ds.displaySimple(this.act, true);
        _ds.displaySimple(this.joined, false);
    }
    
}
