/*
 * Packs act_id, cycle_time and a string content into a JCE struct that writeTo encodes under tags
 * 0, 1 and 2 and readFrom decodes back. The string sits at the last tag and is written only when
 * it is non-null, so the two numeric tags always precede it on the wire. A sender fills the fields
 * and encodes the object; a receiver starts from the no-argument constructor and calls readFrom.
 * display and displaySimple print the fields in the same order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetActCycleBarrageReq extends JceStruct implements Cloneable {

    public SetActCycleBarrageReq() {
    }


    public long                              act_id=                                0;
    public long                              cycle_time=                            0;
    /**
     * Defaults to the empty string, so a default-built request still writes tag 2; a null value
     * drops the tag from the output.
     */
    public String                            content=                               "";

    /**
     * Identical to fullClassName, and neither includes the TRom prefix of the Java package.
     */
    public String className() {
        return "pacehirun.SetActCycleBarrageReq";
    }

    public String fullClassName() {
        return "pacehirun.SetActCycleBarrageReq";
    }


    public SetActCycleBarrageReq(long act_id, long cycle_time, String content) {
        this.act_id = act_id;
        this.cycle_time = cycle_time;
        this.content = content;
    }

    public long getAct_id() {
        return act_id;
    }

    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }

    public long getCycle_time() {
        return cycle_time;
    }

    public void setCycle_time(long cycle_time) {
        this.cycle_time = cycle_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Field-by-field comparison through JceUtil.equals, with content compared last; the cast
     * expects obj to be a SetActCycleBarrageReq.
     */
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        SetActCycleBarrageReq other = (SetActCycleBarrageReq) obj;
        return true
                && JceUtil.equals(this.act_id, other.act_id)
                && JceUtil.equals(this.cycle_time, other.cycle_time)
                && JceUtil.equals(this.content, other.content);
    }

    /**
     * Prints the stack trace of a self-thrown exception and then returns 0, the hash for every
     * instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A shallow copy from Object.clone, which is enough here since content is an immutable String;
     * the null result is only reachable if clone throws, which a Cloneable class does not do.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * The order and tags here must match readFrom, which looks up each field by tag number.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.act_id, 0);
        _os.write(this.cycle_time, 1);
        // A null content is not written, so the output then ends after tag 1.
        if (null != this.content) {
            _os.write(this.content, 2);
        }
    }

    /**
     * The numeric reads fall back to the field's current value when their tag is absent;
     * readString is given no current value, so content does not keep its previous value the same
     * way.
     */
    public void readFrom(JceInputStream _is) {
        this.act_id = _is.read(this.act_id, 0, false);
        this.cycle_time = _is.read(this.cycle_time, 1, false);
        this.content = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.act_id, "act_id");
        _ds.display(this.cycle_time, "cycle_time");
        _ds.display(this.content, "content");

    }

    /**
     * Values are written without names; only content, the last field, gets false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.act_id, true);
        _ds.displaySimple(this.cycle_time, true);
        _ds.displaySimple(this.content, false);
    }
}
