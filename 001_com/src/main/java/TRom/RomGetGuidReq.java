/*
 * Asks for a GUID by ROM id, sending one long at JCE tag 0 that is optional on read.
 */
package TRom;

import com.qq.taf.jce.JceUtil;

/**
 * 请求GUID
 */
public final class RomGetGuidReq extends com.qq.taf.jce.JceStruct implements Cloneable {
    public long uiRomId = 0;

    public RomGetGuidReq() {
    }

    public RomGetGuidReq(long uiRomId) {
        this.uiRomId = uiRomId;
    }

    public String className() {
        return "TRom.RomGetGuidReq";
    }

    public String fullClassName() {
        return "TRom.RomGetGuidReq";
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
        RomGetGuidReq other = (RomGetGuidReq) o;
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
        // This request writes the id at tag 0, while RomGetAccountReq uses tag 1 for the same kind
        // of id, so the two requests cannot be decoded as each other.
        _os.write(uiRomId, 0);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // A missing tag keeps the current value, 0 on a new instance, because that value is passed
        // as the read default.
        this.uiRomId = _is.read(uiRomId, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(uiRomId, "uiRomId");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(uiRomId, false);
    }

}
