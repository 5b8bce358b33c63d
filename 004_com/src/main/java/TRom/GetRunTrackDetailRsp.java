/*
 * Holds the reply to a run track detail query: an overall return code plus a list of per-run
 * result items. The data is encoded and decoded with the JCE tagged format. writeTo emits iRetCode
 * under tag 0 and the item list under tag 1, and readFrom reads the same two tags back, so the tag
 * numbers in both methods must stay matched. Each list element is a GetRunTrackDetailRspItem
 * carrying its own code and track data, and display and displaySimple render the same two fields
 * for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetRunTrackDetailRsp extends JceStruct
        implements Cloneable {
    /**
     * 返回码
     * 0: 无错误
     * -1: 内部错误
     * -2: 运动id不存在
     * -3: 返回TRom类型的错误码，查看iRomRetCode
     */
    public int iRetCode = 0;
    /**
     * Holds one entry per run result; it is null until set or decoded, and while null it is left
     * off the wire entirely.
     */
    public ArrayList<TRom.GetRunTrackDetailRspItem> vRsp = null;

    public String className() {
        return "TRom.GetRunTrackDetailRsp";
    }

    public String fullClassName() {
        return "TRom.GetRunTrackDetailRsp";
    }

    public GetRunTrackDetailRsp() {

    }

    public GetRunTrackDetailRsp(int iRetCode, ArrayList<TRom.GetRunTrackDetailRspItem> vRsp) {
        this.iRetCode = iRetCode;
        this.vRsp = vRsp;
    }

    public int getIRetCode() {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public ArrayList<TRom.GetRunTrackDetailRspItem> getVRsp() {
        return vRsp;
    }

    public void setVRsp(ArrayList<TRom.GetRunTrackDetailRspItem> vRsp) {
        this.vRsp = vRsp;
    }

    /**
     * Compares the two fields through JceUtil, so two replies with equal codes and equal item
     * lists count as equal.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        TRom.GetRunTrackDetailRsp t = (TRom.GetRunTrackDetailRsp) o;
        return (JceUtil.equals(iRetCode, t.iRetCode))
                && (JceUtil.equals(vRsp, t.vRsp));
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
     * The tag numbers are the contract with readFrom; iRetCode is always written as tag 0, even
     * when its value is 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(iRetCode, 0);
        if (null != vRsp) {
            _os.write(vRsp, 1);
        }
    }

    /**
     * A template list shared by every instance; it is created on the first readFrom call and
     * reused by every later call.
     */
    static ArrayList<TRom.GetRunTrackDetailRspItem> cache_vRsp;

    public void readFrom(JceInputStream _is) {
        // Passing false as the last argument makes tag 0 optional; if the tag is absent, the
        // current iRetCode comes back unchanged.
        this.iRetCode = _is.read(iRetCode, 0, false);
        // The single sample item gives the reader an element instance, so it knows which struct
        // type each list entry holds.
        if (null == cache_vRsp) {
            cache_vRsp = new ArrayList<TRom.GetRunTrackDetailRspItem>();
            TRom.GetRunTrackDetailRspItem _item = new TRom.GetRunTrackDetailRspItem();
            cache_vRsp.add(_item);
        }
        this.vRsp = (ArrayList<TRom.GetRunTrackDetailRspItem>) _is.read(cache_vRsp, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRetCode, "iRetCode");
        _ds.display(vRsp, "vRsp");
    }

    /**
     * Only the last field passes false, so no separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRetCode, true);
        _ds.displaySimple(vRsp, false);
    }

}
