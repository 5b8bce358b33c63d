/*
 * Holds two numbers, the long invite_id at tag 0 and the int status at tag 1, as a JCE struct that
 * writeTo encodes and readFrom decodes. Both fields are primitives, so both tags are written on
 * every call, with no null checks. A receiver starts from the no-argument constructor and calls
 * readFrom; a sender can use the two-argument constructor. The display methods print the fields in
 * tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetUserActInviteStatusReq extends JceStruct implements Cloneable {

    public SetUserActInviteStatusReq() {
    }


    public long                              invite_id=                             0;
    /**
     * An int at tag 1; its default of 0 is also what a fresh instance keeps when readFrom finds no
     * tag 1.
     */
    public int                               status=                                0;

    /**
     * Returns the same text as fullClassName, without the TRom prefix of the Java package.
     */
    public String className() {
        return "pacehirun.SetUserActInviteStatusReq";
    }

    public String fullClassName() {
        return "pacehirun.SetUserActInviteStatusReq";
    }


    public SetUserActInviteStatusReq(long invite_id, int status) {
        this.invite_id = invite_id;
        this.status = status;
    }

    public long getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(long invite_id) {
        this.invite_id = invite_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Equal when invite_id and status both match under JceUtil.equals; the cast expects obj to be
     * a SetUserActInviteStatusReq.
     */
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        SetUserActInviteStatusReq other = (SetUserActInviteStatusReq) obj;
        return true
                && JceUtil.equals(this.invite_id, other.invite_id)
                && JceUtil.equals(this.status, other.status);
    }

    /**
     * Prints the stack trace of an exception it throws itself and returns 0, the same hash for
     * every instance.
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
     * Object.clone copies both primitive fields; o stays null only if the catch runs, which cannot
     * happen for a Cloneable class.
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
     * writeTo and readFrom must use the same tag for each field, because the decoder finds fields
     * by tag.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.invite_id, 0);
        _os.write(this.status, 1);
    }

    /**
     * Each read passes the current field value as its fallback, so a missing tag leaves that field
     * unchanged.
     */
    public void readFrom(JceInputStream _is) {
        this.invite_id = _is.read(this.invite_id, 0, false);
        this.status = _is.read(this.status, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.invite_id, "invite_id");
        _ds.display(this.status, "status");

    }

    /**
     * Values only; the flag is true for invite_id and false for status, the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.invite_id, true);
        _ds.displaySimple(this.status, false);
    }
}
