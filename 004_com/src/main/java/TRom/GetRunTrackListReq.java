/*
 * Builds a request for a page of run track summaries. It carries ROM base info, account info,
 * paging controls (batch size, a timestamp anchor and a sort direction), a flag for hiding deleted
 * tracks, and the client platform. writeTo emits the seven fields under JCE tags 0 to 6 in
 * declaration order and skips the two struct fields when they are null. readFrom reads the same
 * tags, so any new field needs the next free tag in both methods. The constructor and setters only
 * assign values and make no range checks on batch size, order or device type.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRunTrackListReq extends JceStruct
        implements Cloneable {
    /**
     * Sent as tag 0; nothing is written for it while it is null.
     */
    public TRom.RomBaseInfo stRomBaseInfo = null;
    /**
     * The account block, sent as tag 1 and left off the wire while it is null.
     */
    public TRom.RomAccountInfo stAccoutInfo = null;
    /**
     * 批量大小
     */
    public long iBatchSize = 10;
    /**
     * 初始时lTimeStamp = 0, iOrder = 0,表示返回滑动窗口的表头,
     * 如果期望返回表尾, lTimeStamp = 0, iOrder = 1,表示返回滑动窗口的表尾
     * 如果lTimeStam != 0, iOrder 为0，表示根据时间确定最后一条数据，返回滑动窗口时间戳最近的
     * 如果lTimeStam != 0, iOrder 为1，表示根据时间确定最后一条数据，返回滑动窗口时间戳之后的
     */
    public long lTimeStamp = 0l;
    /**
     * 是否过滤掉已删除的轨迹
     */
    public boolean bFilterDeleted = true;
    /**
     * 排序方向
     * 0: 降序
     * 1: 升序
     */
    public int iOrder = 0;

    /**
     * 终端来源 iOS 0 android 1
     */
    public int device_type = 0;

    public String className() {
        return "TRom.GetRunTrackListReq";
    }

    public String fullClassName() {
        return "TRom.GetRunTrackListReq";
    }

    public GetRunTrackListReq() {

    }

    /**
     * The arguments follow tag order 0 to 6; iBatchSize and lTimeStamp are both long, so passing
     * them in swapped order still compiles.
     */
    public GetRunTrackListReq(TRom.RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stAccoutInfo, long iBatchSize, long lTimeStamp, boolean bFilterDeleted, int iOrder, int device_type) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
        this.iBatchSize = iBatchSize;
        this.lTimeStamp = lTimeStamp;
        this.bFilterDeleted = bFilterDeleted;
        this.iOrder = iOrder;
        this.device_type = device_type;
    }

    public TRom.RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(TRom.RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public TRom.RomAccountInfo getStAccoutInfo() {
        return stAccoutInfo;
    }

    public void setStAccoutInfo(TRom.RomAccountInfo stAccoutInfo) {
        this.stAccoutInfo = stAccoutInfo;
    }

    public long getIBatchSize() {
        return iBatchSize;
    }

    public void setIBatchSize(long iBatchSize) {
        this.iBatchSize = iBatchSize;
    }

    public long getLTimeStamp() {
        return lTimeStamp;
    }

    public void setLTimeStamp(long lTimeStamp) {
        this.lTimeStamp = lTimeStamp;
    }

    public boolean getBFilterDeleted() {
        return bFilterDeleted;
    }

    public void setBFilterDeleted(boolean bFilterDeleted) {
        this.bFilterDeleted = bFilterDeleted;
    }

    public int getIOrder() {
        return iOrder;
    }

    public void setIOrder(int iOrder) {
        this.iOrder = iOrder;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    /**
     * All seven fields must match; primitive fields are compared by value through the JceUtil
     * overloads.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        TRom.GetRunTrackListReq t = (TRom.GetRunTrackListReq) o;
        return (JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo))
                && (JceUtil.equals(stAccoutInfo, t.stAccoutInfo))
                && (JceUtil.equals(iBatchSize, t.iBatchSize))
                && (JceUtil.equals(lTimeStamp, t.lTimeStamp))
                && (JceUtil.equals(bFilterDeleted, t.bFilterDeleted))
                && (JceUtil.equals(iOrder, t.iOrder))
                && (JceUtil.equals(device_type, t.device_type));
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
     * Even an untouched request writes tags 2 to 6, since primitives cannot be null: batch size
     * 10, timestamp 0, filter true, order 0 and device type 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != stRomBaseInfo) {
            _os.write(stRomBaseInfo, 0);
        }
        if (null != stAccoutInfo) {
            _os.write(stAccoutInfo, 1);
        }
        _os.write(iBatchSize, 2);
        _os.write(lTimeStamp, 3);
        _os.write(bFilterDeleted, 4);
        _os.write(iOrder, 5);
        _os.write(device_type, 6);
    }

    /**
     * Templates shared across all instances; they are created on the first decode and then reused
     * to tell the reader which struct types tags 0 and 1 hold.
     */
    static TRom.RomBaseInfo cache_stRomBaseInfo;
    static TRom.RomAccountInfo cache_stAccoutInfo;

    public void readFrom(JceInputStream _is) {
        if (null == cache_stRomBaseInfo) {
            cache_stRomBaseInfo = new TRom.RomBaseInfo();
        }
        this.stRomBaseInfo = (TRom.RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        if (null == cache_stAccoutInfo) {
            cache_stAccoutInfo = new TRom.RomAccountInfo();
        }
        this.stAccoutInfo = (TRom.RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);
        // Every tag is optional here, and a missing tag leaves its field at the current value;
        // decoding an empty stream into a new object therefore still gives iBatchSize 10 and
        // bFilterDeleted true.
        this.iBatchSize = _is.read(iBatchSize, 2, false);
        this.lTimeStamp = _is.read(lTimeStamp, 3, false);
        this.bFilterDeleted = _is.read(bFilterDeleted, 4, false);
        this.iOrder = _is.read(iOrder, 5, false);
        this.device_type = _is.read(device_type, 6, false);
    }

    /**
     * Writes each field with its name, at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stAccoutInfo, "stAccoutInfo");
        _ds.display(iBatchSize, "iBatchSize");
        _ds.display(lTimeStamp, "lTimeStamp");
        _ds.display(bFilterDeleted, "bFilterDeleted");
        _ds.display(iOrder, "iOrder");
        _ds.display(device_type, "device_type");
    }

    /**
     * Every field except device_type passes true, so a separator follows it; the last field passes
     * false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stAccoutInfo, true);
        _ds.displaySimple(iBatchSize, true);
        _ds.displaySimple(lTimeStamp, true);
        _ds.displaySimple(bFilterDeleted, true);
        _ds.displaySimple(iOrder, true);
        _ds.displaySimple(device_type, false);
    }

}
