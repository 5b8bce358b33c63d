/*
 * Unbind reply carrying only an integer result under JCE tag 0. writeTo always emits it, and
 * readFrom reads it back with the current value as the fallback, so an instance reused for reading
 * keeps its prior iRet when the tag is absent.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UnBindDeviceRsp extends JceStruct
        implements Cloneable {
    public int iRet;

    public String className() {
        return "TRom.UnBindDeviceRsp";
    }

    public String fullClassName() {
        return "TRom.UnBindDeviceRsp";
    }

    public UnBindDeviceRsp() {
        // A fresh reply reports result 0.
        this.iRet = 0;
    }

    public UnBindDeviceRsp(int iRet) {
        this.iRet = iRet;
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        UnBindDeviceRsp other = (UnBindDeviceRsp) object;
        // Equality looks only at iRet, so any two replies with the same code compare equal.
        return JceUtil.equals(this.iRet, other.iRet);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object cloned = null;
        try {
            cloned = super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return cloned;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.iRet, 0);
    }

    public void readFrom(JceInputStream stream) {
        this.iRet = stream.read(this.iRet, 0, false);
    }

    public void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.iRet, "iRet");
    }

    public void displaySimple(StringBuilder builder, int level) {
        // false: a single field needs no separator after it.
        new JceDisplayer(builder, level).displaySimple(this.iRet, false);
    }
}
