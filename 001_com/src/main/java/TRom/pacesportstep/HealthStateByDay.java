/*
 * Bundles one day's readings for one device id, namely heart-rate state, sleep state and a list of
 * sedentary-time entries, and converts them to and from the JCE tagged binary format. writeTo
 * emits the fields under tags 0 to 4 in declaration order, and readFrom reads the same tags as
 * optional, so the tag numbers in both methods must stay aligned. Static prototype objects,
 * created lazily on the first read and shared by all instances, tell the stream which struct and
 * element types to decode.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 *
 * 每天上传的健康数据
 *
 */
public final class HealthStateByDay extends JceStruct implements Cloneable
{
    public String sMacId = "";
    /**
     *
     * 0 点对应零点整的时间戳
     */
    public long lDay = 0L;
    /**
     * 某天的心率数据
     */
    public HeartRateStateByDay stRateState = null;
    /**
     * 某天的睡眠数据
     */
    public SleepStateByDay stSleepState = null;
    /**
     * 某天时间分割的久坐提醒数据
     */
    public  ArrayList<SedentaryDataPerTime> sedentaryDatas = null;

    public  String className()
    {
        return "TRom.HealthStateByDay";
    }

    public  String fullClassName()
    {
        return "TRom.HealthStateByDay";
    }

    public HealthStateByDay()
    {
    }

    public HealthStateByDay(String sMacId, long lDay, HeartRateStateByDay stRateState, SleepStateByDay stSleepState, ArrayList<SedentaryDataPerTime> sedentaryDatas )
    {
        this.sMacId = sMacId;
        this.lDay = lDay;
        this.stRateState = stRateState;
        this.stSleepState = stSleepState;
        this.sedentaryDatas = sedentaryDatas;
    }

    public String getSMacId()
    {
        return this.sMacId;
    }

    public void setSMacId(String sMacId)
    {
        this.sMacId = sMacId;
    }

    public long getLDay()
    {
        return this.lDay;
    }

    public void setLDay(long lDay)
    {
        this.lDay = lDay;
    }

    public HeartRateStateByDay getStRateState()
    {
        return this.stRateState;
    }

    public void setStRateState(HeartRateStateByDay stRateState)
    {
        this.stRateState = stRateState;
    }

    public SleepStateByDay getStSleepState()
    {
        return this.stSleepState;
    }

    public void setStSleepState(SleepStateByDay stSleepState)
    {
        this.stSleepState = stSleepState;
    }

    public ArrayList<SedentaryDataPerTime> getSedentaryDatas()
    {
        return this.sedentaryDatas;
    }

    public void setSedentaryDatas(ArrayList<SedentaryDataPerTime> sedentaryDatas)
    {
        this.sedentaryDatas = sedentaryDatas;
    }

    /**
     * Compares all five fields through JceUtil.equals, so two records are unequal when any of
     * device id, day, heart-rate, sleep or sedentary data differ.
     */
    public boolean equals(Object o)
    {
        if(o != null) {
            HealthStateByDay day = (HealthStateByDay)o;
            return JceUtil.equals(this.sMacId, day.sMacId) && JceUtil.equals(this.lDay, day.lDay) && JceUtil.equals(this.stRateState, day.stRateState) && JceUtil.equals(this.stSleepState, day.stSleepState)  && JceUtil.equals(this.sedentaryDatas, day.sedentaryDatas) ;
        } else {
            return false;
        }
    }

    /**
     * Always prints a stack trace and returns 0, so all instances share one hash value; equals
     * above still tells them apart.
     */
    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the result of super.clone(); if CloneNotSupportedException is raised, the assert
     * fires only when assertions are enabled, and otherwise null is returned.
     */
    public Object clone()
    {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream stream)
    {
        // Null reference fields are skipped, leaving their tags absent, while the primitive day is
        // always written under tag 1, so a record with every reference null still encodes the day.
        if(this.sMacId != null) {
            stream.write(this.sMacId, 0);
        }

        stream.write(this.lDay, 1);
        if(this.stRateState != null) {
            stream.write(this.stRateState, 2);
        }

        if(this.stSleepState != null) {
            stream.write(this.stSleepState, 3);
        }

        if(this.sedentaryDatas != null) {
            stream.write(this.sedentaryDatas, 4);
        }

    }

    public void readFrom(JceInputStream stream)
    {
        // Every read passes false for the required flag, so a stream lacking a tag, such as one
        // written with a null sleep state, is still accepted.
        this.sMacId = stream.readString(0, false);
        this.lDay = stream.read(this.lDay, 1, false);
        if(cache_stRateState == null) {
            cache_stRateState = new HeartRateStateByDay();
        }

        this.stRateState = (HeartRateStateByDay)stream.read(cache_stRateState, 2, false);
        if(cache_stSleepState == null) {
            cache_stSleepState = new SleepStateByDay();
        }

        this.stSleepState = (SleepStateByDay)stream.read(cache_stSleepState, 3, false);
        // The one-element list is a template telling the stream to build SedentaryDataPerTime
        // elements; it is made once and reused by all later reads.
        if(cache_sedentaryDatas == null) {
            cache_sedentaryDatas = new ArrayList();
            SedentaryDataPerTime time = new SedentaryDataPerTime();
            cache_sedentaryDatas.add(time);
        }

        this.sedentaryDatas = (ArrayList) stream.read(cache_sedentaryDatas, 4, false);
    }

    public  void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.sMacId, "sMacId");
        displayer.display(this.lDay, "lDay");
        displayer.display(this.stRateState, "stRateState");
        displayer.display(this.stSleepState, "stSleepState");
        displayer.display(this.sedentaryDatas, "sedentaryDatas");
    }

    public  void displaySimple(StringBuilder builder, int level)
    {
        // The boolean is false only for the final field, sedentaryDatas, and true for the four
        // before it.
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.sMacId, true);
        displayer.displaySimple(this.lDay, true);
        displayer.displaySimple(this.stRateState, true);
        displayer.displaySimple(this.stSleepState, true);
        displayer.displaySimple(this.sedentaryDatas, false);
    }

    static HeartRateStateByDay cache_stRateState;
    static SleepStateByDay cache_stSleepState;
    static ArrayList<SedentaryDataPerTime> cache_sedentaryDatas;
}
