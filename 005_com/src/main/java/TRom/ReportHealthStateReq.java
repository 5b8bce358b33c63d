/*
 * Request body for reporting health data: base info, account info, a list of day records and a
 * total-step record, under JCE tags 0 to 3. Every field is a reference, so writeTo omits each null
 * field, and a default-built request writes no tags at all. readFrom decodes with static
 * prototypes. The list prototype holds one HealthDayState, so each element of tag 2 is decoded as
 * a HealthDayState with its own tags 0 to 5.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 汇报健康数据
 */
public final class ReportHealthStateReq extends JceStruct implements Cloneable {

    public RomBaseInfo stRomBaseInfo;               // 基本信息
    public RomAccountInfo stRomAccountInfo;         // 账号信息
    public ArrayList<HealthDayState> vtHealthStates;// 数据记录, 可以是多天
    public TotalStepRecord stTotalStep;             // 总步数记录

    /**
     * All four fields start null, so nothing is written until the caller sets them.
     */
    public ReportHealthStateReq() {
        stRomBaseInfo = null;
        stRomAccountInfo = null;
        vtHealthStates = null;
        stTotalStep = null;

    }
    /**
     * Stores the references directly. The day list stays the caller's list.
     */
    public ReportHealthStateReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, ArrayList<HealthDayState> vtHealthStates, TotalStepRecord stTotalStep) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.vtHealthStates = vtHealthStates;
        this.stTotalStep = stTotalStep;
    }


    /**
     * Shallow copy: the day list and the nested records are shared, so adding a day to the copy's
     * list also adds it to the original's list.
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

    /**
     * Ascending tags, each guarded by a null check. A request with only vtHealthStates set writes
     * tag 2 alone.
     */
    public void writeTo(JceOutputStream jceos) {
        if (stRomBaseInfo != null){
            jceos.write(this.stRomBaseInfo, 0);
        }

        if (stRomAccountInfo != null) {
            jceos.write(this.stRomAccountInfo, 1);
        }

        if (vtHealthStates != null) {
            jceos.write(this.vtHealthStates, 2);
        }

        if (stTotalStep != null) {
            jceos.write(this.stTotalStep, 3);
        }
    }

    public void readFrom(JceInputStream jceis) {
        // Each prototype is created once, on the first read, and tells the stream which struct
        // type to decode for its tag. All tags are optional.
        if(null == cache_stRomBaseInfo) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = ((RomBaseInfo) jceis.read(cache_stRomBaseInfo, 0, false));

        if(null == cache_stRomAccountInfo) {
            cache_stRomAccountInfo = new RomAccountInfo();
        }
        this.stRomAccountInfo = ((RomAccountInfo) jceis.read(cache_stRomAccountInfo, 1, false));

        // One empty HealthDayState sets the element type for the list under tag 2. It is a
        // template and not part of the result.
        if (null == cache_vtHealthStates) {
            cache_vtHealthStates = new ArrayList();
            HealthDayState state = new HealthDayState();
            cache_vtHealthStates.add(state);
        }
        // Raw ArrayList cast. Its elements are HealthDayState, as set by the prototype's element
        // type.
        this.vtHealthStates = ((ArrayList) jceis.read(cache_vtHealthStates, 2, false));

        if (cache_stTotalStep == null) {
            cache_stTotalStep = new TotalStepRecord();
        }
        this.stTotalStep = ((TotalStepRecord) jceis.read(cache_stTotalStep, 3, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.stRomBaseInfo, "stRomBaseInfo");
        displayer.display(this.stRomAccountInfo, "stRomAccountInfo");
        displayer.display(this.vtHealthStates, "vtHealthStates");
        displayer.display(this.stTotalStep, "stTotalStep");
    }

    /**
     * Compact form in tag order. Only the last field passes false, so no separator follows it.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.stRomBaseInfo, true);
        displayer.displaySimple(this.stRomAccountInfo, true);
        displayer.displaySimple(this.vtHealthStates, true);
        displayer.displaySimple(this.stTotalStep, false);
    }

    @Override
    public boolean equals(Object other){
        // Compares all four fields with JceUtil.equals. A null argument gives false.
        if (other != null){
            ReportHealthStateReq o = (ReportHealthStateReq) other;
            return JceUtil.equals(this.stRomBaseInfo,o.stRomBaseInfo) &&
                    JceUtil.equals(this.stRomAccountInfo,o.stRomAccountInfo) &&
                    JceUtil.equals(this.vtHealthStates,o.vtHealthStates) &&
                    JceUtil.equals(this.stTotalStep,o.stTotalStep);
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

    public String className() {
        return "TRom.ReportHealthStateReq";
    }

    public String fullClassName() {
        return "TRom.ReportHealthStateReq";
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

    public ArrayList<HealthDayState> getVtHealthStates() {
        return vtHealthStates;
    }

    public void setVtHealthStates(ArrayList<HealthDayState> vtHealthStates) {
        this.vtHealthStates = vtHealthStates;
    }

    public TotalStepRecord getStTotalStep() {
        return stTotalStep;
    }

    public void setStTotalStep(TotalStepRecord stTotalStep) {
        this.stTotalStep = stTotalStep;
    }

    /**
     * Decode prototypes shared by every instance and filled in lazily by readFrom.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;
    static ArrayList<HealthDayState> cache_vtHealthStates;
    static TotalStepRecord cache_stTotalStep;

}
