/*
 * Wraps a batch of run-track records for upload as a Jce struct: base info at tag 0, a
 * TRom.RomAccountInfo at tag 1, the list of RunTrackData at tag 2, and the action code at tag 3.
 * writeTo omits null nested fields and always writes eAction. readFrom decodes the same tags and
 * uses static, lazily built templates, shared across instances, to name the nested and element
 * types.
 */
package TRom.run;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommitRunTrackReq extends JceStruct implements Cloneable {

    public RomBaseInfo stRomBaseInfo = null;

    /**
     * The display label "stAccoutInfo" matches this field name, so renaming the field also means
     * changing its getter, setter and display strings.
     */
    public TRom.RomAccountInfo stAccoutInfo = null;

    /**
     * Holds the records to submit; when it is null, tag 2 is left out on write.
     */
    public ArrayList<RunTrackData> vDatas = null;

    /**
     * 默认(0)是新增数据
     * 1表示修改trackid
     */
    public int eAction = 0;

    public String className() {
        return "TRom.run.CommitRunTrackReq";
    }

    public String fullClassName() {
        return "TRom.run.CommitRunTrackReq";
    }

    public CommitRunTrackReq() {
    }

    /**
     * Stores the list by reference, so later changes to the caller's list show up in this request
     * and in what writeTo encodes.
     */
    public CommitRunTrackReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stAccoutInfo, ArrayList<RunTrackData> vDatas, int eAction) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
        this.vDatas = vDatas;
        this.eAction = eAction;
    }

    public RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public TRom.RomAccountInfo getStAccoutInfo() {
        return stAccoutInfo;
    }

    public void setStAccoutInfo(TRom.RomAccountInfo stAccoutInfo) {
        this.stAccoutInfo = stAccoutInfo;
    }

    public ArrayList<RunTrackData> getVDatas() {
        return vDatas;
    }

    public void setVDatas(ArrayList<RunTrackData> vDatas) {
        this.vDatas = vDatas;
    }

    public int getEAction() {
        return eAction;
    }

    public void setEAction(int eAction) {
        this.eAction = eAction;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // A null argument returns false. Otherwise the argument is cast, and all four fields are
        // compared with JceUtil.equals, including the record list.
        CommitRunTrackReq t = (CommitRunTrackReq) o;
        return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(this.stAccoutInfo, t.stAccoutInfo) && JceUtil.equals(this.vDatas, t.vDatas) && JceUtil.equals(this.eAction, t.eAction));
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
     * Shallow copy: the clone shares the same vDatas list, so adding a record through one copy
     * changes the other.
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
     * Only eAction is written unconditionally, so when every other field is null the stream holds
     * just tag 3.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.stRomBaseInfo) {
            _os.write(this.stRomBaseInfo, 0);
        }
        if (null != this.stAccoutInfo) {
            _os.write(this.stAccoutInfo, 1);
        }
        if (null != this.vDatas) {
            _os.write(this.vDatas, 2);
        }
        _os.write(this.eAction, 3);
    }

    static RomBaseInfo stRomBaseInfoCache;

    static TRom.RomAccountInfo stAccoutInfoCache;

    /**
     * Template list holding a single RunTrackData. It is static, so it lives as long as the class.
     */
    static ArrayList<RunTrackData> vDatasCache;

    static int eActionCache;

    /**
     * Reads tags 0 to 3 in order, each optional. eAction is handed its current value, 0 on a fresh
     * object, as the read's default.
     */
    public void readFrom(JceInputStream _is) {
        if (stRomBaseInfoCache == null) {
            stRomBaseInfoCache = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(stRomBaseInfoCache, 0, false);
        if (stAccoutInfoCache == null) {
            stAccoutInfoCache = new TRom.RomAccountInfo();
        }
        this.stAccoutInfo = (TRom.RomAccountInfo) _is.read(stAccoutInfoCache, 1, false);
        if (vDatasCache == null) {
            // a sample element tells the reader the element type
            vDatasCache = new ArrayList<RunTrackData>();
            RunTrackData item = new RunTrackData();
            vDatasCache.add(item);
        }
        this.vDatas = (ArrayList<RunTrackData>) _is.read(vDatasCache, 2, false);
        this.eAction = _is.read(this.eAction, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stAccoutInfo, "stAccoutInfo");
        _ds.display(this.vDatas, "vDatas");
        _ds.display(this.eAction, "eAction");
    }

    /**
     * The trailing boolean is false only for eAction, the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.stAccoutInfo, true);
        _ds.displaySimple(this.vDatas, true);
        _ds.displaySimple(this.eAction, false);
    }
}
