/*
 * Wraps a single int, ret, that is written under Jce tag 0 and read back from the same tag.
 * Equality, cloning and text rendering all rest on that one field.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JoinGroupRsp extends JceStruct implements Cloneable {
    public int ret;

    public String className() {
        return "pacehirun.JoinGroupRsp";
    }

    public String fullClassName() {
        return "pacehirun.JoinGroupRsp";
    }

    public JoinGroupRsp() {
        this.ret = 0;
    }

    /**
     * ret is cleared to 0 and then set from the argument, so the result is just the value passed
     * in.
     */
    public JoinGroupRsp(int ret) {
        this.ret = 0;
        this.ret = ret;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Two responses are equal exactly when their ret values match.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return JceUtil.equals(this.ret, ((JoinGroupRsp) obj).ret);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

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
     * ret is written even when it is 0; tag 0 here must stay in step with readFrom.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ret, 0);
    }

    /**
     * The current ret is passed as the default for the optional tag 0.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.ret = jceInputStream.read(this.ret, 0, false);
    }

    public void display(StringBuilder sb, int l) {
        new JceDisplayer(sb, l).display(this.ret, "ret");
    }

    /**
     * With only one field, it is rendered as the last entry, with false.
     */
    public void displaySimple(StringBuilder sb, int l) {
        new JceDisplayer(sb, l).displaySimple(this.ret, false);
    }
}
