/*
 * Holds three numeric results, ret, redpack_amount and send_type, as a JCE struct that writeTo
 * encodes under tags 0, 1 and 2 and readFrom decodes back into the same fields. Because all three
 * fields are primitives, writeTo writes every tag on each call and needs no null checks. A
 * receiver builds the object with the no-argument constructor and calls readFrom. The display
 * methods print the fields in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SendActRedpackRsp extends JceStruct implements Cloneable {

    public SendActRedpackRsp() {
    }


    /**
     * An int at tag 0, while redpack_amount below is a long at tag 1; changing either type changes
     * how the tag is encoded on the wire.
     */
    public int                               ret=                                   0;
    public long                              redpack_amount=                        0;
    public int                               send_type=                             0;

    /**
     * Gives the same name as fullClassName, without the Java package's TRom prefix.
     */
    public String className() {
        return "pacehirun.SendActRedpackRsp";
    }

    public String fullClassName() {
        return "pacehirun.SendActRedpackRsp";
    }


    public SendActRedpackRsp(int ret, long redpack_amount, int send_type) {
        this.ret = ret;
        this.redpack_amount = redpack_amount;
        this.send_type = send_type;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public long getRedpack_amount() {
        return redpack_amount;
    }

    public void setRedpack_amount(long redpack_amount) {
        this.redpack_amount = redpack_amount;
    }

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    /**
     * Equal when ret, redpack_amount and send_type all match under JceUtil.equals; the cast
     * expects obj to be a SendActRedpackRsp.
     */
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        SendActRedpackRsp other = (SendActRedpackRsp) obj;
        return true
                && JceUtil.equals(this.ret, other.ret)
                && JceUtil.equals(this.redpack_amount, other.redpack_amount)
                && JceUtil.equals(this.send_type, other.send_type);
    }

    /**
     * Each call prints the stack trace of an exception it throws itself, then returns the constant
     * 0 for every instance.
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
     * Object.clone gives a field-by-field copy, which is complete here because all fields are
     * primitives; o stays null only if the catch runs, and it cannot run for a Cloneable class.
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
     * Writes tags 0 to 2 in order, with no null guard because none of the fields can be null;
     * readFrom must use the same tag for each field.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        _os.write(this.redpack_amount, 1);
        _os.write(this.send_type, 2);
    }

    /**
     * Each read passes the field's current value, so with the not-required flag an absent tag
     * leaves that field unchanged, for example 0 on a fresh instance.
     */
    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
        this.redpack_amount = _is.read(this.redpack_amount, 1, false);
        this.send_type = _is.read(this.send_type, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.redpack_amount, "redpack_amount");
        _ds.display(this.send_type, "send_type");

    }

    /**
     * Values only, no names: the flag is true for ret and redpack_amount and false for send_type,
     * the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.redpack_amount, true);
        _ds.displaySimple(this.send_type, false);
    }
}
