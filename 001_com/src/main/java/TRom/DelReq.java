/*
 * Carries an integer type, a nested RomBaseInfo and a list of string keys, and converts them to
 * and from a tagged Jce stream. Tags here start at 1, not 0: writeTo uses 1, 2 and 3 in field
 * order and readFrom reads the same three back. display and displaySimple print the fields in that
 * order into a StringBuilder.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DelReq extends JceStruct implements Cloneable {

    /**
     * Always written, under tag 1.
     */
    public int eType = 0;
    public RomBaseInfo stRomBaseInfo = null;
    /**
     * Starts null, so a default request omits tag 3; an empty list is non-null and is still
     * written.
     */
    public ArrayList<String> vItemKey = null;

    public String className() {
        return "TRom.DelReq";
    }

    public String fullClassName() {
        return "TRom.DelReq";
    }

    public DelReq() {
    }

    /**
     * The list and nested record are stored as passed, so later changes to the caller's list show
     * up in this request.
     */
    public DelReq(int eType, RomBaseInfo stRomBaseInfo, ArrayList<String> vItemKey) {
        this.eType = eType;
        this.stRomBaseInfo = stRomBaseInfo;
        this.vItemKey = vItemKey;
    }

    public int getEType() {
        return eType;
    }

    public void setEType(int eType) {
        this.eType = eType;
    }

    public RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public ArrayList<String> getVItemKey() {
        return vItemKey;
    }

    public void setVItemKey(ArrayList<String> vItemKey) {
        this.vItemKey = vItemKey;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // Compares the type, then the nested record, then the list via JceUtil.equals, stopping at
        // the first mismatch.
        DelReq t = (DelReq) o;
        return (JceUtil.equals(this.eType, t.eType))
                && (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo))
                && (JceUtil.equals(this.vItemKey, t.vItemKey));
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
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tag 1 rather than 0, so a reader expecting this struct must not look for tag 0.
        _os.write(this.eType, 1);
        if (null != this.stRomBaseInfo) {
            _os.write(this.stRomBaseInfo, 2);
        }
        if (null != this.vItemKey) {
            _os.write(this.vItemKey, 3);
        }
    }

    static int cache_eType;

    static RomBaseInfo cache_stRomBaseInfo;
    static {
        cache_stRomBaseInfo = new RomBaseInfo();
    }
    /**
     * Built in the static block below at class load with one "" element, and passed to the stream
     * for tag 3 on each readFrom.
     */
    static ArrayList<String> cache_vItemKey;
    static {
        cache_vItemKey = new ArrayList<String>();
        cache_vItemKey.add("");
    }

    public void readFrom(JceInputStream _is) {
        this.eType = _is.read(this.eType, 1, false);
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 2, false);
        // The cast to ArrayList<String> is unchecked; the list's element type is taken on trust
        // from cache_vItemKey.
        this.vItemKey = (ArrayList<String>) _is.read(cache_vItemKey, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eType, "eType");
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.vItemKey, "vItemKey");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.eType, true);
        _ds.displaySimple(this.stRomBaseInfo, true);
        // Only the last field, vItemKey, is given false.
        _ds.displaySimple(this.vItemKey, false);
    }

}
