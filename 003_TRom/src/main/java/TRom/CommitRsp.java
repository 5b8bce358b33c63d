/*
 * Carries a list of SyncDataCommitRsp replies as a JCE struct: writeTo puts the list under tag 0
 * when it is set, and readFrom decodes tag 0 back into vtList. readFrom uses a shared one-element
 * list to tell the stream which element type to build. equals compares only vtList through
 * JceUtil.equals, and both display methods print that same field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommitRsp extends JceStruct implements Cloneable {

    /**
     * 回复项
     */
    public ArrayList<SyncDataCommitRsp> vtList = null;

    public CommitRsp() {

    }

    public CommitRsp(ArrayList<SyncDataCommitRsp> vtList) {
        this.vtList = vtList;
    }

    
    public String className() {
        return "TRom.CommitRsp";
    }

    
    public String fullClassName() {
        return "TRom.CommitRsp";
    }

    
    public ArrayList<SyncDataCommitRsp> getVtList() {
        return vtList;
    }

    
    public void setVtList(ArrayList<SyncDataCommitRsp> vtList) {
        this.vtList = vtList;
    }

    
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        CommitRsp t = (CommitRsp) o;
        return (JceUtil.equals(this.vtList, t.vtList));
    }

    
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    
    public void writeTo(JceOutputStream _os) {
        if (null != this.vtList) {
            // A null list is left out of the stream entirely rather than written as empty, so a
            // reader finds no tag 0.
            _os.write(this.vtList, 0);
        }
    }

    /**
     * Shared by every instance and built lazily on the first readFrom; its single default
     * SyncDataCommitRsp element serves only as the type prototype for decoding.
     */
    static ArrayList<SyncDataCommitRsp> cache_vtList;

    
    public void readFrom(JceInputStream _is) {
        if (cache_vtList == null) {
            cache_vtList = new ArrayList<SyncDataCommitRsp>();
            SyncDataCommitRsp item = new SyncDataCommitRsp();
            cache_vtList.add(item);
        }
        // The false argument marks tag 0 as optional, matching writeTo, which omits the list when
        // it is null.
        this.vtList = (ArrayList<SyncDataCommitRsp>) _is.read(cache_vtList, 0, false);
    }

    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vtList, "vtList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.vtList, false);
    }

}
