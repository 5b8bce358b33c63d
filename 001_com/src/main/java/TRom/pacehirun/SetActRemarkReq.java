/*
 * Carries uin, act_id and a string remark_name as a JCE struct that writeTo encodes under tags 0,
 * 1 and 2 and readFrom decodes from the same tags. The two longs are always written, and the
 * string only when it is non-null. A receiver builds the object with the no-argument constructor
 * and calls readFrom; a sender can use the three-argument constructor instead of the setters. The
 * display methods print the fields in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetActRemarkReq extends JceStruct implements Cloneable {

    public SetActRemarkReq() {
    }


    public long                              uin=                                   0;
    public long                              act_id=                                0;
    /**
     * Starts as the empty string; a null value makes writeTo omit tag 2.
     */
    public String                            remark_name=                           "";

    /**
     * Same text as fullClassName, without the TRom prefix of the Java package.
     */
    public String className() {
        return "pacehirun.SetActRemarkReq";
    }

    public String fullClassName() {
        return "pacehirun.SetActRemarkReq";
    }


    public SetActRemarkReq(long uin, long act_id, String remark_name) {
        this.uin = uin;
        this.act_id = act_id;
        this.remark_name = remark_name;
    }

    public long getUin() {
        return uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public long getAct_id() {
        return act_id;
    }

    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    /**
     * Compares uin, act_id and remark_name through JceUtil.equals; the cast expects obj to be a
     * SetActRemarkReq.
     */
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        SetActRemarkReq other = (SetActRemarkReq) obj;
        return true
                && JceUtil.equals(this.uin, other.uin)
                && JceUtil.equals(this.act_id, other.act_id)
                && JceUtil.equals(this.remark_name, other.remark_name);
    }

    /**
     * Prints the stack trace of an exception it throws itself, then returns 0, so all instances
     * share one hash.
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
     * The copy from Object.clone shares the same remark_name string, which is immutable; o would
     * stay null only if the catch ran.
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
     * Tags 0 to 2 here must match those in readFrom, since fields are matched by tag.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uin, 0);
        _os.write(this.act_id, 1);
        // Skipping a null string means a reader sees no tag 2.
        if (null != this.remark_name) {
            _os.write(this.remark_name, 2);
        }
    }

    /**
     * The numeric reads keep the current field value when their tag is missing, for example 0 on a
     * fresh instance; readString is given no such fallback.
     */
    public void readFrom(JceInputStream _is) {
        this.uin = _is.read(this.uin, 0, false);
        this.act_id = _is.read(this.act_id, 1, false);
        this.remark_name = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uin, "uin");
        _ds.display(this.act_id, "act_id");
        _ds.display(this.remark_name, "remark_name");

    }

    /**
     * Values are written unlabeled; the flag is false only for remark_name, the final field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uin, true);
        _ds.displaySimple(this.act_id, true);
        _ds.displaySimple(this.remark_name, false);
    }
}
