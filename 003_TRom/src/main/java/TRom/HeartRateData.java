package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Heart rate of one raw sample (value, accuracy, motion type, rate value type), carried as SyncData content.
 */
public final class HeartRateData extends JceStruct implements Cloneable {
    public int iValue = 0;
    public int iAccuracy = 0;
    public int iMotionType = 0;
    public int iRateValueType = 0;

    public HeartRateData() {
    }

    public HeartRateData(int iValue, int iAccuracy, int iMotionType, int iRateValueType) {
        this.iValue = iValue;
        this.iAccuracy = iAccuracy;
        this.iMotionType = iMotionType;
        this.iRateValueType = iRateValueType;
    }

    public void writeTo(JceOutputStream jceos) {
        jceos.write(iValue, 0);
        jceos.write(iAccuracy, 1);
        jceos.write(iMotionType, 2);
        jceos.write(iRateValueType, 3);
    }

    public void readFrom(JceInputStream jceis) {
        iValue = jceis.read(iValue, 0, false);
        iAccuracy = jceis.read(iAccuracy, 1, false);
        iMotionType = jceis.read(iMotionType, 2, false);
        iRateValueType = jceis.read(iRateValueType, 3, false);
    }
}
