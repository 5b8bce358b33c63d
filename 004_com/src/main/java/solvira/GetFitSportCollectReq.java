/*
 * Wraps a single long uin as a request struct and serialises it under JCE tag 0, the same tag that
 * readFrom reads back.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *         拉取运动数据汇总
 */
public final class GetFitSportCollectReq extends JceStruct implements
        Cloneable {

    public String className() {
        return "solvira.GetFitSportCollectReq";
    }

    public String fullClassName() {
        return "solvira.GetFitSportCollectReq";
    }

    public GetFitSportCollectReq() {
    }

    public long uin = 0; //第0个元素

    public GetFitSportCollectReq(long uin) {
        this.uin = uin;
    }

    public long getUin() {
        return uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // Null returns false and other types throw on the cast; two requests are equal only when
        // their uin values match.
        GetFitSportCollectReq t = (GetFitSportCollectReq) o;
        return (JceUtil.equals(this.uin, t.uin));
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance after printing a stack trace.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uin, 0);
    }

    /**
     * Tag 0 is optional, so if it is absent uin keeps its current value, which is 0 on a new
     * object.
     */
    public void readFrom(JceInputStream _is) {
        this.uin = _is.read(this.uin, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uin, "uin");
    }

    /**
     * uin is the only field, so it gets false as the last entry.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uin, false);
    }

}
