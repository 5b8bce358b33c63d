/*
 * Carries a single long, uin, encoded under Jce tag 0 by writeTo and decoded from the same tag by
 * readFrom. The remaining methods (equality, cloning, display) all read just that one value.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LotteryPropReq extends JceStruct implements Cloneable {
    public long uin;

    public String className() {
        return "pacehirun.LotteryPropReq";
    }

    public String fullClassName() {
        return "pacehirun.LotteryPropReq";
    }

    public LotteryPropReq() {
        this.uin = 0L;
    }

    /**
     * uin is zeroed and then replaced by the argument, so the result equals what the caller
     * passed.
     */
    public LotteryPropReq(long uin) {
        this.uin = 0L;
        this.uin = uin;
    }

    public long getUin() {
        return this.uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    /**
     * Two requests are equal when their uin values match.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return JceUtil.equals(this.uin, ((LotteryPropReq) obj).uin);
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
     * uin is written on every call, including when it is 0.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uin, 0);
    }

    /**
     * Reads optional tag 0 and passes the present uin as the default; the tag number must match
     * writeTo.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.uin = jceInputStream.read(this.uin, 0, false);
    }

    public void display(StringBuilder sb, int l) {
        new JceDisplayer(sb, l).display(this.uin, "uin");
    }

    /**
     * A single field, so it is shown as the last entry, with false.
     */
    public void displaySimple(StringBuilder sb, int l) {
        new JceDisplayer(sb, l).displaySimple(this.uin, false);
    }
}
