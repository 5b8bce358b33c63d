/*
 * Holds the reply to a run track list query: a return code, the timestamp of the last record
 * returned, a list of SimpleRunTrack summaries and a remaining change count. writeTo serialises
 * these as JCE tags 0 to 3, and readFrom reads the same tags in the same order. Only the list can
 * be left out, which happens when it is null. The display methods output the four fields in the
 * same order for logs.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetRunTrackListRsp extends JceStruct
        implements Cloneable {
    /**
     * 返回码
     * 0: 无错误
     * -1: 内部错误
     * -2: 没有新的记录
     * -3: 返回TRom类型的错误码，查看iRomRetCode
     */
    public int iRetCode = 0;
    /**
     * 本次查询的记录中最后一条的时间戳，如果没有返回之前的timestamp
     */
    public long lLastTimeStamp = 0l;
    /**
     * The summaries for this page; null until set or decoded, and while null, tag 2 is absent from
     * the output.
     */
    public ArrayList<TRom.SimpleRunTrack> vDatas = null;
    /**
     * 本次查询的记录中最后一次修改后余下的修改次数
     */
    public int iChangeRemains = 0;

    public String className() {
        return "TRom.GetRunTrackListRsp";
    }

    public String fullClassName() {
        return "TRom.GetRunTrackListRsp";
    }

    public GetRunTrackListRsp() {

    }

    public GetRunTrackListRsp(int iRetCode, long lLastTimeStamp, ArrayList<TRom.SimpleRunTrack> vDatas, int iChangeRemains) {
        this.iRetCode = iRetCode;
        this.lLastTimeStamp = lLastTimeStamp;
        this.vDatas = vDatas;
        this.iChangeRemains = iChangeRemains;
    }

    public int getIRetCode() {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public long getLLastTimeStamp() {
        return lLastTimeStamp;
    }

    public void setLLastTimeStamp(long lLastTimeStamp) {
        this.lLastTimeStamp = lLastTimeStamp;
    }

    public ArrayList<TRom.SimpleRunTrack> getVDatas() {
        return vDatas;
    }

    public void setVDatas(ArrayList<TRom.SimpleRunTrack> vDatas) {
        this.vDatas = vDatas;
    }

    public int getIChangeRemains() {
        return iChangeRemains;
    }

    public void setIChangeRemains(int iChangeRemains) {
        this.iChangeRemains = iChangeRemains;
    }

    /**
     * Compares all four fields through JceUtil, including the summary list.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        TRom.GetRunTrackListRsp t = (TRom.GetRunTrackListRsp) o;
        return (JceUtil.equals(iRetCode, t.iRetCode))
                && (JceUtil.equals(lLastTimeStamp, t.lLastTimeStamp))
                && (JceUtil.equals(vDatas, t.vDatas))
                && (JceUtil.equals(iChangeRemains, t.iChangeRemains));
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
            assert false; // impossible
        }
        return o;
    }

    /**
     * iChangeRemains is still written as tag 3 even when tag 2 was skipped, because each value
     * carries its own tag.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(iRetCode, 0);
        _os.write(lLastTimeStamp, 1);
        if (null != vDatas) {
            _os.write(vDatas, 2);
        }
        _os.write(iChangeRemains, 3);
    }

    /**
     * A template list shared by all instances and created once on the first decode; its single
     * SimpleRunTrack gives the reader the element type for tag 2.
     */
    static ArrayList<TRom.SimpleRunTrack> cache_vDatas;

    public void readFrom(JceInputStream _is) {
        // Each read is optional; a missing tag returns the value passed in, so fields keep their
        // current values, such as 0 for iRetCode and lLastTimeStamp on a new object.
        this.iRetCode = _is.read(iRetCode, 0, false);
        this.lLastTimeStamp = _is.read(lLastTimeStamp, 1, false);
        if (null == cache_vDatas) {
            cache_vDatas = new ArrayList<TRom.SimpleRunTrack>();
            TRom.SimpleRunTrack _item = new TRom.SimpleRunTrack();
            cache_vDatas.add(_item);
        }
        this.vDatas = (ArrayList<TRom.SimpleRunTrack>) _is.read(cache_vDatas, 2, false);
        this.iChangeRemains = _is.read(iChangeRemains, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRetCode, "iRetCode");
        _ds.display(lLastTimeStamp, "lLastTimeStamp");
        _ds.display(vDatas, "vDatas");
        _ds.display(iChangeRemains, "iChangeRemains");
    }

    /**
     * Only iChangeRemains passes false, which marks it as the last value so no separator follows
     * it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRetCode, true);
        _ds.displaySimple(lLastTimeStamp, true);
        _ds.displaySimple(vDatas, true);
        _ds.displaySimple(iChangeRemains, false);
    }

}
