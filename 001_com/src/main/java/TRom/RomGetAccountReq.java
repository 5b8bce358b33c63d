/*
 * Requests an account by ROM id, carrying a single long that is written and read at JCE tag 1 and
 * is optional on read.
 */
package TRom;

import com.qq.taf.jce.JceUtil;

public final class RomGetAccountReq extends com.qq.taf.jce.JceStruct implements Cloneable {
    public long uiRomId = 0;

    public RomGetAccountReq() {
    }

    public RomGetAccountReq(long uiRomId) {
        this.uiRomId = uiRomId;
    }

    public String className() {
        return "TRom.RomGetAccountReq";
    }

    public String fullClassName() {
        return "TRom.RomGetAccountReq";
    }

    public long getUiRomId() {
        return uiRomId;
    }

    public void setUiRomId(long uiRomId) {
        this.uiRomId = uiRomId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        RomGetAccountReq other = (RomGetAccountReq) o;
        return (JceUtil.equals(this.uiRomId, other.uiRomId));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // The id sits at tag 1, not tag 0, so any peer decoding this request must look for tag 1.
        // The GUID request in RomGetGuidReq puts the same kind of id at tag 0.
        _os.write(uiRomId, 1);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The current value is passed as the read default, so a missing tag leaves uiRomId
        // unchanged, 0 on a new instance.
        this.uiRomId = _is.read(uiRomId, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(uiRomId, "uiRomId");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // With only one field there is nothing to separate, so the flag is false.
        _ds.displaySimple(uiRomId, false);
    }

}
