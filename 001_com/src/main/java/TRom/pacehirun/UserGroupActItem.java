/*
 * Joins an activity's details with the group's join flag and its current and next cycle, encoded
 * under JCE tags 0 to 3. writeTo always writes joined, and writes each of the three object fields
 * only when it is non-null. readFrom decodes the objects using static sample instances for their
 * types, and reads joined with its current value as the default. curr_cycle and next_cycle share
 * the UserGroupActCycleItem type but keep separate tags 2 and 3, so their order must not be
 * swapped.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 用户社群中活动信息
 */

public final class UserGroupActItem extends JceStruct implements Cloneable {

    public UserGroupActItem() {
    }

    /**
     * Stores the given objects by reference, so later changes the caller makes to them show
     * through.
     */
    public UserGroupActItem(ActDetail act, int joined, UserGroupActCycleItem curr_cycle, UserGroupActCycleItem next_cycle) {
        this.act = act;
        this.joined = joined;
        this.curr_cycle = curr_cycle;
        this.next_cycle = next_cycle;
    }

    public ActDetail getAct() {
        return act;
    }

    public void setAct(ActDetail act) {
        this.act = act;
    }

    public int getJoined() {
        return joined;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public UserGroupActCycleItem getCurr_cycle() {
        return curr_cycle;
    }

    public void setCurr_cycle(UserGroupActCycleItem curr_cycle) {
        this.curr_cycle = curr_cycle;
    }

    public UserGroupActCycleItem getNext_cycle() {
        return next_cycle;
    }

    public void setNext_cycle(UserGroupActCycleItem next_cycle) {
        this.next_cycle = next_cycle;
    }

    /**
     * 活动详情
     */
    public ActDetail act = null;

    /**
     * 是否已加入
     */
    public int joined = 0;

    /**
     * 当前周期
     */
    public UserGroupActCycleItem curr_cycle = null;

    /**
     * 下一周期
     */
    public UserGroupActCycleItem next_cycle = null;

    public String className() {
        return "pacehirun.UserGroupActItem";
    }

    public String fullClassName() {
        return "pacehirun.UserGroupActItem";
    }

    public boolean equals(Object o) {
        if (null == o) return false;
        UserGroupActItem ot = (UserGroupActItem) o;
        // Nested objects are compared through JceUtil.equals, so the result also depends on the
        // equality of ActDetail and of UserGroupActCycleItem, which compares all ten cycle fields.
        return JceUtil.equals(this.act, ot.act) && JceUtil.equals(this.joined, ot.joined) && JceUtil.equals(this.curr_cycle, ot.curr_cycle) && JceUtil.equals(this.next_cycle, ot.next_cycle);
    }

    /**
     * Every instance hashes to 0, after a stack trace is printed.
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
        if (null != act) {
            _os.write(act, 0);
        }
        _os.write(joined, 1);
        // With act set, curr_cycle null and next_cycle set, only tags 0, 1 and 3 are written.
        if (null != curr_cycle) {
            _os.write(curr_cycle, 2);
        }
        if (null != next_cycle) {
            _os.write(next_cycle, 3);
        }
    }

    /**
     * These static instances are shared by all objects and serve only as type samples for decoding
     * tags 0, 2 and 3.
     */
    static ActDetail cache_act;
    static UserGroupActCycleItem cache_curr_cycle;
    static UserGroupActCycleItem cache_next_cycle;

    static {
        cache_act = new ActDetail();
        cache_curr_cycle = new UserGroupActCycleItem();
        cache_next_cycle = new UserGroupActCycleItem();
    }

    public void readFrom(JceInputStream _is) {
        this.act = (ActDetail) _is.read(cache_act, 0, false);
        // A missing tag 1 leaves joined at its current value.
        this.joined = _is.read(joined, 1, false);
        this.curr_cycle = (UserGroupActCycleItem) _is.read(cache_curr_cycle, 2, false);
        this.next_cycle = (UserGroupActCycleItem) _is.read(cache_next_cycle, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(act, "act");
        _ds.display(joined, "joined");
        _ds.display(curr_cycle, "curr_cycle");
        _ds.display(next_cycle, "next_cycle");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(act, true);
        _ds.displaySimple(joined, true);
        _ds.displaySimple(curr_cycle, true);
        _ds.displaySimple(next_cycle, false);
    }
}
