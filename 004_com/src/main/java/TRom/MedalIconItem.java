/*
 * Pairs one MedalIconWithMD5 with a map from string keys to further MedalIconWithMD5 values,
 * serialised as a JCE struct under tags 0 and 1. readFrom depends on two static prototype objects,
 * cache_stBig and cache_mUrl, which it builds on first use and then reuses for every later read by
 * any instance; they tell the reader which types to decode. Equality, shallow cloning and display
 * go through the same two fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class MedalIconItem extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.MedalIconItem";
    }

    public String fullClassName() {
        return "TRom.MedalIconItem";
    }

    public MedalIconItem() {
    }

    public MedalIconItem(
            MedalIconWithMD5 stBig,
            Map<String, MedalIconWithMD5> mUrl) {
        this.stBig = stBig;
        this.mUrl = mUrl;
    }

    public MedalIconWithMD5 getStBig() {
        return stBig;
    }

    public void setStBig(MedalIconWithMD5 stBig) {
        this.stBig = stBig;
    }

    public Map<String, MedalIconWithMD5> getMUrl() {
        return mUrl;
    }

    public void setMUrl(Map<String, MedalIconWithMD5> mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Both fields start as null, so a default instance writes neither tag and displays null values
     * until they are set.
     */
    public MedalIconWithMD5 stBig = null;
    public Map<String, MedalIconWithMD5> mUrl = null;


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        MedalIconItem t = (MedalIconItem) o;
        return (JceUtil.equals(this.stBig, t.stBig))
                && (JceUtil.equals(this.mUrl, t.mUrl));
    }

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
            // Shallow copy: the clone holds the same stBig object and the same map, so a change
            // made through either copy is seen by the other.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {

        // Null fields are skipped, so a reader finds tag 0 or tag 1 absent rather than an empty
        // value.
        if (null != this.stBig) {
            _os.write(this.stBig, 0);
        }
        if (null != this.mUrl) {
            _os.write(this.mUrl, 1);
        }

    }


    public void readFrom(JceInputStream _is) {
        // The prototype is created once and kept in the static field; it lets the reader know that
        // tag 0 holds a MedalIconWithMD5.
        if (cache_stBig == null) {
            cache_stBig = new MedalIconWithMD5();
        }
        this.stBig = (MedalIconWithMD5) _is.read(cache_stBig, 0, false);

        if (cache_mUrl == null) {
            // Sample entry tells the reader the map's key and value types
            cache_mUrl = new HashMap<String, MedalIconWithMD5>();
            String sampleKey = "";
            MedalIconWithMD5 sampleValue = new MedalIconWithMD5();
            cache_mUrl.put(sampleKey, sampleValue);
        }
        // The result is cast to Map<String, MedalIconWithMD5> without a check; its key and value
        // types follow the sample entry built above.
        this.mUrl = (Map<String, MedalIconWithMD5>) _is.read(cache_mUrl, 1, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stBig, "stBig");

        _ds.display(this.mUrl, "mUrl");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.stBig, true);

        _ds.displaySimple(this.mUrl, false);

    }

    /**
     * Static templates shared by every instance and filled lazily by readFrom.
     */
    static MedalIconWithMD5 cache_stBig;
    static Map<String, MedalIconWithMD5> cache_mUrl;
}
