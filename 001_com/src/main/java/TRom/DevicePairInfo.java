/*
 * Wraps a single device name string as a JCE struct under tag 0. writeTo writes the name when it
 * is non-null, readFrom reads tag 0 back as optional with readString, and equals compares the name
 * through JceUtil.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DevicePairInfo extends JceStruct
        implements Cloneable {

    /**
     * Starts as an empty string, so a fresh instance still writes tag 0; only setting it to null
     * drops the tag from the output.
     */
    public String sDeviceName = "";

    public DevicePairInfo() {
    }

    public DevicePairInfo(String sDeviceName) {
        this.sDeviceName = sDeviceName;
    }

    public String className() {
        return "TRom.DevicePairInfo";
    }

    public String fullClassName() {
        return "TRom.DevicePairInfo";
    }

    public String getSDeviceName() {
        return this.sDeviceName;
    }

    public void setSDeviceName(String sDeviceName) {
        this.sDeviceName = sDeviceName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        DevicePairInfo other = (DevicePairInfo) o;
        return JceUtil.equals(this.sDeviceName, other.sDeviceName);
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
        if (this.sDeviceName != null)
            stream.write(this.sDeviceName, 0);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Overwrites the name with whatever readString returns for tag 0; the tag here must match
        // the one in writeTo.
        this.sDeviceName = stream.readString(0, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.sDeviceName, "sDeviceName");
    }

    @Override
    public void displaySimple(StringBuilder builder, int level) {
        // With only one field, the flag is false, as on the last field of the other structs.
        new JceDisplayer(builder, level).displaySimple(this.sDeviceName, false);
    }
}
