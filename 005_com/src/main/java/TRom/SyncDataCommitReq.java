package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Samples of one data type to commit (19 steps, 21 heart rate).
 */
public final class SyncDataCommitReq extends JceStruct implements Cloneable {
    public int eType = 0;
    public ArrayList<SyncData> vtDatas = null;

    static ArrayList<SyncData> cache_vtDatas;

    public SyncDataCommitReq() {
    }

    public void setEType(int eType) {
        this.eType = eType;
    }

    public void setVtDatas(ArrayList<SyncData> vtDatas) {
        this.vtDatas = vtDatas;
    }

    public void writeTo(JceOutputStream jceos) {
        jceos.write(eType, 0);
        if (vtDatas != null) {
            jceos.write(vtDatas, 1);
        }
    }

    public void readFrom(JceInputStream jceis) {
        eType = jceis.read(eType, 0, false);
        if (cache_vtDatas == null) {
            cache_vtDatas = new ArrayList<SyncData>();
            cache_vtDatas.add(new SyncData());
        }
        vtDatas = (ArrayList<SyncData>) jceis.read(cache_vtDatas, 1, false);
    }
}
