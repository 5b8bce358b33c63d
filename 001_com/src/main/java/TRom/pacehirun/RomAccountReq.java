/*
 * Bundles a base-info struct, an account-info struct, an action-type code and an int-to-int map
 * into one JCE request encoded on tags 0 to 3. The account-info field is TRom.RomAccountInfo from
 * the parent package, not the RomAccountInfo class in this package. readFrom decodes each nested
 * value against a static prototype that is built on its first call and shared by all instances.
 * writeTo skips any null object field and always writes the action type.
 */
package TRom.pacehirun;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class RomAccountReq extends JceStruct implements Cloneable {
    public RomBaseInfo stRomBaseInfo = null;

    /**
     * Fully qualified as TRom.RomAccountInfo, so it resolves to the parent-package type rather
     * than this package's RomAccountInfo of the same simple name.
     */
    public TRom.RomAccountInfo stRomAccountInfo = null;

    /**
     * Defaults to the check action's value from TRom.E_ROM_ACCOUNT_ACT_TYPE; as an int it is
     * always written under tag 2.
     */
    public int eActType = TRom.E_ROM_ACCOUNT_ACT_TYPE.E_ROM_ACCOUNT_ACT_CHECK.value();

    /**
     * Int-to-int map written under tag 3 only when non-null.
     */
    public Map<Integer, Integer> mSwitchByDataType = null;

    public String className() {
        return "pacehirun.RomAccountReq";
    }

    public String fullClassName() {
        return "pacehirun.RomAccountReq";
    }

    public RomAccountReq() {
    }

    public RomAccountReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stRomAccountInfo, int eActType, Map<Integer, Integer> mSwitchByDataType) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.eActType = eActType;
        this.mSwitchByDataType = mSwitchByDataType;
    }

    public RomBaseInfo getStRomBaseInfo() {
        return this.stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public TRom.RomAccountInfo getStRomAccountInfo() {
        return this.stRomAccountInfo;
    }

    public void setStRomAccountInfo(TRom.RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public int getEActType() {
        return this.eActType;
    }

    public void setEActType(int eActType) {
        this.eActType = eActType;
    }

    public Map<Integer, Integer> getMSwitchByDataType() {
        return this.mSwitchByDataType;
    }

    public void setMSwitchByDataType(Map<Integer, Integer> mSwitchByDataType) {
        this.mSwitchByDataType = mSwitchByDataType;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RomAccountReq t = (RomAccountReq) o;
        return JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo) && JceUtil.equals(this.eActType, t.eActType) && JceUtil.equals(this.mSwitchByDataType, t.mSwitchByDataType);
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
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.stRomBaseInfo != null) {
            _os.write(this.stRomBaseInfo, 0);
        }
        if (this.stRomAccountInfo != null) {
            _os.write(this.stRomAccountInfo, 1);
        }
        _os.write(this.eActType, 2);
        if (this.mSwitchByDataType != null) {
            _os.write(this.mSwitchByDataType, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Nested structs are read against prototypes so the reader knows which type to build; each
        // prototype is created once and reused by every later call.
        if (cache_stRomBaseInfo == null) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);

        if (cache_stRomAccountInfo == null) {
            cache_stRomAccountInfo = new TRom.RomAccountInfo();
        }
        this.stRomAccountInfo = (TRom.RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);

        // Read as optional with its current value as the fallback, so a missing tag 2 keeps the
        // check-action default on a fresh instance.
        this.eActType = _is.read(this.eActType, 2, false);

        // The map prototype holds one 0 to 0 entry, so the reader learns both the key and value
        // types for tag 3.
        if (cache_mSwitchByDataType == null) {
            cache_mSwitchByDataType = new HashMap<>();
            cache_mSwitchByDataType.put(0, 0);
        }
        this.mSwitchByDataType = (Map<Integer, Integer>) _is.read(cache_mSwitchByDataType, 3, false);
    }

    static int cache_eActType;

    /**
     * Static prototypes filled in lazily by readFrom; they are declared after that method, which
     * Java allows for fields.
     */
    static RomBaseInfo cache_stRomBaseInfo;

    static TRom.RomAccountInfo cache_stRomAccountInfo;

    static Map<Integer, Integer> cache_mSwitchByDataType;

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
        _ds.display(this.eActType, "eActType");
        _ds.display(this.mSwitchByDataType, "mSwitchByDataType");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Same field order as display, with a separator after each value except the map.
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.stRomAccountInfo, true);
        _ds.displaySimple(this.eActType, true);
        _ds.displaySimple(this.mSwitchByDataType, false);
    }
}
