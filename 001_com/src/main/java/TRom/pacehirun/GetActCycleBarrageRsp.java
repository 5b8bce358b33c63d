/*
 * Holds the fields of a cycle barrage response and converts them to and from the JCE tagged binary
 * format. writeTo puts each field under a fixed tag from 0 to 6, and readFrom reads them back
 * under the same tags, so the two methods must change together when a field is added or
 * renumbered. The list field is decoded through a static one-element prototype list that every
 * instance shares. display and displaySimple print the same seven fields in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * All fields are public and can also be reached through the getter and setter pairs. Nothing
 * checks their values, so whatever combination is set is serialised as it stands.
 */
public final class GetActCycleBarrageRsp extends JceStruct implements Cloneable {

    public int ret = 0;
    public long cycle_begin = 0;
    public long cycle_close = 0;
    public long cycle_end = 0;
    /**
     * Starts as null rather than an empty list, so a new instance writes no tag 4 until a list is
     * set.
     */
    public ArrayList<ActCycleBarrage> barrage_list = null;
    public int has_more = 0;
    /**
     * Defaults to the empty string, so unlike barrage_list it is written under tag 6 unless it is
     * set to null.
     */
    public String next_position = "";

    public GetActCycleBarrageRsp() {
    }

    /**
     * Stores each argument as given, including the list reference, so later changes to the
     * caller's list show up in this object.
     */
    public GetActCycleBarrageRsp(int ret, long cycle_begin, long cycle_close, long cycle_end, ArrayList<ActCycleBarrage> barrage_list, int has_more, String next_position) {
        this.ret = ret;
        this.cycle_begin = cycle_begin;
        this.cycle_close = cycle_close;
        this.cycle_end = cycle_end;
        this.barrage_list = barrage_list;
        this.has_more = has_more;
        this.next_position = next_position;
    }

    public String className() {
        return "TRom.pacehirun.GetActCycleBarrageRsp";
    }

    public String fullClassName() {
        return "TRom.pacehirun.GetActCycleBarrageRsp";
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public long getCycle_begin() {
        return this.cycle_begin;
    }

    public void setCycle_begin(long cycle_begin) {
        this.cycle_begin = cycle_begin;
    }

    public long getCycle_close() {
        return this.cycle_close;
    }

    public void setCycle_close(long cycle_close) {
        this.cycle_close = cycle_close;
    }

    public long getCycle_end() {
        return this.cycle_end;
    }

    public void setCycle_end(long cycle_end) {
        this.cycle_end = cycle_end;
    }

    public ArrayList<ActCycleBarrage> getBarrage_list() {
        return this.barrage_list;
    }

    public void setBarrage_list(ArrayList<ActCycleBarrage> barrage_list) {
        this.barrage_list = barrage_list;
    }

    public int getHas_more() {
        return this.has_more;
    }

    public void setHas_more(int has_more) {
        this.has_more = has_more;
    }

    public String getNext_position() {
        return this.next_position;
    }

    public void setNext_position(String next_position) {
        this.next_position = next_position;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetActCycleBarrageRsp other = (GetActCycleBarrageRsp) o;
        // Compares all seven fields through JceUtil.equals and stops at the first mismatch, so two
        // responses are equal only when every field agrees.
        return JceUtil.equals(this.ret, other.ret) && JceUtil.equals(this.cycle_begin, other.cycle_begin) && JceUtil.equals(this.cycle_close, other.cycle_close) && JceUtil.equals(this.cycle_end, other.cycle_end) && JceUtil.equals(this.barrage_list, other.barrage_list) && JceUtil.equals(this.has_more, other.has_more) && JceUtil.equals(this.next_position, other.next_position);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Does nothing beyond super.clone(), so no field, the list included, is duplicated here.
     */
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
     * Tags follow declaration order. The two reference fields are skipped when null, and a reader
     * then sees that tag as absent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        _os.write(this.cycle_begin, 1);
        _os.write(this.cycle_close, 2);
        _os.write(this.cycle_end, 3);
        if (this.barrage_list != null) {
            _os.write(this.barrage_list, 4);
        }
        _os.write(this.has_more, 5);
        if (this.next_position != null) {
            _os.write(this.next_position, 6);
        }
    }

    /**
     * Prototype for decoding tag 4: its single element tells the stream what type each list entry
     * has. Because it is static, one copy serves every instance.
     */
    static ArrayList<ActCycleBarrage> cache_barrage_list;

    public void readFrom(JceInputStream _is) {
        // Each read passes the current value as the default and false as the required flag. A tag
        // missing from the input therefore leaves that primitive unchanged; for example, ret stays
        // 0 on a new object.
        this.ret = _is.read(this.ret, 0, false);
        this.cycle_begin = _is.read(this.cycle_begin, 1, false);
        this.cycle_close = _is.read(this.cycle_close, 2, false);
        this.cycle_end = _is.read(this.cycle_end, 3, false);

        // Built only on the first decode; later decodes reuse the same list.
        if (cache_barrage_list == null) {
            cache_barrage_list = new ArrayList<>();
            ActCycleBarrage barrage = new ActCycleBarrage();
            cache_barrage_list.add(barrage);
        }
        // The prototype only describes the element type, and the list the stream returns is cast
        // and stored.
        this.barrage_list = (ArrayList<ActCycleBarrage>) _is.read(cache_barrage_list, 4, false);
        this.has_more = _is.read(this.has_more, 5, false);
        this.next_position = _is.readString(6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.cycle_begin, "cycle_begin");
        _ds.display(this.cycle_close, "cycle_close");
        _ds.display(this.cycle_end, "cycle_end");
        _ds.display(this.barrage_list, "barrage_list");
        _ds.display(this.has_more, "has_more");
        _ds.display(this.next_position, "next_position");
    }

    /**
     * Passes true for every field except next_position, which gets false, so the compact form ends
     * without a separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.cycle_begin, true);
        _ds.displaySimple(this.cycle_close, true);
        _ds.displaySimple(this.cycle_end, true);
        _ds.displaySimple(this.barrage_list, true);
        _ds.displaySimple(this.has_more, true);
        _ds.displaySimple(this.next_position, false);
    }
}
