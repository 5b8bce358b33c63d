package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Step count of one raw sample, carried as SyncData content.
 */
public final class StepCounterData extends JceStruct implements Cloneable {
    public int iStep = 0;

    public StepCounterData() {
    }

    public StepCounterData(int iStep) {
        this.iStep = iStep;
    }

    public void writeTo(JceOutputStream jceos) {
        jceos.write(iStep, 0);
    }

    public void readFrom(JceInputStream jceis) {
        iStep = jceis.read(iStep, 0, false);
    }
}
