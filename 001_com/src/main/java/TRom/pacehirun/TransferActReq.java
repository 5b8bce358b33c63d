/*
 * Carries two longs, act_id at tag 0 and to_uin at tag 1, as a JCE struct that writeTo encodes and
 * readFrom decodes from the same tags. Both fields are primitives, so both are always written. A
 * receiver starts from the no-argument constructor and calls readFrom; a sender can fill the
 * fields with the two-argument constructor. The display methods print the fields in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TransferActReq extends JceStruct implements Cloneable {

    public TransferActReq() {
    }


    public long                              act_id=                                0;
    public long                              to_uin=                                0;

    /**
     * Same text as fullClassName, without the TRom prefix of the Java package.
     */
    public String className() {
        return "pacehirun.TransferActReq";
    }

    public String fullClassName() {
        return "pacehirun.TransferActReq";
    }


    public TransferActReq(long act_id, long to_uin) {
        this.act_id = act_id;
        this.to_uin = to_uin;
    }

    public long getAct_id() {
        return act_id;
    }

    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }

    public long getTo_uin() {
        return to_uin;
    }

    public void setTo_uin(long to_uin) {
        this.to_uin = to_uin;
    }

    /**
     * Equal when act_id and to_uin match under JceUtil.equals; the cast expects obj to be a
     * TransferActReq.
     */
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        TransferActReq other = (TransferActReq) obj;
        return true
                && JceUtil.equals(this.act_id, other.act_id)
                && JceUtil.equals(this.to_uin, other.to_uin);
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws
     * itself.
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
     * Object.clone copies both longs; o would remain null only if the catch ran, which the
     * Cloneable interface prevents.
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
     * The tags here must match those in readFrom, because fields are found by tag and not by
     * position.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.act_id, 0);
        _os.write(this.to_uin, 1);
    }

    /**
     * A missing tag leaves the field at its current value, for example 0 on a fresh instance,
     * because that value is passed as the fallback.
     */
    public void readFrom(JceInputStream _is) {
        this.act_id = _is.read(this.act_id, 0, false);
        this.to_uin = _is.read(this.to_uin, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.act_id, "act_id");
        _ds.display(this.to_uin, "to_uin");

    }

    /**
     * Values are written without names; to_uin, the last field, gets false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.act_id, true);
        _ds.displaySimple(this.to_uin, false);
    }
}
