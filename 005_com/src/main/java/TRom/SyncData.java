package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One raw sample to commit: device id, start and end time, data source, serialised content.
 */
public final class SyncData extends JceStruct implements Cloneable {
    public String sDeviceId = "";
    public long lStartTime = 0L;
    public long lEndTime = 0L;
    public int iDataSource = 0;
    public byte[] vContent = null;

    static byte[] cache_vContent;

    public SyncData() {
    }

    public SyncData(String sDeviceId, long lStartTime, long lEndTime, int iDataSource, byte[] vContent) {
        this.sDeviceId = sDeviceId;
        this.lStartTime = lStartTime;
        this.lEndTime = lEndTime;
        this.iDataSource = iDataSource;
        this.vContent = vContent;
    }

    public void writeTo(JceOutputStream jceos) {
        if (sDeviceId != null) {
            jceos.write(sDeviceId, 0);
        }
        jceos.write(lStartTime, 1);
        jceos.write(lEndTime, 2);
        jceos.write(iDataSource, 3);
        if (vContent != null) {
            jceos.write(vContent, 4);
        }
    }

    public void readFrom(JceInputStream jceis) {
        sDeviceId = jceis.readString(0, false);
        lStartTime = jceis.read(lStartTime, 1, false);
        lEndTime = jceis.read(lEndTime, 2, false);
        iDataSource = jceis.read(iDataSource, 3, false);
        if (cache_vContent == null) {
            cache_vContent = new byte[1];
        }
        vContent = jceis.read(cache_vContent, 4, false);
    }
}
