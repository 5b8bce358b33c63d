/*
 * Builds a paged medal-list request. It carries base info and account info at tags 0 and 1, and
 * three numbers at tags 2 to 4: batch size, timestamp and order. writeTo emits the two structs
 * only when they are set but always emits the three numbers. readFrom reads all five fields back
 * in the same tag order, using static struct templates that every instance shares. equals compares
 * all five fields, and the display methods print them in tag order.
 */
package TRom.run;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserMedalListReq extends JceStruct implements Cloneable {

    public GetUserMedalListReq() {
    }

    /**
     * Every argument overwrites its field, including iBatchSize, so the default of 10 applies only
     * to the no-argument constructor.
     */
    public GetUserMedalListReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo, long iBatchSize, long lTimeStamp, int iOrder) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
        this.iBatchSize = iBatchSize;
        this.lTimeStamp = lTimeStamp;
        this.iOrder = iOrder;
    }

    public String className() {
        return "TRom.run.GetUserMedalListReq";
    }

    public String fullClassName() {
        return "TRom.run.GetUserMedalListReq";
    }

    /**
     * 平台基本信息
     */
    public RomBaseInfo stRomBaseInfo = null;

    public RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    /**
     * 平台用户信息
     */
    public RomAccountInfo stAccoutInfo = null;

    public RomAccountInfo getStAccoutInfo() {
        return stAccoutInfo;
    }

    public void setStAccoutInfo(RomAccountInfo stAccoutInfo) {
        this.stAccoutInfo = stAccoutInfo;
    }

    /**
     * 期望拉取的数量，默认10个
     */
    public long iBatchSize = 10L;

    public long getIBatchSize() {
        return iBatchSize;
    }

    public void setIBatchSize(long iBatchSize) {
        this.iBatchSize = iBatchSize;
    }

    public long lTimeStamp = 0L;

    public long getLTimeStamp() {
        return lTimeStamp;
    }

    public void setLTimeStamp(long lTimeStamp) {
        this.lTimeStamp = lTimeStamp;
    }

    public int iOrder = 0;

    public int getIOrder() {
        return iOrder;
    }

    public void setIOrder(int iOrder) {
        this.iOrder = iOrder;
    }

    /**
     * All five fields must match through JceUtil.equals; a null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        GetUserMedalListReq t = (GetUserMedalListReq) o;
        return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo))
                && (JceUtil.equals(this.stAccoutInfo, t.stAccoutInfo))
                && (JceUtil.equals(this.iBatchSize, t.iBatchSize))
                && (JceUtil.equals(this.lTimeStamp, t.lTimeStamp))
                && (JceUtil.equals(this.iOrder, t.iOrder));
    }

    /**
     * Prints a stack trace on every call and always returns 0.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * super.clone supplies the copy; o is returned as null only when that throws and assertions
     * are disabled.
     */
    @Override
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
     * Together with cache_stAccoutInfo, these are created lazily in readFrom and shared by every
     * instance as decode templates for tags 0 and 1.
     */
    static RomBaseInfo cache_stRomBaseInfo;

    static RomAccountInfo cache_stAccoutInfo;

    /**
     * The three numbers are primitives and are always written. For example, a no-argument object
     * given only account info writes tag 1, then tag 2 as 10, tag 3 as 0 and tag 4 as 0, with tag
     * 0 left out.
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
        _os.write(iOrder, 4);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_stRomBaseInfo) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);

        if (null == cache_stAccoutInfo) {
            cache_stAccoutInfo = new RomAccountInfo();
        }
        this.stAccoutInfo = (RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);

        // The current value is the fallback when tag 2 is missing, so a fresh object that reads a
        // stream without tag 2 keeps the batch size of 10.
        this.iBatchSize = _is.read(iBatchSize, 2, false);

        this.lTimeStamp = _is.read(lTimeStamp, 3, false);

        // Like the other numeric reads, an absent tag 4 leaves iOrder as it was, which is 0 on a
        // new object.
        this.iOrder = _is.read(iOrder, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stAccoutInfo, "stAccoutInfo");
        _ds.display(iBatchSize, "iBatchSize");
        _ds.display(lTimeStamp, "lTimeStamp");
        _ds.display(iOrder, "iOrder");
    }

    /**
     * The second argument is true for the first four fields and false only for iOrder, the last
     * one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stAccoutInfo, true);
        _ds.displaySimple(iBatchSize, true);
        _ds.displaySimple(lTimeStamp, true);
        _ds.displaySimple(iOrder, false);
    }
}
