package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One point of a heart-rate training session: time, heart rate, zone, status.
 */
public final class HeartratePoint extends JceStruct implements Cloneable {
    public long time = 0L;
    public int heartrate = 0;
    public int zone = 0;
    public int status = 0;

    public HeartratePoint() {
    }

    public HeartratePoint(long time, int heartrate, int zone, int status) {
        this.time = time;
        this.heartrate = heartrate;
        this.zone = zone;
        this.status = status;
    }

    public void writeTo(JceOutputStream jceos) {
        jceos.write(time, 0);
        jceos.write(heartrate, 1);
        jceos.write(zone, 2);
        jceos.write(status, 3);
    }

    public void readFrom(JceInputStream jceis) {
        time = jceis.read(time, 0, false);
        heartrate = jceis.read(heartrate, 1, false);
        zone = jceis.read(zone, 2, false);
        status = jceis.read(status, 3, false);
    }
}
