/*
 * Holds extra figures about a run (three ints, a string and three nested structs) and converts
 * them to and from the JCE tagged binary format. writeTo emits each field under a fixed tag from 0
 * to 6, and readFrom reads the same tags back in the same order, so the two tag lists must change
 * together. The nested structs are decoded through static template instances that are created on
 * first use and shared by every RunExtendData. display and displaySimple render the same seven
 * fields, the first with field names and the second as bare values.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunExtendData extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.RunExtendData";
    }

    public String fullClassName() {
        return "TRom.RunExtendData";
    }

    //心率最大值

    public int maxHeartRate;
    //跑步类型
    public int runType;
    /**
     * Written under tag 2 on every call; no unit or range is enforced here.
     */
    public int altitude;
    /**
     * The no-argument constructor sets this to an empty string. writeTo skips tag 3 only when it
     * is null, so an empty string is still sent.
     */
    public String rangeHeartRate;
    //"心率详情"
    public RunHeartRateData stRunHeartRateData;
    //"步频信息"
    public RunStepFreruencyData stRunStepFreruencyData;
    /**
     * Nested struct under tag 6. Like the other two nested fields, it starts null and is then left
     * out of the output.
     */
    public RunPaceSpeedData stRunPaceSpeedData;

    /**
     * These defaults give a minimal encodable object: with all three nested structs null and the
     * string empty, writeTo emits tags 0, 1, 2 and 3 only.
     */
    public RunExtendData() {
        this.maxHeartRate = 0;
        this.runType = 0;
        this.altitude = 0;
        this.rangeHeartRate = "";
        this.stRunHeartRateData = null;
        this.stRunStepFreruencyData = null;
        this.stRunPaceSpeedData = null;
    }

    /**
     * Stores the given references as they are, so the caller's nested objects become part of this
     * instance. Nulls are accepted and only drop those tags from writeTo.
     */
    public RunExtendData(int maxHeartRate, int runType, int altitude, String rangeHeartRate, RunHeartRateData stRunHeartRateData, RunStepFreruencyData stRunStepFreruencyData, RunPaceSpeedData stRunPaceSpeedData) {
        this.maxHeartRate = maxHeartRate;
        this.runType = runType;
        this.altitude = altitude;
        this.rangeHeartRate = rangeHeartRate;
        this.stRunHeartRateData = stRunHeartRateData;
        this.stRunStepFreruencyData = stRunStepFreruencyData;
        this.stRunPaceSpeedData = stRunPaceSpeedData;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getRunType() {
        return runType;
    }

    public void setRunType(int runType) {
        this.runType = runType;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public String getRangeHeartRate() {
        return rangeHeartRate;
    }

    public void setRangeHeartRate(String rangeHeartRate) {
        this.rangeHeartRate = rangeHeartRate;
    }

    public RunHeartRateData getStRunHeartRateData() {
        return stRunHeartRateData;
    }

    public void setStRunHeartRateData(RunHeartRateData stRunHeartRateData) {
        this.stRunHeartRateData = stRunHeartRateData;
    }

    public RunStepFreruencyData getStRunStepFreruencyData() {
        return stRunStepFreruencyData;
    }

    public void setStRunStepFreruencyData(RunStepFreruencyData stRunStepFreruencyData) {
        this.stRunStepFreruencyData = stRunStepFreruencyData;
    }

    public RunPaceSpeedData getStRunPaceSpeedData() {
        return stRunPaceSpeedData;
    }

    public void setStRunPaceSpeedData(RunPaceSpeedData stRunPaceSpeedData) {
        this.stRunPaceSpeedData = stRunPaceSpeedData;
    }

    /**
     * Compares all seven fields pairwise with JceUtil.equals, nested structs included, and stops
     * at the first mismatch. A null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        RunExtendData t = (RunExtendData) o;
        return (
                JceUtil.equals(this.maxHeartRate, t.maxHeartRate)
                        && JceUtil.equals(this.runType, t.runType)
                        && JceUtil.equals(this.altitude, t.altitude)
                        && JceUtil.equals(this.rangeHeartRate, t.rangeHeartRate)
                        && JceUtil.equals(this.stRunHeartRateData, t.stRunHeartRateData)
                        && JceUtil.equals(this.stRunStepFreruencyData, t.stRunStepFreruencyData)
                        && JceUtil.equals(this.stRunPaceSpeedData, t.stRunPaceSpeedData)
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
     * Object.clone makes a shallow copy: the string and the three nested structs are shared with
     * the original, not duplicated.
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

    /**
     * The three ints are always written; the string and the nested structs are written only when
     * non-null. Example: runType 2, altitude 0, a null rangeHeartRate and no nested data yield
     * tags 0, 1 and 2 only.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.maxHeartRate, 0);
        _os.write(this.runType, 1);
        _os.write(this.altitude, 2);
        if (null != this.rangeHeartRate) {
            _os.write(this.rangeHeartRate, 3);
        }
        if (null != this.stRunHeartRateData) {
            _os.write(this.stRunHeartRateData, 4);
        }
        if (null != this.stRunStepFreruencyData) {
            _os.write(this.stRunStepFreruencyData, 5);
        }
        if (null != this.stRunPaceSpeedData) {
            _os.write(this.stRunPaceSpeedData, 6);
        }
    }

    /**
     * Lazily created templates for readFrom that tell the stream which struct type to decode under
     * tags 4, 5 and 6.
     */
    static RunHeartRateData cache_stRunHeartRateData;
    static RunStepFreruencyData cache_stRunStepFreruencyData;
    static RunPaceSpeedData cache_stRunPaceSpeedData;

    /**
     * Every field is read as optional, with the current int values passed as defaults, so a
     * missing int tag leaves that field unchanged.
     */
    public void readFrom(JceInputStream _is) {
        this.maxHeartRate = _is.read(this.maxHeartRate, 0, false);
        this.runType = _is.read(this.runType, 1, false);
        this.altitude = _is.read(this.altitude, 2, false);
        this.rangeHeartRate = _is.readString(3, false);
        // Each template is created once and then reused by every later readFrom on any instance.
        if (null == cache_stRunHeartRateData) {
            cache_stRunHeartRateData = new RunHeartRateData();
        }
        this.stRunHeartRateData = (RunHeartRateData) _is.read(cache_stRunHeartRateData, 4, false);
        if (null == cache_stRunStepFreruencyData) {
            cache_stRunStepFreruencyData = new RunStepFreruencyData();
        }
        this.stRunStepFreruencyData = (RunStepFreruencyData) _is.read(cache_stRunStepFreruencyData, 5, false);
        if (null == cache_stRunPaceSpeedData) {
            cache_stRunPaceSpeedData = new RunPaceSpeedData();
        }
        this.stRunPaceSpeedData = (RunPaceSpeedData) _is.read(cache_stRunPaceSpeedData, 6, false);
    }

    /**
     * Writes each field with its name at the given indent level, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.maxHeartRate, "maxHeartRate");
        _ds.display(this.runType, "runType");
        _ds.display(this.altitude, "altitude");
        _ds.display(this.rangeHeartRate, "rangeHeartRate");
        _ds.display(this.stRunHeartRateData, "stRunHeartRateData");
        _ds.display(this.stRunStepFreruencyData, "stRunStepFreruencyData");
        _ds.display(this.stRunPaceSpeedData, "stRunPaceSpeedData");
    }

    /**
     * Same fields and order as display but without names. The true flag after every value except
     * the last puts a separator between values.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.maxHeartRate, true);
        _ds.displaySimple(this.runType, true);
        _ds.displaySimple(this.altitude, true);
        _ds.displaySimple(this.rangeHeartRate, true);
        _ds.displaySimple(this.stRunHeartRateData, true);
        _ds.displaySimple(this.stRunStepFreruencyData, true);
        _ds.displaySimple(this.stRunPaceSpeedData, false);
    }
}
