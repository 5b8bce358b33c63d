/*
 * Holds a detail response (a result code, a nested ActDetail, a remark name and four numeric
 * fields) and converts it to and from the JCE tagged format under tags 0 to 6. writeTo and
 * readFrom must use the same tag for each field. The nested struct is decoded through a static
 * prototype instance that every object shares. display and displaySimple list the fields in tag
 * order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActDetailRsp extends JceStruct implements Cloneable {

    public int ret = 0;
    /**
     * Null until set or decoded, so an unset detail adds no tag 1 to the output.
     */
    public ActDetail detail = null;
    /**
     * Starts as the empty string, so it is written under tag 2 unless it is explicitly set to
     * null.
     */
    public String remark_name = "";
    public int role = 0;
    public int joined = 0;
    public long cycle_begin = 0;
    public int finish_type = 0;

    public GetActDetailRsp() {
    }

    /**
     * Stores every argument as given; the ActDetail reference is kept, not copied.
     */
    public GetActDetailRsp(int ret, ActDetail detail, String remark_name, int role, int joined, long cycle_begin, int finish_type) {
        this.ret = ret;
        this.detail = detail;
        this.remark_name = remark_name;
        this.role = role;
        this.joined = joined;
        this.cycle_begin = cycle_begin;
        this.finish_type = finish_type;
    }

    public String className() {
        return "TRom.pacehirun.GetActDetailRsp";
    }

    public String fullClassName() {
        return "TRom.pacehirun.GetActDetailRsp";
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public ActDetail getDetail() {
        return this.detail;
    }

    public void setDetail(ActDetail detail) {
        this.detail = detail;
    }

    public String getRemark_name() {
        return this.remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public int getRole() {
        return this.role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getJoined() {
        return this.joined;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public long getCycle_begin() {
        return this.cycle_begin;
    }

    public void setCycle_begin(long cycle_begin) {
        this.cycle_begin = cycle_begin;
    }

    public int getFinish_type() {
        return this.finish_type;
    }

    public void setFinish_type(int finish_type) {
        this.finish_type = finish_type;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetActDetailRsp other = (GetActDetailRsp) o;
        // Checks all seven fields in declaration order with JceUtil.equals, so the nested detail
        // must also compare equal.
        return JceUtil.equals(this.ret, other.ret) && JceUtil.equals(this.detail, other.detail) && JceUtil.equals(this.remark_name, other.remark_name) && JceUtil.equals(this.role, other.role) && JceUtil.equals(this.joined, other.joined) && JceUtil.equals(this.cycle_begin, other.cycle_begin) && JceUtil.equals(this.finish_type, other.finish_type);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Only detail and remark_name can be skipped, when null. The five primitives are always
     * written, even at 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        if (this.detail != null) {
            _os.write(this.detail, 1);
        }
        if (this.remark_name != null) {
            _os.write(this.remark_name, 2);
        }
        _os.write(this.role, 3);
        _os.write(this.joined, 4);
        _os.write(this.cycle_begin, 5);
        _os.write(this.finish_type, 6);
    }

    /**
     * Prototype that tells the stream which struct type to decode for tag 1. It is static and is
     * created once, on the first call to readFrom.
     */
    static ActDetail cache_detail;

    public void readFrom(JceInputStream _is) {
        // Each primitive read uses its current value as the fallback and marks the tag as
        // optional, so absent tags keep the defaults; for example, role stays 0 on a new object.
        this.ret = _is.read(this.ret, 0, false);
        if (cache_detail == null) {
            cache_detail = new ActDetail();
        }
        // The value the stream returns for tag 1 is cast to ActDetail and stored; the cached
        // prototype serves only as the type template.
        this.detail = (ActDetail) _is.read(cache_detail, 1, false);
        this.remark_name = _is.readString(2, false);
        this.role = _is.read(this.role, 3, false);
        this.joined = _is.read(this.joined, 4, false);
        this.cycle_begin = _is.read(this.cycle_begin, 5, false);
        this.finish_type = _is.read(this.finish_type, 6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.detail, "detail");
        _ds.display(this.remark_name, "remark_name");
        _ds.display(this.role, "role");
        _ds.display(this.joined, "joined");
        _ds.display(this.cycle_begin, "cycle_begin");
        _ds.display(this.finish_type, "finish_type");
    }

    /**
     * Only finish_type, the last field, gets false, so the compact output has no separator after
     * it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.detail, true);
        _ds.displaySimple(this.remark_name, true);
        _ds.displaySimple(this.role, true);
        _ds.displaySimple(this.joined, true);
        _ds.displaySimple(this.cycle_begin, true);
        _ds.displaySimple(this.finish_type, false);
    }

}
