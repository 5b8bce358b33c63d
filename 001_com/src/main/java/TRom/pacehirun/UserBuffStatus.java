/*
 * Describes a user's buff state: a user id, a scale value and a list of ActPropBuff entries,
 * encoded under JCE tags 0, 1 and 2. writeTo always writes uin and scale and writes the list only
 * when it is non-null. readFrom reads the same tags and decodes the list with a static one-element
 * list as the element-type sample. writeTo and readFrom must use the same tag for each field for
 * values to round-trip.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * buff状态
 */

public final class UserBuffStatus extends JceStruct implements Cloneable {

    public UserBuffStatus() {
    }

    /**
     * The list is stored by reference, so the caller and this object share it.
     */
    public UserBuffStatus(long uin, long scale, ArrayList<ActPropBuff> buff_list) {
        this.uin = uin;
        this.scale = scale;
        this.buff_list = buff_list;
    }

    public long getUin() {
        return uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public long getScale() {
        return scale;
    }

    public void setScale(long scale) {
        this.scale = scale;
    }

    public ArrayList<ActPropBuff> getBuff_list() {
        return buff_list;
    }

    public void setBuff_list(ArrayList<ActPropBuff> buff_list) {
        this.buff_list = buff_list;
    }

    /**
     * 用户ID
     */
    public long uin = 0;

    /**
     * buff作用量
     */
    public long scale = 0;

    /**
     * buff列表
     */
    public ArrayList<ActPropBuff> buff_list = null;

    public String className() {
        return "pacehirun.UserBuffStatus";
    }

    public String fullClassName() {
        return "pacehirun.UserBuffStatus";
    }

    public boolean equals(Object o) {
        if (null == o) return false;
        UserBuffStatus ot = (UserBuffStatus) o;
        return JceUtil.equals(this.uin, ot.uin) && JceUtil.equals(this.scale, ot.scale) && JceUtil.equals(this.buff_list, ot.buff_list);
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call, so hash-based
     * collections put all of these objects in one bucket.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(uin, 0);
        _os.write(scale, 1);

        // A null list is left out, so tag 2 is simply not present in the output.
        if (null != buff_list) {
            _os.write(buff_list, 2);
        }
    }

    /**
     * Shared by all instances; its single default ActPropBuff exists only so the decoder knows the
     * element type of buff_list.
     */
    static ArrayList<ActPropBuff> cache_buff_list;

    static {

        cache_buff_list = new ArrayList<ActPropBuff>();
        cache_buff_list.add(new ActPropBuff());
    }

    public void readFrom(JceInputStream _is) {
        // uin and scale are passed as their own defaults, so a stream lacking tag 0 or tag 1 keeps
        // the current value.
        this.uin = _is.read(uin, 0, false);
        this.scale = _is.read(scale, 1, false);
        this.buff_list = (ArrayList<ActPropBuff>) _is.read(cache_buff_list, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(uin, "uin");
        _ds.display(scale, "scale");
        _ds.display(buff_list, "buff_list");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(uin, true);
        _ds.displaySimple(scale, true);
        _ds.displaySimple(buff_list, false);
    }
}
