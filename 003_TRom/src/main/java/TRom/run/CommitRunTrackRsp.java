/*
 * Returns the outcome of a run-track commit as a Jce struct: an overall code at tag 0 and a list
 * of per-record CommitRunTrackRspItem results at tag 1. writeTo always writes the code and writes
 * the list only when it is non-null. readFrom reads both tags as optional and names the element
 * type with a static one-element list built on first use.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 回包
 */
public final class CommitRunTrackRsp extends JceStruct implements Cloneable {

    /**
     * 返回(参考 公共包返回码 RetCode)
     */
    public int iRetCode = 0;

    /**
     * 上报结果
     */
    public ArrayList<CommitRunTrackRspItem> vRsp = null;

    public String className() {
        return "TRom.run.CommitRunTrackRsp";
    }

    public String fullClassName() {
        return "TRom.run.CommitRunTrackRsp";
    }

    public CommitRunTrackRsp() {
    }

    /**
     * Keeps the list reference as given, so the caller and this response share it.
     */
    public CommitRunTrackRsp(int iRetCode, ArrayList<CommitRunTrackRspItem> vRsp) {
        this.iRetCode = iRetCode;
        this.vRsp = vRsp;
    }

    public int getIRetCode() {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public ArrayList<CommitRunTrackRspItem> getVRsp() {
        return vRsp;
    }

    public void setVRsp(ArrayList<CommitRunTrackRspItem> vRsp) {
        this.vRsp = vRsp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // A null argument returns false; otherwise the code and the result list are compared with
        // JceUtil.equals.
        CommitRunTrackRsp t = (CommitRunTrackRsp) o;
        return (JceUtil.equals(this.iRetCode, t.iRetCode) && JceUtil.equals(this.vRsp, t.vRsp));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: the vRsp list and its items are shared with the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * An empty list is still written, because only null skips tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRetCode, 0);
        if (null != this.vRsp) {
            _os.write(this.vRsp, 1);
        }
    }

    /**
     * Shared by every instance and created only once, on the first readFrom.
     */
    static ArrayList<CommitRunTrackRspItem> vRspCache;

    /**
     * iRetCode is passed its current value as the read's default, which is 0 on a fresh object.
     */
    public void readFrom(JceInputStream _is) {
        this.iRetCode = _is.read(this.iRetCode, 0, false);
        if (vRspCache == null) {
            // a sample element tells the reader the element type
            vRspCache = new ArrayList<CommitRunTrackRspItem>();
            CommitRunTrackRspItem item = new CommitRunTrackRspItem();
            vRspCache.add(item);
        }
        this.vRsp = (ArrayList<CommitRunTrackRspItem>) _is.read(vRspCache, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRetCode, "iRetCode");
        _ds.display(this.vRsp, "vRsp");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRetCode, true);
        _ds.displaySimple(this.vRsp, false);
    }
}
