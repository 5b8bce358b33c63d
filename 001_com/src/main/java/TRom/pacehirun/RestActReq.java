/*
 * Carries an act_id together with two lists, a list of longs uin_list and a list of RestTime
 * entries rest_list, as a JCE struct under tags 0, 1 and 2. writeTo always writes act_id and skips
 * either list when it is null. readFrom rebuilds all three fields from the stream. It relies on
 * two static cache lists, each seeded with one sample element, so the stream knows which element
 * type to decode. clone is shallow, so a clone shares both list objects with its source.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RestActReq extends JceStruct implements Cloneable {
    
    public long act_id = 0L;
    
    public ArrayList<Long> uin_list = null;
    
    public ArrayList<RestTime> rest_list = null;
    
    public RestActReq() {
    }
    
    public RestActReq(long act_id, ArrayList<Long> uin_list, ArrayList<RestTime> rest_list) {
        this.act_id = act_id;
        this.uin_list = uin_list;
        this.rest_list = rest_list;
    }
    
    public String className() {
        return "TRom.pacehirun.RestActReq";
    }
    
    public String fullClassName() {
        return "TRom.pacehirun.RestActReq";
    }
    
    public long getAct_id() {
        return act_id;
    }
    
    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }
    
    public ArrayList<Long> getUin_list() {
        return uin_list;
    }
    
    public void setUin_list(ArrayList<Long> uin_list) {
        this.uin_list = uin_list;
    }
    
    public ArrayList<RestTime> getRest_list() {
        return rest_list;
    }
    
    public void setRest_list(ArrayList<RestTime> rest_list) {
        this.rest_list = rest_list;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RestActReq t = (RestActReq) o;
        // All three fields must match, and the lists are compared through JceUtil.equals, element
        // by element through each element's equals.
        return (JceUtil.equals(this.act_id, t.act_id) && JceUtil.equals(this.uin_list, t.uin_list) && JceUtil.equals(
                this.rest_list, t.rest_list));
    }
    
    @Override
    public int hashCode() {
        try {
            // Every call prints a stack trace and returns 0.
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
            // Only the references are copied, so adding to a clone's uin_list also changes the
            // source's list.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        _os.write(act_id, 0);
        // A null list drops its tag, while an empty list is still written. For example, act_id 7,
        // uin_list [1, 2] and rest_list null produce tags 0 and 1 only.
        if (null != uin_list) {
            _os.write(uin_list, 1);
        }
        if (null != rest_list) {
            _os.write(rest_list, 2);
        }
    }
    
    /**
     * Shared by all instances and created on the first readFrom; its single 0L element marks the
     * element type as long.
     */
    static ArrayList<Long> cache_uin_list;
    
    /**
     * Holds one default RestTime so the reader knows that tag 2 contains RestTime structs.
     */
    static ArrayList<RestTime> cache_rest_list;
    
    public void readFrom(JceInputStream _is) {
        this.act_id = _is.read(this.act_id, 0, false);
        if (null == cache_uin_list) {
            cache_uin_list = new ArrayList<Long>();
            // The seed element exists only as a type sample for the stream and is never handed to
            // callers as data.
            cache_uin_list.add(0L);
        }
        // The unchecked cast assumes the stream builds a list of the template's element type.
        this.uin_list = (ArrayList<Long>) _is.read(cache_uin_list, 1, false);
        if (null == cache_rest_list) {
            cache_rest_list = new ArrayList<RestTime>();
            cache_rest_list.add(new RestTime());
        }
        // This is optional like the other reads, so tag 2 missing from the stream raises no error.
        this.rest_list = (ArrayList<RestTime>) _is.read(cache_rest_list, 2, false);
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(act_id, "act_id");
        _ds.display(uin_list, "uin_list");
        _ds.display(rest_list, "rest_list");
    }
    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.act_id, true);
        // The lists are passed true because another field follows, and only rest_list, as the last
        // field, gets false.
        _ds.displaySimple(this.uin_list, true);
        _ds.displaySimple(this.rest_list, false);
    }
    
}
