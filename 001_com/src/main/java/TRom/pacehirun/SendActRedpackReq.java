/*
 * Carries a string wx_union_id and two longs, act_id and cycle_begin, as a JCE struct that writeTo
 * encodes under tags 0, 1 and 2 and readFrom decodes from the same tags. A sender fills the public
 * fields, directly or through the setters or the three-argument constructor, then passes the
 * object to a JceOutputStream. A receiver starts from the no-argument constructor and calls
 * readFrom. display and displaySimple print the same fields in tag order for logs.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SendActRedpackReq extends JceStruct implements Cloneable {

    public SendActRedpackReq() {
    }


    /**
     * Starts as the empty string; if it is set to null, writeTo leaves tag 0 out of the encoded
     * output.
     */
    public String                            wx_union_id=                           "";
    public long                              act_id=                                0;
    public long                              cycle_begin=                           0;

    public String className() {
        // Returns the same text as fullClassName, without the TRom prefix of the Java package.
        return "pacehirun.SendActRedpackReq";
    }

    public String fullClassName() {
        return "pacehirun.SendActRedpackReq";
    }


    public SendActRedpackReq(String wx_union_id, long act_id, long cycle_begin) {
        this.wx_union_id = wx_union_id;
        this.act_id = act_id;
        this.cycle_begin = cycle_begin;
    }

    public String getWx_union_id() {
        return wx_union_id;
    }

    public void setWx_union_id(String wx_union_id) {
        this.wx_union_id = wx_union_id;
    }

    public long getAct_id() {
        return act_id;
    }

    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }

    public long getCycle_begin() {
        return cycle_begin;
    }

    public void setCycle_begin(long cycle_begin) {
        this.cycle_begin = cycle_begin;
    }

    /**
     * Compares the three fields pairwise through JceUtil.equals; the cast expects obj to be a
     * SendActRedpackReq.
     */
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        SendActRedpackReq other = (SendActRedpackReq) obj;
        return true
                && JceUtil.equals(this.wx_union_id, other.wx_union_id)
                && JceUtil.equals(this.act_id, other.act_id)
                && JceUtil.equals(this.cycle_begin, other.cycle_begin);
    }

    /**
     * Throws and catches its own exception only to print a stack trace, then returns 0, so every
     * instance gets the same hash code.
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
     * Object.clone copies each field, and strings are immutable, so the copy shares nothing that
     * can change; because the class implements Cloneable the catch is not reached, and o would
     * stay null if it were.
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
     * The tag numbers must match readFrom, because the decoder finds fields by tag rather than by
     * position.
     */
    public void writeTo(JceOutputStream _os) {
        // A null string is skipped instead of written, so a reader finds tag 0 absent.
        if (null != this.wx_union_id) {
            _os.write(this.wx_union_id, 0);
        }
        _os.write(this.act_id, 1);
        _os.write(this.cycle_begin, 2);
    }

    /**
     * All three tags are read as not required; the numeric reads pass the current field value as
     * the fallback, so a fresh instance keeps 0 when a tag is missing, while readString is given
     * no fallback by this code.
     */
    public void readFrom(JceInputStream _is) {
        this.wx_union_id = _is.readString(0, false);
        this.act_id = _is.read(this.act_id, 1, false);
        this.cycle_begin = _is.read(this.cycle_begin, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.wx_union_id, "wx_union_id");
        _ds.display(this.act_id, "act_id");
        _ds.display(this.cycle_begin, "cycle_begin");

    }

    /**
     * Prints values without field names; the flag is true for each field except the last,
     * cycle_begin.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.wx_union_id, true);
        _ds.displaySimple(this.act_id, true);
        _ds.displaySimple(this.cycle_begin, false);
    }
}
