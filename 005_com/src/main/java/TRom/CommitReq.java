package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * "healthprx" commit request: phone ROM info, account, the per-type sample lists.
 */
public final class CommitReq extends JceStruct implements Cloneable {
    public RomBaseInfo stRomBaseInfo = null;
    public RomAccountInfo stAccountInfo = null;
    public ArrayList<SyncDataCommitReq> vtReqs = null;

    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stAccountInfo;
    static ArrayList<SyncDataCommitReq> cache_vtReqs;

    public CommitReq() {
    }

    public CommitReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccountInfo, ArrayList<SyncDataCommitReq> vtReqs) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccountInfo = stAccountInfo;
        this.vtReqs = vtReqs;
    }

    public void writeTo(JceOutputStream jceos) {
        if (stRomBaseInfo != null) {
            jceos.write(stRomBaseInfo, 0);
        }
        if (stAccountInfo != null) {
            jceos.write(stAccountInfo, 1);
        }
        if (vtReqs != null) {
            jceos.write(vtReqs, 2);
        }
    }

    public void readFrom(JceInputStream jceis) {
        if (cache_stRomBaseInfo == null) {
            cache_stRomBaseInfo = new RomBaseInfo();
            cache_stAccountInfo = new RomAccountInfo();
            cache_vtReqs = new ArrayList<SyncDataCommitReq>();
            cache_vtReqs.add(new SyncDataCommitReq());
        }
        stRomBaseInfo = (RomBaseInfo) jceis.read(cache_stRomBaseInfo, 0, false);
        stAccountInfo = (RomAccountInfo) jceis.read(cache_stAccountInfo, 1, false);
        vtReqs = (ArrayList<SyncDataCommitReq>) jceis.read(cache_vtReqs, 2, false);
    }
}
