/*
 * Reply record holding one integer result under JCE tag 0, which writeTo always writes and
 * readFrom reads back with the current value as the fallback. Construction, equality and display
 * all deal with that single field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UnregisteTokenRsp extends JceStruct
        implements Cloneable {
    public int iRet;

    public final String className() {
        return "TRom.UnregisteTokenRsp";
    }

    public final String fullClassName() {
        return "TRom.UnregisteTokenRsp";
    }

    public UnregisteTokenRsp() {
        // A fresh reply reports result 0.
        this.iRet = 0;
    }

    public UnregisteTokenRsp(int iRet) {
        this.iRet = iRet;
    }

    public final int getIRet() {
        return this.iRet;
    }

    public final void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        UnregisteTokenRsp other = (UnregisteTokenRsp) object;
        // Equality compares only iRet.
        return JceUtil.equals(this.iRet, other.iRet);
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final Object clone() {
        Object cloned = null;
        try {
            cloned = super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return cloned;
    }

    public final void writeTo(JceOutputStream stream) {
        // No null check is needed because iRet is a primitive, so tag 0 is present in every
        // encoding.
        stream.write(this.iRet, 0);
    }

    public final void readFrom(JceInputStream stream) {
        this.iRet = stream.read(this.iRet, 0, false);
    }

    public final void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.iRet, "iRet");
    }

    public final void displaySimple(StringBuilder builder, int level) {
        // false means no separator follows the lone field.
        new JceDisplayer(builder, level).displaySimple(this.iRet, false);
    }
}
