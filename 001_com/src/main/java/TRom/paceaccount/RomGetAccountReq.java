/*
 * Wraps a single long id as a JCE request struct that is written and read under tag 1. Equality,
 * cloning and the two display methods all work on that one field.
 */
package TRom.paceaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomGetAccountReq extends JceStruct implements Cloneable {
    /**
     * Defaults to 0. readFrom passes this current value as the fallback, so it survives unchanged
     * when tag 1 is absent from the input.
     */
    public long uiRomId = 0L;


    public String className() {
        return "TRom.paceaccount.RomGetAccountReq";
    }

    public String fullClassName() {
        return "TRom.paceaccount.RomGetAccountReq";
    }

    public RomGetAccountReq() {
    }

    public RomGetAccountReq(long uiRomId) {
        this.uiRomId = uiRomId;
    }

    public long getUiRomId() {
        return this.uiRomId;
    }

    public void setUiRomId(long uiRomId) {
        this.uiRomId = uiRomId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        RomGetAccountReq other = (RomGetAccountReq) o;
        return (
                JceUtil.equals(this.uiRomId, other.uiRomId)

        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = (RomGetAccountReq) super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // 不可能走到这里
        }
        return o;
    }

    /**
     * Uses tag 1, not 0. readFrom and any peer must use the same tag, or the id falls back to its
     * current value on read.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiRomId, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.uiRomId = _is.read(this.uiRomId, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uiRomId, "uiRomId");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Only one field, so the separator flag is false and nothing trails the value.
        _ds.displaySimple(this.uiRomId, false);

    }


}
