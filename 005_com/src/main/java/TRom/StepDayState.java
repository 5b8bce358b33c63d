package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 单日记步记录: distance, steps, target steps, calories, duration, step points, extension.
 */
public final class StepDayState extends JceStruct implements Cloneable {
    public float fDistance = 0;
    public int iSteps = 0;
    public int iTargetSteps = 0;
    public int iCalorie = 0;
    public long lDuration = 0L;
    public ArrayList<Integer> vStepPoints = null;
    public byte[] vExtend = null;

    static ArrayList<Integer> cache_vStepPoints;
    static byte[] cache_vExtend;

    public StepDayState() {
    }

    public StepDayState(float fDistance, int iSteps, int iTargetSteps, int iCalorie, long lDuration,
                        ArrayList<Integer> vStepPoints, byte[] vExtend) {
        this.fDistance = fDistance;
        this.iSteps = iSteps;
        this.iTargetSteps = iTargetSteps;
        this.iCalorie = iCalorie;
        this.lDuration = lDuration;
        this.vStepPoints = vStepPoints;
        this.vExtend = vExtend;
    }

    public float getFDistance() {
        return fDistance;
    }

    public int getISteps() {
        return iSteps;
    }

    public int getITargetSteps() {
        return iTargetSteps;
    }

    public void writeTo(JceOutputStream jceos) {
        jceos.write(fDistance, 0);
        jceos.write(iSteps, 1);
        jceos.write(iTargetSteps, 2);
        jceos.write(iCalorie, 3);
        jceos.write(lDuration, 4);
        if (vStepPoints != null) {
            jceos.write(vStepPoints, 5);
        }
        if (vExtend != null) {
            jceos.write(vExtend, 6);
        }
    }

    public void readFrom(JceInputStream jceis) {
        fDistance = jceis.read(fDistance, 0, false);
        iSteps = jceis.read(iSteps, 1, false);
        iTargetSteps = jceis.read(iTargetSteps, 2, false);
        iCalorie = jceis.read(iCalorie, 3, false);
        lDuration = jceis.read(lDuration, 4, false);
        if (cache_vStepPoints == null) {
            cache_vStepPoints = new ArrayList<Integer>();
            cache_vStepPoints.add(0);
        }
        vStepPoints = (ArrayList<Integer>) jceis.read(cache_vStepPoints, 5, false);
        if (cache_vExtend == null) {
            cache_vExtend = new byte[1];
        }
        vExtend = jceis.read(cache_vExtend, 6, false);
    }
}
