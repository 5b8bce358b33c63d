/*
 * Bundles a RomBaseInfo at tag 0 and a RomAccountInfo at tag 1 into one JCE request struct.
 * writeTo nests each non-null member as a struct. readFrom decodes them with static prototype
 * instances that tell the stream which struct type each tag holds. The display methods hand each
 * member to JceDisplayer.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountAppReq extends JceStruct implements Cloneable {

    /**
     * Both members start null, and a null member is left out of the writeTo output.
     */
    public RomBaseInfo stRomBaseInfo = null;
    public RomAccountInfo stRomAccountInfo = null;

    public String className() {
        return "TRom.RomAccountAppReq";
    }
    public String fullClassName() {
        return "TRom.RomAccountAppReq";
    }

    public RomAccountAppReq() {
    }
    public RomAccountAppReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }
    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public RomAccountInfo getStRomAccountInfo() {
        return stRomAccountInfo;
    }
    public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }
    
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Equality delegates to the members through JceUtil.equals. The argument is cast
        // unchecked, so it must be null or a RomAccountAppReq.
        RomAccountAppReq t = (RomAccountAppReq) o;
        return (
                JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo)
         && JceUtil.equals(stRomAccountInfo, t.stRomAccountInfo)
         );
    }
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * The copy is shallow, so the clone and the original share the same two member objects, and a
     * change made through one is seen by the other.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != stRomBaseInfo) {
            _os.write(stRomBaseInfo, 0);
        }
        if (null != stRomAccountInfo) {
            _os.write(stRomAccountInfo, 1);
        }
    }

    /**
     * These static prototypes are shared by every instance and every read. They are only passed to
     * the stream as the type templates for tags 0 and 1.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;
    public void readFrom(JceInputStream _is) {
        // Each prototype is created on the first readFrom call and reused by every later call.
        if (cache_stRomBaseInfo == null) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        if (cache_stRomAccountInfo == null) {
            cache_stRomAccountInfo = new RomAccountInfo();
        }
        this.stRomAccountInfo = (RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stRomAccountInfo, "stRomAccountInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stRomAccountInfo, false);
    }

}
