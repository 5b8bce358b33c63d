package privivo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Extra ride data carried in RideTrack.extend: the altitude, as Jce tag 0.
 */
public final class RideExtendData extends JceStruct {

    public int altitude = 0;

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(altitude, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.altitude = _is.read(this.altitude, 0, false);
    }
}
