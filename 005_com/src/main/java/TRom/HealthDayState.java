/*
 * Holds one device's health record for a single day (steps, heart rate, sleep and sedentary
 * entries) and converts it to and from the JCE tagged binary format. writeTo emits the fields
 * under tags 0 to 5, and readFrom reads the same tags back, so the tag numbers in the two methods
 * must stay in step. Nested records are decoded through static prototype objects that are created
 * on the first read and shared by every instance. equals compares all six fields, while hashCode
 * gives 0 for any instance.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 健康数据记录
 */
public final class HealthDayState extends JceStruct implements Cloneable {

    /**
     * Written under tag 0 only when non-null; the default constructor sets it to the empty string,
     * so a fresh record still writes this tag.
     */
    public String sMacId;                   // mac地址
    public long lDay;                       // 日期
    public StepDayState stStepState;        // 单日记步记录
    public HeartRateDayState stRateState;   // 单日的心率记录
    public SleepDayState stSleepState;      // 单日的睡眠记录
    /**
     * Tag 5. Null means the tag is left out on write; an empty list is still written.
     */
    public ArrayList<SedentaryData> sedentaryDatas;  // 单日的久坐记录

    /**
     * With an empty MAC string and day 0, a fresh instance writes tags 0 and 1, and the four
     * nested tags are omitted.
     */
    public HealthDayState() {
        sMacId = "";
        lDay = 0L;
        stStepState = null;
        stRateState = null;
        stSleepState = null;
        sedentaryDatas = null;
    }

    /**
     * Stores the given references as they are, so the nested records and the list stay shared with
     * the caller.
     */
    public HealthDayState(String sMacId, long lDay, StepDayState stStepState, HeartRateDayState stRateState, SleepDayState stSleepState, ArrayList<SedentaryData> sedentaryDatas) {
        this.sMacId = sMacId;
        this.lDay = lDay;
        this.stStepState = stStepState;
        this.stRateState = stRateState;
        this.stSleepState = stSleepState;
        this.sedentaryDatas = sedentaryDatas;
    }

    /**
     * Object.clone gives a shallow copy, so the nested records and the sedentary list are shared
     * with the original, and editing a nested field through the copy changes the original too. The
     * class implements Cloneable, so the catch branch is not expected to run; if it did, the
     * method would return null with assertions disabled.
     */
    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return copy;
    }

    public String getSMacId() {
        return this.sMacId;
    }

    public void setSMacId(String sMacId) {
        this.sMacId = sMacId;
    }

    public long getLDay() {
        return this.lDay;
    }

    public void setLDay(long lDay) {
        this.lDay = lDay;
    }

    public StepDayState getStStepState() {
        return stStepState;
    }

    public void setStStepState(StepDayState stStepState) {
        this.stStepState = stStepState;
    }

    public HeartRateDayState getStRateState() {
        return stRateState;
    }

    public void setStRateState(HeartRateDayState stRateState) {
        this.stRateState = stRateState;
    }

    public SleepDayState getStSleepState() {
        return stSleepState;
    }

    public void setStSleepState(SleepDayState stSleepState) {
        this.stSleepState = stSleepState;
    }

    public ArrayList<SedentaryData> getSedentaryDatas() {
        return sedentaryDatas;
    }

    public void setSedentaryDatas(ArrayList<SedentaryData> sedentaryDatas) {
        this.sedentaryDatas = sedentaryDatas;
    }


    /**
     * Writes in ascending tag order. lDay is a primitive and is always written. Each reference
     * field is skipped when null, so its tag is absent from the stream.
     */
    public void writeTo(JceOutputStream jceos) {
        if(this.sMacId != null) {
            jceos.write(this.sMacId, 0);
        }

        jceos.write(this.lDay, 1);

        if(this.stStepState != null) {
            jceos.write(this.stStepState, 2);
        }

        if(this.stRateState != null) {
            jceos.write(this.stRateState, 3);
        }

        if(this.stSleepState != null) {
            jceos.write(this.stSleepState, 4);
        }

        if (this.sedentaryDatas != null) {
            jceos.write(this.sedentaryDatas, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        // Every tag is read with the required flag false, so a stream that lacks a tag does not
        // stop the read here.
        this.sMacId = jceis.readString(0, false);
        // The current lDay is passed as the fallback value, so when tag 1 is missing the field
        // keeps its value, which is 0 on a fresh instance.
        this.lDay = jceis.read(this.lDay, 1, false);
        // The static prototype is built once, on the first read, and it tells the stream which
        // struct type to decode for tag 2. Later reads reuse it.
        if(null == cache_stStepState) {
            cache_stStepState = new StepDayState();
        }
        this.stStepState = ((StepDayState) jceis.read(cache_stStepState, 2, false));

        if(null == cache_stRateState) {
            cache_stRateState = new HeartRateDayState();
        }
        this.stRateState = ((HeartRateDayState) jceis.read(cache_stRateState, 3, false));

        if(null == cache_stSleepState) {
            cache_stSleepState = new SleepDayState();
        }
        this.stSleepState = ((SleepDayState) jceis.read(cache_stSleepState, 4, false));

        // The one-element list gives the stream the element type for tag 5. The prototype element
        // is a template only and is not the decoded result.
        if (null == cache_sedentaryDatas) {
            cache_sedentaryDatas = new ArrayList<SedentaryData>();
            SedentaryData v = new SedentaryData();
            cache_sedentaryDatas.add(v);
        }
        this.sedentaryDatas = ((ArrayList) jceis.read(cache_sedentaryDatas, 5, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
        jceDisplayer.display(this.sMacId, "sMacId");
        jceDisplayer.display(this.lDay, "lDay");
        jceDisplayer.display(this.stStepState, "stStepState");
        jceDisplayer.display(this.stRateState, "stRateState");
        jceDisplayer.display(this.stSleepState, "stSleepState");
        jceDisplayer.display(this.sedentaryDatas, "sedentaryDatas");
    }

    /**
     * The compact form writes values without names. Every field passes true except the last, which
     * passes false, so no separator follows the final value.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
        jceDisplayer.displaySimple(this.sMacId, true);
        jceDisplayer.displaySimple(this.lDay, true);
        jceDisplayer.displaySimple(this.stStepState, true);
        jceDisplayer.displaySimple(this.stRateState, true);
        jceDisplayer.displaySimple(this.stSleepState, true);
        jceDisplayer.displaySimple(this.sedentaryDatas, false);
    }

    @Override
    public boolean equals(Object other){
        // Compares field by field with JceUtil.equals. The result is true only when all six pairs
        // match, and a null argument gives false.
        if (other != null){
            HealthDayState o = (HealthDayState) other;
            return JceUtil.equals(this.sMacId,o.sMacId) &&
                    JceUtil.equals(this.lDay,o.lDay) &&
                    JceUtil.equals(this.stStepState,o.stStepState) &&
                    JceUtil.equals(this.stRateState,o.stRateState) &&
                    JceUtil.equals(this.stSleepState,o.stSleepState) &&
                    JceUtil.equals(this.sedentaryDatas,o.sedentaryDatas);
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Both name methods return the package-qualified name.
     */
    public String className() {
        return "TRom.HealthDayState";
    }

    public String fullClassName() {
        return "TRom.HealthDayState";
    }

    /**
     * Decode prototypes filled in lazily by readFrom and shared by all instances of this class.
     */
    static StepDayState cache_stStepState;
    static HeartRateDayState cache_stRateState;
    static SleepDayState cache_stSleepState;
    static ArrayList<SedentaryData> cache_sedentaryDatas;

}
