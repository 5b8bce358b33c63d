/*
 * Pairs two RomBaseInfo records, one under tag 0 and one under tag 1, as a JCE struct. writeTo
 * emits each record only when it is set. readFrom reads both tags as optional, each against its
 * own shared static RomBaseInfo sample that is created the first time readFrom runs. equals
 * compares the two records through JceUtil, and the display methods print them in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DeviceBaseInfo extends JceStruct
        implements Cloneable {

    /**
     * Static samples shared by all instances and passed to stream.read for tags 0 and 1; both
     * start null and are filled lazily in readFrom.
     */
    static RomBaseInfo cache_stPhoneBaseInfo;
    static RomBaseInfo cache_stWatchBaseInfo;
    public RomBaseInfo stPhoneBaseInfo = null;
    public RomBaseInfo stWatchBaseInfo = null;

    public DeviceBaseInfo() {
    }

    public DeviceBaseInfo(RomBaseInfo stPhoneBaseInfo, RomBaseInfo stWatchBaseInfo) {
        this.stPhoneBaseInfo = stPhoneBaseInfo;
        this.stWatchBaseInfo = stWatchBaseInfo;
    }

    public String className() {
        return "TRom.DeviceBaseInfo";
    }

    public String fullClassName() {
        return "TRom.DeviceBaseInfo";
    }

    public RomBaseInfo getStPhoneBaseInfo() {
        return this.stPhoneBaseInfo;
    }

    public void setStPhoneBaseInfo(RomBaseInfo stPhoneBaseInfo) {
        this.stPhoneBaseInfo = stPhoneBaseInfo;
    }

    public RomBaseInfo getStWatchBaseInfo() {
        return this.stWatchBaseInfo;
    }

    public void setStWatchBaseInfo(RomBaseInfo stWatchBaseInfo) {
        this.stWatchBaseInfo = stWatchBaseInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        DeviceBaseInfo other = (DeviceBaseInfo) o;
        return (JceUtil.equals(this.stPhoneBaseInfo, other.stPhoneBaseInfo)) && (JceUtil.equals(this.stWatchBaseInfo, other.stWatchBaseInfo));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return copy;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Each record is written only when non-null, so an unset record leaves its tag out of the
        // stream; tags 0 and 1 must match those read in readFrom.
        if (this.stPhoneBaseInfo != null)
            stream.write(this.stPhoneBaseInfo, 0);
        if (this.stWatchBaseInfo != null)
            stream.write(this.stWatchBaseInfo, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Each sample is created just before its own read, so the first readFrom on any instance
        // sets up both, and every later call reuses them.
        if (cache_stPhoneBaseInfo == null) {
            cache_stPhoneBaseInfo = new RomBaseInfo();
        }
        this.stPhoneBaseInfo = ((RomBaseInfo) stream.read(cache_stPhoneBaseInfo, 0, false));
        if (cache_stWatchBaseInfo == null) {
            cache_stWatchBaseInfo = new RomBaseInfo();
        }
        this.stWatchBaseInfo = ((RomBaseInfo) stream.read(cache_stWatchBaseInfo, 1, false));
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.stPhoneBaseInfo, "stPhoneBaseInfo");
        displayer.display(this.stWatchBaseInfo, "stWatchBaseInfo");
    }

    @Override
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // The flag is true for the first record and false for the last, the same pattern the other
        // structs use, with false only on the final field.
        displayer.displaySimple(this.stPhoneBaseInfo, true);
        displayer.displaySimple(this.stWatchBaseInfo, false);
    }
}
