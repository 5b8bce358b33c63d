/*
 * Query request holding a type code, a RomBaseInfo block and a list of item keys, converted to and
 * from JCE form. Tags start at 1, not 0: eType is tag 1, stRomBaseInfo tag 2 and vItemKey tag 3.
 * Reading the struct and the list relies on static templates that are filled on the first readFrom
 * and then shared by all instances.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryReq extends JceStruct
    implements Cloneable {

    static int cache_eType;
    /**
     * Template telling the stream to decode tag 2 as a RomBaseInfo.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    /**
     * Template list whose single empty string tells the stream the element type for tag 3.
     */
    static ArrayList<String> cache_vItemKey;

    public int eType;

    public RomBaseInfo stRomBaseInfo;

    // 配置项名
    public ArrayList<String> vItemKey;

    /**
     * The struct and the list start null, so a default request writes only tag 1, carrying eType
     * 0.
     */
    public QueryReq()
    {
        eType = 0;
        stRomBaseInfo = null;
        vItemKey = null;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show up in this
     * request.
     */
    public QueryReq(int eType, RomBaseInfo stRomBaseInfo, ArrayList<String> vItemKey)
    {
        this.eType = eType;
        this.stRomBaseInfo = stRomBaseInfo;
        this.vItemKey = vItemKey;
    }

    public String className() {
        return "TRom.QueryReq";
    }

    public String fullClassName() {
        return "TRom.QueryReq";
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

    /**
     * Compares the type code, the nested info and the key list through JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        QueryReq t = (QueryReq) o;
        return (
                JceUtil.equals(eType, t.eType) &&
                JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo) &&
                JceUtil.equals(vItemKey, t.vItemKey)
        );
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

    /**
     * The copy shares stRomBaseInfo and the same vItemKey list with the original, since
     * Object.clone does not copy referenced objects.
     */
    @Override
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * eType is always written; the other two fields are written only when non-null.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(eType, 1);
        if (null != stRomBaseInfo) {
            _os.write(stRomBaseInfo, 2);
        }
        if (null != vItemKey) {
            _os.write(vItemKey, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current eType is passed as the default, so it stays unchanged when tag 1 is absent.
        eType = _is.read(eType, 1, false);
        if (null == cache_stRomBaseInfo) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 2, false);
        // Seed the template with one element so the list's element type is known.
        if (null == cache_vItemKey) {
            cache_vItemKey = new ArrayList<String>();
            cache_vItemKey.add("");
        }
        vItemKey = (ArrayList<String>) _is.read(cache_vItemKey, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eType, "eType");
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(vItemKey, "vItemKey");
    }

    /**
     * vItemKey is the last field, so it passes false.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(eType, true);
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(vItemKey, false);
    }

}
