/*
 * Carries a group id plus two lists, one of longs and one of RestTime entries, as a JCE struct
 * that writeTo encodes and readFrom decodes under tags 0, 1 and 2. The two methods must keep the
 * same tag for each field. readFrom relies on static prototype lists that are built on its first
 * call and then shared by every instance. display and displaySimple print the same three fields in
 * tag order, with and without names.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RestGroupReq extends JceStruct implements Cloneable {
    public long group_id = 0L;
    public ArrayList<Long> uin_list = null;
    public ArrayList<RestTime> rest_list = null;

    /**
     * Built lazily in readFrom with a single 0L element and handed to the reader as the template
     * for tag 1; shared by all instances.
     */
    static ArrayList<Long> cache_uin_list;

    /**
     * Same role for tag 2, seeded with one default RestTime so the reader knows how to decode each
     * element.
     */
    static ArrayList<RestTime> cache_rest_list;

    public String className() {
        return "pacehirun.RestGroupReq";
    }

    public String fullClassName() {
        return "pacehirun.RestGroupReq";
    }

    public RestGroupReq() {
    }

    public RestGroupReq(long group_id, ArrayList<Long> uin_list, ArrayList<RestTime> rest_list) {
        this.group_id = group_id;
        this.uin_list = uin_list;
        this.rest_list = rest_list;
    }

    public long getGroup_id() {
        return this.group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public ArrayList<Long> getUin_list() {
        return this.uin_list;
    }

    public void setUin_list(ArrayList<Long> uin_list) {
        this.uin_list = uin_list;
    }

    public ArrayList<RestTime> getRest_list() {
        return this.rest_list;
    }

    public void setRest_list(ArrayList<RestTime> rest_list) {
        this.rest_list = rest_list;
    }

    /**
     * Returns false for null; otherwise all three fields must match through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RestGroupReq t = (RestGroupReq) o;
        return JceUtil.equals(this.group_id, t.group_id) && JceUtil.equals(this.uin_list, t.uin_list) && JceUtil.equals(this.rest_list, t.rest_list);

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
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // group_id is a primitive, so it is written on every call even when 0; the lists are
        // written only when non-null, leaving their tags absent otherwise.
        _os.write(this.group_id, 0);
        if (uin_list != null) {
            _os.write(this.uin_list, 1);
        }
        if (rest_list != null) {
            _os.write(this.rest_list, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Read as optional, with the current value passed as the fallback for a missing tag 0.
        this.group_id = _is.read(this.group_id, 0, false);

        // The prototype is created only once and later calls reuse it, so its single element fixes
        // the element type for tag 1.
        if (cache_uin_list == null) {
            cache_uin_list = new ArrayList<>();
            cache_uin_list.add(0L);
        }
        this.uin_list = (ArrayList<Long>) _is.read(cache_uin_list, 1, false);

        if (cache_rest_list == null) {
            cache_rest_list = new ArrayList<>();
            cache_rest_list.add(new RestTime());
        }
        this.rest_list = (ArrayList<RestTime>) _is.read(cache_rest_list, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.group_id, "group_id");
        _ds.display(this.uin_list, "uin_list");
        _ds.display(this.rest_list, "rest_list");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Passing true after each field but the last puts a separator between values and none
        // after rest_list.
        _ds.displaySimple(this.group_id, true);
        _ds.displaySimple(this.uin_list, true);
        _ds.displaySimple(this.rest_list, false);
    }
}
