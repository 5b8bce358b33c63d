/*
 * Describes one activity from a user's side as a JCE struct: the activity, the user's role and
 * joined state, join time, cycle data, three links, a report status, the owner, a reached count
 * and a keep-gift status. writeTo and readFrom bind these twelve fields to tags 0 and 2 through
 * 12, with tag 1 unused, and the two methods must list the same tags for a written item to read
 * back into the same fields. Three nested structs, act, cycle_info and owner, are each read via a
 * static cache object that all instances share. display and displaySimple walk the fields in the
 * same order for text output.
 */
package TRom.pacehirun;

public final class UserActItem extends com.qq.taf.jce.JceStruct
        implements Cloneable {

    public ActDetail act = null;

    public int role = 0;

    public int joined = 0;

    public long join_time = 0;

    public UserActCycleItem cycle_info = null;

    public String play_url = "";

    public String admin_url = "";

    public String report_url = "";

    public int report_status = 0;

    public ActMember owner = null;

    public long reached_count = 0;

    public int keep_gift_status = 0;

    public UserActItem() {
    }

    /**
     * Assigns every argument directly, keeping the given references to act, cycle_info and owner
     * rather than building new objects.
     */
    public UserActItem(ActDetail act, int role, int joined, long join_time,
            UserActCycleItem cycle_info, String play_url, String admin_url,
            String report_url, int report_status, ActMember owner,
            long reached_count, int keep_gift_status) {
        this.act = act;
        this.role = role;
        this.joined = joined;
        this.join_time = join_time;
        this.cycle_info = cycle_info;
        this.play_url = play_url;
        this.admin_url = admin_url;
        this.report_url = report_url;
        this.report_status = report_status;
        this.owner = owner;
        this.reached_count = reached_count;
        this.keep_gift_status = keep_gift_status;
    }

    /**
     * className and fullClassName return the same literal, which needs updating by hand if the
     * package or class name changes.
     */
    public String className() {
        return "TRom.pacehirun.UserActItem";
    }

    public String fullClassName() {
        return "TRom.pacehirun.UserActItem";
    }

    public ActDetail getAct() {
        return act;
    }

    public void setAct(ActDetail act) {
        this.act = act;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getJoined() {
        return joined;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public long getJoin_time() {
        return join_time;
    }

    public void setJoin_time(long join_time) {
        this.join_time = join_time;
    }

    public UserActCycleItem getCycle_info() {
        return cycle_info;
    }

    public void setCycle_info(UserActCycleItem cycle_info) {
        this.cycle_info = cycle_info;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getAdmin_url() {
        return admin_url;
    }

    public void setAdmin_url(String admin_url) {
        this.admin_url = admin_url;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public int getReport_status() {
        return report_status;
    }

    public void setReport_status(int report_status) {
        this.report_status = report_status;
    }

    public ActMember getOwner() {
        return owner;
    }

    public void setOwner(ActMember owner) {
        this.owner = owner;
    }

    public long getReached_count() {
        return reached_count;
    }

    public void setReached_count(long reached_count) {
        this.reached_count = reached_count;
    }

    public int getKeep_gift_status() {
        return keep_gift_status;
    }

    public void setKeep_gift_status(int keep_gift_status) {
        this.keep_gift_status = keep_gift_status;
    }

    /**
     * Evaluates JceUtil.equals on all twelve fields and stops at the first mismatch; null returns
     * false, and a non-null argument that is not a UserActItem throws ClassCastException at the
     * cast.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UserActItem t = (UserActItem) o;
        return (com.qq.taf.jce.JceUtil.equals(this.act, t.act)
                && com.qq.taf.jce.JceUtil.equals(this.role, t.role)
                && com.qq.taf.jce.JceUtil.equals(this.joined, t.joined)
                && com.qq.taf.jce.JceUtil.equals(this.join_time, t.join_time)
                && com.qq.taf.jce.JceUtil.equals(this.cycle_info, t.cycle_info)
                && com.qq.taf.jce.JceUtil.equals(this.play_url, t.play_url)
                && com.qq.taf.jce.JceUtil.equals(this.admin_url, t.admin_url)
                && com.qq.taf.jce.JceUtil.equals(this.report_url, t.report_url)
                && com.qq.taf.jce.JceUtil.equals(this.report_status,
                        t.report_status)
                && com.qq.taf.jce.JceUtil.equals(this.owner, t.owner)
                && com.qq.taf.jce.JceUtil.equals(this.reached_count,
                        t.reached_count) && com.qq.taf.jce.JceUtil.equals(
                this.keep_gift_status, t.keep_gift_status));
    }

    /**
     * Prints a stack trace on every call and returns the constant 0, so all items hash alike
     * regardless of field values.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Because the class implements Cloneable the catch is not expected to run; should it run, null
     * is returned, as the assert does nothing with assertions disabled.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Tag 1 is not used; act, cycle_info, play_url, admin_url, report_url and owner are skipped
     * when null, and role, joined, join_time, report_status, reached_count and keep_gift_status
     * are always written.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        if (null != this.act) {
            _os.write(act, 0);
        }
        _os.write(role, 2);
        _os.write(joined, 3);
        _os.write(join_time, 4);
        if (null != this.cycle_info) {
            _os.write(cycle_info, 5);
        }
        if (null != this.play_url) {
            _os.write(play_url, 6);
        }
        if (null != this.admin_url) {
            _os.write(admin_url, 7);
        }
        if (null != this.report_url) {
            _os.write(report_url, 8);
        }
        _os.write(report_status, 9);
        if (null != this.owner) {
            _os.write(owner, 10);
        }
        _os.write(reached_count, 11);
        _os.write(keep_gift_status, 12);
    }

    /**
     * Like the other two caches, created on first need inside readFrom and then kept for every
     * later read by any instance.
     */
    static ActDetail cache_act;

    static UserActCycleItem cache_cycle_info;

    static ActMember cache_owner;

    /**
     * Each read is optional; primitive reads pass the current field as the default, so for example
     * a stream without tag 11 leaves reached_count at 0 on a fresh object, while missing string or
     * struct tags yield null.
     */
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        if (null == cache_act) {
            cache_act = new ActDetail();
        }
        this.act = (ActDetail) _is.read(cache_act, 0, false);
        this.role = _is.read(role, 2, false);
        this.joined = _is.read(joined, 3, false);
        this.join_time = _is.read(join_time, 4, false);
        if (null == cache_cycle_info) {
            cache_cycle_info = new UserActCycleItem();
        }
        // cycle_info is read at tag 5 using its own shared cache, separate from the caches for act
        // and owner.
        this.cycle_info = (UserActCycleItem) _is.read(cache_cycle_info, 5,
                false);
        this.play_url = _is.readString(6, false);
        this.admin_url = _is.readString(7, false);
        this.report_url = _is.readString(8, false);
        this.report_status = _is.read(report_status, 9, false);
        if (null == cache_owner) {
            cache_owner = new ActMember();
        }
        this.owner = (ActMember) _is.read(cache_owner, 10, false);
        this.reached_count = _is.read(reached_count, 11, false);
        this.keep_gift_status = _is.read(keep_gift_status, 12, false);
    }

    /**
     * Each field is printed under its own name, in the same order as in writeTo, so the output
     * lines up with the tag order.
     */
    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
                _level);
        _ds.display(act, "act");
        _ds.display(role, "role");
        _ds.display(joined, "joined");
        _ds.display(join_time, "join_time");
        _ds.display(cycle_info, "cycle_info");
        _ds.display(play_url, "play_url");
        _ds.display(admin_url, "admin_url");
        _ds.display(report_url, "report_url");
        _ds.display(report_status, "report_status");
        _ds.display(owner, "owner");
        _ds.display(reached_count, "reached_count");
        _ds.display(keep_gift_status, "keep_gift_status");
    }

    /**
     * Every value except keep_gift_status passes true so a separator follows it; the last one
     * passes false so the output has no trailing separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
                _level);
        _ds.displaySimple(act, true);
        _ds.displaySimple(role, true);
        _ds.displaySimple(joined, true);
        _ds.displaySimple(join_time, true);
        _ds.displaySimple(cycle_info, true);
        _ds.displaySimple(play_url, true);
        _ds.displaySimple(admin_url, true);
        _ds.displaySimple(report_url, true);
        _ds.displaySimple(report_status, true);
        _ds.displaySimple(owner, true);
        _ds.displaySimple(reached_count, true);
        _ds.displaySimple(keep_gift_status, false);
    }

}
