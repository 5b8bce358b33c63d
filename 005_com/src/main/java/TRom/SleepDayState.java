/*
 * Carries one day of sleep figures as a JCE struct keyed by tags 0 to 7: six long durations and
 * times, an optional list of integer sleep points and an optional extension byte array. writeTo
 * and readFrom must keep the same tag for each field. The two reference fields are written only
 * when non-null, and every tag is read as optional. The static cache fields are shared by all
 * instances and serve only to tell the reader what type the list and the array hold, while
 * display, displaySimple and equals walk the fields in the same tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SleepDayState extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and created lazily on the first readFrom. It is a type template for
     * tag 7, not decoded data.
     */
    static byte[] cache_vExtend;
    /**
     * Lazily built one-element list whose Integer element tells the reader the element type for
     * tag 6. Every instance shares it.
     */
    static ArrayList<Integer> cache_vSleepPoints;
    public long lSleepDuration = 0;
    public long lDeepSleepDuration = 0;
    public long lLightSleepDuration = 0;
    public long lStartSleepTime = 0;
    public long lStopSleepTime = 0;
    public long lWakeDuration = 0;
    /**
     * Both reference fields default to null, which writeTo treats as absent and skips.
     */
    public ArrayList<Integer> vSleepPoints = null;
    public byte[] vExtend = null;

    public SleepDayState() {
    }

    /**
     * The list and array are stored by reference without copying, so later changes made by the
     * caller show through this object.
     */
    public SleepDayState(long lSleepDuration, long lDeepSleepDuration, long lLightSleepDuration, long lStartSleepTime, long lStopSleepTime, long lWakeDuration, ArrayList<Integer> vSleepPoints, byte[] vExtend) {
        this.lSleepDuration = lSleepDuration;
        this.lDeepSleepDuration = lDeepSleepDuration;
        this.lLightSleepDuration = lLightSleepDuration;
        this.lStartSleepTime = lStartSleepTime;
        this.lStopSleepTime = lStopSleepTime;
        this.lWakeDuration = lWakeDuration;
        this.vSleepPoints = vSleepPoints;
        this.vExtend = vExtend;
    }

    public long getLDeepSleepDuration() {
        return this.lDeepSleepDuration;
    }

    public long getLLightSleepDuration() {
        return this.lLightSleepDuration;
    }

    public long getLSleepDuration() {
        return this.lSleepDuration;
    }

    public long getLStartSleepTime() {
        return this.lStartSleepTime;
    }

    public long getLStopSleepTime() {
        return this.lStopSleepTime;
    }

    public long getLWakeDuration() {
        return this.lWakeDuration;
    }

    public byte[] getVExtend() {
        return this.vExtend;
    }

    public ArrayList<Integer> getVSleepPoints() {
        return this.vSleepPoints;
    }

    public void setLDeepSleepDuration(long lDeepSleepDuration) {
        this.lDeepSleepDuration = lDeepSleepDuration;
    }

    public void setLLightSleepDuration(long lLightSleepDuration) {
        this.lLightSleepDuration = lLightSleepDuration;
    }

    public void setLSleepDuration(long lSleepDuration) {
        this.lSleepDuration = lSleepDuration;
    }

    public void setLStartSleepTime(long lStartSleepTime) {
        this.lStartSleepTime = lStartSleepTime;
    }

    public void setLStopSleepTime(long lStopSleepTime) {
        this.lStopSleepTime = lStopSleepTime;
    }

    public void setLWakeDuration(long lWakeDuration) {
        this.lWakeDuration = lWakeDuration;
    }

    public void setVExtend(byte[] vExtend) {
        this.vExtend = vExtend;
    }

    public void setVSleepPoints(ArrayList<Integer> vSleepPoints) {
        this.vSleepPoints = vSleepPoints;
    }

    public String className() {
        return "TRom.SleepDayState";
    }

    public String fullClassName() {
        return "TRom.SleepDayState";
    }

    /**
     * The six longs always go out under tags 0 to 5, and the list and array are skipped when null.
     * For example, an instance with no sleep points and no extension writes tags 0 to 5 only.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lSleepDuration, 0);
        _os.write(this.lDeepSleepDuration, 1);
        _os.write(this.lLightSleepDuration, 2);
        _os.write(this.lStartSleepTime, 3);
        _os.write(this.lStopSleepTime, 4);
        _os.write(this.lWakeDuration, 5);
        if (this.vSleepPoints != null) {
            _os.write(this.vSleepPoints, 6);
        }
        if (this.vExtend != null) {
            _os.write(this.vExtend, 7);
        }
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lSleepDuration, "lSleepDuration");
        _ds.display(this.lDeepSleepDuration, "lDeepSleepDuration");
        _ds.display(this.lLightSleepDuration, "lLightSleepDuration");
        _ds.display(this.lStartSleepTime, "lStartSleepTime");
        _ds.display(this.lStopSleepTime, "lStopSleepTime");
        _ds.display(this.lWakeDuration, "lWakeDuration");
        _ds.display(this.vSleepPoints, "vSleepPoints");
        _ds.display(this.vExtend, "vExtend");
    }

    /**
     * Every field except the final vExtend is followed by a separator, in the same order that
     * display uses.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lSleepDuration, true);
        _ds.displaySimple(this.lDeepSleepDuration, true);
        _ds.displaySimple(this.lLightSleepDuration, true);
        _ds.displaySimple(this.lStartSleepTime, true);
        _ds.displaySimple(this.lStopSleepTime, true);
        _ds.displaySimple(this.lWakeDuration, true);
        _ds.displaySimple(this.vSleepPoints, true);
        _ds.displaySimple(this.vExtend, false);
    }

    /**
     * Compares the six longs, then the list and the array, through JceUtil.equals, and returns
     * false at the first field that differs.
     */
    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        SleepDayState t = (SleepDayState) _o;
        if (!JceUtil.equals(this.lSleepDuration, t.lSleepDuration) || !JceUtil.equals(this.lDeepSleepDuration, t.lDeepSleepDuration) || !JceUtil.equals(this.lLightSleepDuration, t.lLightSleepDuration) || !JceUtil.equals(this.lStartSleepTime, t.lStartSleepTime) || !JceUtil.equals(this.lStopSleepTime, t.lStopSleepTime) || !JceUtil.equals(this.lWakeDuration, t.lWakeDuration) || !JceUtil.equals(this.vSleepPoints, t.vSleepPoints) || !JceUtil.equals(this.vExtend, t.vExtend)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the clone shares the same vSleepPoints list and vExtend array, so a change to
     * either made through one object is visible through the other.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
            return null;
        }
    }

    /**
     * Each long is read with required false, so a missing tag yields the value passed in, which is
     * the field's current value. For example, input holding only tag 0 updates lSleepDuration and
     * leaves the other five longs unchanged.
     */
    public void readFrom(JceInputStream _is) {
        this.lSleepDuration = _is.read(this.lSleepDuration, 0, false);
        this.lDeepSleepDuration = _is.read(this.lDeepSleepDuration, 1, false);
        this.lLightSleepDuration = _is.read(this.lLightSleepDuration, 2, false);
        this.lStartSleepTime = _is.read(this.lStartSleepTime, 3, false);
        this.lStopSleepTime = _is.read(this.lStopSleepTime, 4, false);
        this.lWakeDuration = _is.read(this.lWakeDuration, 5, false);
        // The template list is built once with a single 0, so the reader sees an Integer element
        // and decodes tag 6 as a list of Integers.
        if (cache_vSleepPoints == null) {
            cache_vSleepPoints = new ArrayList<>();
            cache_vSleepPoints.add(0);
        }
        // The cast is needed because the generic read returns Object.
        this.vSleepPoints = (ArrayList) _is.read(cache_vSleepPoints, 6, false);
        // Likewise, a one-byte template is made once so that tag 7 is decoded as a byte array.
        if (cache_vExtend == null) {
            cache_vExtend = new byte[1];
            cache_vExtend[0] = 0;
        }
        this.vExtend = (byte[]) _is.read(cache_vExtend, 7, false);
    }
}
