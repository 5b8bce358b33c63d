/*
 * Bundles a nested ActDetail with an int flag, is_join, and encodes them under JCE tags 0 and 1.
 * writeTo and readFrom must agree on these tags. readFrom decodes the nested struct using the
 * static cache_detail as its type template. display prints the fields with their names for
 * debugging, and displaySimple prints the same values without names.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CreateActReq extends JceStruct implements Cloneable {
    public ActDetail detail = null;
    public int is_join = 0;

    /**
     * Both name methods return the same string, which leaves out the TRom segment of the Java
     * package.
     */
    public String className() {
        return "pacehirun.CreateActReq";
    }

    public String fullClassName() {
        return "pacehirun.CreateActReq";
    }

    public CreateActReq() {
    }

    public CreateActReq(ActDetail detail, int is_join) {
        this.detail = detail;
        this.is_join = is_join;
    }

    public ActDetail getDetail() {
        return detail;
    }

    public void setDetail(ActDetail detail) {
        this.detail = detail;
    }

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        CreateActReq p = (CreateActReq) o;
        return (JceUtil.equals(this.detail, p.detail)) && (JceUtil.equals(this.is_join, p.is_join));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null detail writes nothing for tag 0, but is_join is always written, even when it is
        // 0.
        if (null != detail) {
            _os.write(detail, 0);
        }
        _os.write(is_join, 1);
    }
    /**
     * Created lazily on the first readFrom and shared by all instances; only its type matters to
     * the read at tag 0.
     */
    static ActDetail cache_detail;


    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_detail) {
            cache_detail = new ActDetail();
        }
        detail = (ActDetail) _is.read(cache_detail, 0, false);
        // Because required is false, a missing tag 1 leaves is_join at its current value.
        is_join = _is.read(is_join, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(detail, "detail");
        _ds.display(is_join, "is_join");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // detail passes true so a separator follows it; the last field, is_join, passes false.
        _ds.displaySimple(detail, true);
        _ds.displaySimple(is_join, false);
    }

}
