/*
 * Holds one day's heart-rate summary (minimum, maximum, average and resting rates, a list of rate
 * points and an extension byte array) and serialises it with JCE tags 0 to 5. The four int rates
 * are always written, and each is read back with its current value as the fallback. The point list
 * and the extension bytes are written only when non-null. readFrom decodes these two fields
 * through static prototypes that are built on first use and shared across instances.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 单日心率记录
 */
public final class HeartRateDayState extends JceStruct implements Cloneable {

    public int iMinRate;        // 最低心率
    public int iMaxRate;        // 最高心率
    public int iAvgRate;        // 平均心率
    public int iStaticRate;     // 静息心率
    public ArrayList<Integer> vHeartRatePoints;   // 心率点数据
    public byte[] vExtend;      // 扩展字段

    /**
     * All rates start at 0 and both containers at null, so a fresh instance writes only tags 0 to
     * 3.
     */
    public HeartRateDayState() {
        iMinRate = 0;
        iMaxRate = 0;
        iAvgRate = 0;
        iStaticRate = 0;
        vHeartRatePoints = null;
        vExtend = null;
    }

    /**
     * Keeps the given list and array references without copying them.
     */
    public HeartRateDayState(int iMinRate, int iMaxRate, int iAvgRate, int iStaticRate, ArrayList<Integer> vHeartRatePoints, byte[] vExtend) {
        this.iMinRate = iMinRate;
        this.iMaxRate = iMaxRate;
        this.iAvgRate = iAvgRate;
        this.iStaticRate = iStaticRate;
        this.vHeartRatePoints = vHeartRatePoints;
        this.vExtend = vExtend;
    }


    /**
     * Shallow copy: vHeartRatePoints and vExtend are shared with the original, so writing into the
     * copy's byte array changes the original too.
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
     * Example: min 55, max 120, avg 72 and rest 60 with a null list and null extension write four
     * int tags and nothing under tags 4 and 5.
     */
    public void writeTo(JceOutputStream jceos) {
        jceos.write(this.iMinRate, 0);
        jceos.write(this.iMaxRate, 1);
        jceos.write(this.iAvgRate, 2);
        jceos.write(this.iStaticRate, 3);
        if (vHeartRatePoints != null){
            jceos.write(this.vHeartRatePoints, 4);
        }
        if (vExtend != null){
            jceos.write(this.vExtend, 5);
        }
    }

    public void readFrom(JceInputStream jceis) {
        // Each int read passes the field's current value as the fallback, so a missing tag leaves
        // that rate unchanged.
        this.iMinRate = jceis.read(iMinRate, 0, false);
        this.iMaxRate = jceis.read(iMaxRate, 1, false);
        this.iAvgRate = jceis.read(iAvgRate, 2, false);
        this.iStaticRate = jceis.read(iStaticRate, 3, false);

        // The one-element Integer list marks tag 4 as a list of integers. Its single 0 is a
        // template only.
        if (cache_vHeartRatePoints == null) {
            cache_vHeartRatePoints = new ArrayList();
            Integer point = 0;
            cache_vHeartRatePoints.add(point);
        }
        this.vHeartRatePoints = (ArrayList) jceis.read(cache_vHeartRatePoints, 4, false);

        // The one-byte array marks tag 5 as a byte array. Its content serves only as a template.
        if (cache_vExtend == null) {
            cache_vExtend = new byte[1];
            byte[] val = cache_vExtend;
            val[0] = 0;
        }
        this.vExtend = (byte[]) jceis.read(cache_vExtend, 5, false);

    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iMinRate, "iMinRate");
        displayer.display(this.iMaxRate, "iMaxRate");
        displayer.display(this.iAvgRate, "iAvgRate");
        displayer.display(this.iStaticRate, "iStaticRate");
        displayer.display(this.vHeartRatePoints, "vHeartRatePoints");
        displayer.display(this.vExtend, "vExtend");
    }

    /**
     * Compact form in tag order. Only the last field passes false, so no separator follows it.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.iMinRate, true);
        displayer.displaySimple(this.iMaxRate, true);
        displayer.displaySimple(this.iAvgRate, true);
        displayer.displaySimple(this.iStaticRate, true);
        displayer.displaySimple(this.vHeartRatePoints, true);
        displayer.displaySimple(this.vExtend, false);
    }

    @Override
    public boolean equals(Object other) {
        // True only when all four rates and both containers match under JceUtil.equals. A null
        // argument gives false.
        if (other != null) {
            HeartRateDayState o = (HeartRateDayState) other;
            return JceUtil.equals(this.iMinRate,o.iMinRate) &&
                    JceUtil.equals(this.iMaxRate,o.iMaxRate) &&
                    JceUtil.equals(this.iAvgRate,o.iAvgRate) &&
                    JceUtil.equals(this.iStaticRate,o.iStaticRate) &&
                    JceUtil.equals(this.vHeartRatePoints,o.vHeartRatePoints) &&
                    JceUtil.equals(this.vExtend,o.vExtend);

        } else {
            return false;
        }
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

    /**
     * Both name methods return the package-qualified name.
     */
    public String className() {
        return "TRom.HeartRateDayState";
    }

    public String fullClassName() {
        return "TRom.HeartRateDayState";
    }


    public int getIMinRate() {
        return this.iMinRate;
    }

    public void setIMinRate(int iMinRate) {
        this.iMinRate = iMinRate;
    }

    public int getIMaxRate() {
        return this.iMaxRate;
    }

    public void setIMaxRate(int iMaxRate) {
        this.iMaxRate = iMaxRate;
    }

    public int getIAvgRate() {
        return this.iAvgRate;
    }

    public void setIAvgRate(int iAvgRate) {
        this.iAvgRate = iAvgRate;
    }

    public int getIStaticRate() {
        return this.iStaticRate;
    }

    public void setIStaticRate(int iStaticRate) {
        this.iStaticRate = iStaticRate;
    }

    public ArrayList<Integer> getVHeartRatePoints() {
        return this.vHeartRatePoints;
    }

    public void setVHeartRatePoints(ArrayList<Integer> vHeartRatePoints) {
        this.vHeartRatePoints = vHeartRatePoints;
    }

    public byte[] getVExtend() {
        return this.vExtend;
    }

    public void setVExtend(byte[] vExtend) {
        this.vExtend = vExtend;
    }

    /**
     * Prototypes created lazily by readFrom and reused by every later decode.
     */
    static ArrayList<Integer> cache_vHeartRatePoints;
    static byte[] cache_vExtend;
}
