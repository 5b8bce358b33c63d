/*
 * Wraps a single long record_id as a request struct for the JCE encoding.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *         拉取运动数据详情
 */
public final class GetFitSportDetailReq extends JceStruct implements
        Cloneable {

    public String className() {
        return "solvira.GetFitSportDetailReq";
    }

    public String fullClassName() {
        return "solvira.GetFitSportDetailReq";
    }

    public GetFitSportDetailReq() {
    }

    public long record_id = 0; //运动数据Id

    public GetFitSportDetailReq(long record_id) {
        this.record_id = record_id;
    }

    public long getRecord_id() {
        return record_id;
    }

    public void setRecord_id(long record_id) {
        this.record_id = record_id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // Null gives false and other types fail the cast; otherwise equality rests on record_id
        // alone.
        GetFitSportDetailReq t = (GetFitSportDetailReq) o;
        return (JceUtil.equals(this.record_id, t.record_id));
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
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }

    /**
     * record_id is written under tag 1, not tag 0, and readFrom reads tag 1 as well. Anything
     * decoding these bytes must use the same tag, because nothing is written under tag 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.record_id, 1);
    }

    /**
     * The tag is optional and defaults to the current value, so a stream with nothing under tag 1
     * leaves record_id unchanged, for example 0 on a new object.
     */
    public void readFrom(JceInputStream _is) {
        this.record_id = _is.read(this.record_id, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.record_id, "record_id");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.record_id, false);
    }

}
