/*
 * Pairs an int result code with an optional FitSport payload under JCE tags 0 and 1, in the same
 * pattern as the collect response. writeTo omits tag 1 when data is null. readFrom decodes tag 1
 * against a FitSport template shared by the whole class.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetFitSportDetailRsp extends JceStruct implements
        Cloneable {

    public String className() {
        return "solvira.GetFitSportDetailRsp";
    }

    public String fullClassName() {
        return "solvira.GetFitSportDetailRsp";
    }

    public GetFitSportDetailRsp() {
    }

    public int ret = 0; //返回值

    public FitSport data = null; //运动数据

    public GetFitSportDetailRsp(int ret, FitSport data) {
        this.ret = ret;
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public FitSport getData() {
        return data;
    }

    public void setData(FitSport data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        GetFitSportDetailRsp t = (GetFitSportDetailRsp) o;
        return (JceUtil.equals(this.ret, t.ret))
                && (JceUtil.equals(this.data, t.data));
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
        // The copy made by Object.clone shares its FitSport object with the original.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }

    /**
     * ret is always written; data is written under tag 1 only when it is non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        if (null != this.data) {
            _os.write(this.data, 1);
        }
    }

    /**
     * Created once on the first readFrom and then shared by all instances; it serves as the object
     * passed to the stream for tag 1.
     */
    static FitSport cache_data;

    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
        if (cache_data == null) {
            cache_data = new FitSport();
        }
        this.data = (FitSport) _is.read(cache_data, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.data, "data");
    }

    /**
     * ret gets true, and data, the last field, gets false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.data, false);
    }

}
