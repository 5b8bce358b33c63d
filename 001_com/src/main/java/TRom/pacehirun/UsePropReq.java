/*
 * Holds a request to use one prop in an activity on a list of target users, encoded with JCE tags
 * 0 to 2. writeTo always emits act_id and prop_id, and emits the target list only when it is
 * non-null. readFrom reads the same tags back and decodes the list with a shared static list as
 * its element-type sample. Tag numbers in writeTo and readFrom must stay in step, or values land
 * in the wrong members.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 使用道具请求
 */

public final class UsePropReq extends JceStruct implements Cloneable {

    public UsePropReq() {
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through this request.
     */
    public UsePropReq(long act_id, long prop_id, ArrayList<Long> to_uin_list) {
        this.act_id = act_id;
        this.prop_id = prop_id;
        this.to_uin_list = to_uin_list;
    }

    public long getAct_id() {
        return act_id;
    }

    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }

    public long getProp_id() {
        return prop_id;
    }

    public void setProp_id(long prop_id) {
        this.prop_id = prop_id;
    }

    public ArrayList<Long> getTo_uin_list() {
        return to_uin_list;
    }

    public void setTo_uin_list(ArrayList<Long> to_uin_list) {
        this.to_uin_list = to_uin_list;
    }

    /**
     * 活动ID
     */
    public long act_id = 0;

    /**
     * 道具ID
     */
    public long prop_id = 0;

    /**
     * 目标用户列表
     */
    public ArrayList<Long> to_uin_list = null;

    public String className() {
        return "pacehirun.UsePropReq";
    }

    public String fullClassName() {
        return "pacehirun.UsePropReq";
    }

    public boolean equals(Object o) {
        if (null == o) return false;
        UsePropReq ot = (UsePropReq) o;
        // Two requests match only when all three fields match, with the lists compared through
        // JceUtil.equals.
        return JceUtil.equals(this.act_id, ot.act_id) && JceUtil.equals(this.prop_id, ot.prop_id) && JceUtil.equals(this.to_uin_list, ot.to_uin_list);
    }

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
        _os.write(act_id, 0);
        _os.write(prop_id, 1);

        // A null list is left out of the stream entirely, so tag 2 is simply absent from the
        // encoded bytes.
        if (null != to_uin_list) {
            _os.write(to_uin_list, 2);
        }
    }

    /**
     * Shared by every instance and never given real data; its single 0L entry tells the decoder
     * that the list holds Long values.
     */
    static ArrayList<Long> cache_to_uin_list;

    static {

        cache_to_uin_list = new ArrayList<Long>();
        cache_to_uin_list.add(0L);
    }

    public void readFrom(JceInputStream _is) {
        // Each of tags 0 and 1 is read with the current field as its default, so a missing tag
        // keeps the existing act_id or prop_id.
        this.act_id = _is.read(act_id, 0, false);
        this.prop_id = _is.read(prop_id, 1, false);
        this.to_uin_list = (ArrayList<Long>) _is.read(cache_to_uin_list, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(act_id, "act_id");
        _ds.display(prop_id, "prop_id");
        _ds.display(to_uin_list, "to_uin_list");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(act_id, true);
        _ds.displaySimple(prop_id, true);
        _ds.displaySimple(to_uin_list, false);
    }
}
