/*
 * Pairs an int result code with an optional FitSportCollect and encodes them under JCE tags 0 and
 * 1. The nested summary is written only when it is present. On reading, it is decoded against a
 * template object that is shared by the whole class.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetFitSportCollectRsp extends JceStruct implements
        Cloneable {

    public String className() {
        return "solvira.GetFitSportCollectRsp";
    }

    public String fullClassName() {
        return "solvira.GetFitSportCollectRsp";
    }

    public GetFitSportCollectRsp() {
    }

    public int ret = 0; //返回值

    public FitSportCollect collect = null; //运动数据汇总信息

    public GetFitSportCollectRsp(int ret, FitSportCollect collect) {
        this.ret = ret;
        this.collect = collect;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public FitSportCollect getCollect() {
        return collect;
    }

    public void setCollect(FitSportCollect collect) {
        this.collect = collect;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // Null gives false and other types fail the cast; otherwise the objects are equal when
        // both ret and collect match under JceUtil.equals.
        GetFitSportCollectRsp t = (GetFitSportCollectRsp) o;
        return (JceUtil.equals(this.ret, t.ret))
                && (JceUtil.equals(this.collect, t.collect));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        // Object.clone is shallow, so the copy and the original share the same FitSportCollect
        // object, and changing its fields through one is visible through the other.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }

    /**
     * A null collect is not rejected; tag 1 is simply left out, and the encoded form then holds
     * ret alone.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        if (null != this.collect) {
            _os.write(this.collect, 1);
        }
    }

    /**
     * This FitSportCollect is static and created on the first readFrom, then shared by every
     * instance as the object passed to the stream for tag 1.
     */
    static FitSportCollect cache_collect;

    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
        if (cache_collect == null) {
            cache_collect = new FitSportCollect();
        }
        this.collect = (FitSportCollect) _is.read(cache_collect, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.collect, "collect");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.collect, false);
    }

}
