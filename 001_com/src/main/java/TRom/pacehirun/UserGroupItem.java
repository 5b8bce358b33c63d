/*
 * Holds one group record, a list of activity items and two int fields, and moves them through the
 * JCE tagged stream. writeTo emits group, act_list, role and joined under tags 0 to 3, and
 * readFrom reads the same tags back in the same order, so the two must change together. readFrom
 * relies on the static prototypes cache_group and cache_act_list to tell the stream which types to
 * build. equals compares all four fields through JceUtil, while hashCode returns 0 for every
 * instance.
 */
package TRom.pacehirun;

import java.util.ArrayList;

public final class UserGroupItem extends com.qq.taf.jce.JceStruct implements Cloneable {
    public UserGroupItem() {
    }

	public String className() {
        return "pacehirun.UserGroupItem";
    }

	public String fullClassName() {
        return "pacehirun.UserGroupItem";
    }

    /**
     * The list is stored by reference, so later changes by the caller show up in this object and
     * in what writeTo sends.
     */
    public UserGroupItem(GroupInfo group, ArrayList<UserGroupActItem> act_list, int role, int joined) {
        this.group = group;
        this.act_list = act_list;
        this.role = role;
        this.joined = joined;
    }

    public GroupInfo getGroup() {
        return this.group;
    }

    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    public ArrayList<UserGroupActItem> getAct_list() {
        return this.act_list;
    }

    public void setAct_list(ArrayList<UserGroupActItem> act_list) {
        this.act_list = act_list;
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

    @Override
	public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Anything other than a UserGroupItem makes this cast throw ClassCastException instead of
        // returning false.
        UserGroupItem t = (UserGroupItem) o;
        return (com.qq.taf.jce.JceUtil.equals(this.group, t.group)) && (com.qq.taf.jce.JceUtil.equals(this.act_list, t.act_list)) && (com.qq.taf.jce.JceUtil.equals(this.role, t.role)) && (com.qq.taf.jce.JceUtil.equals(this.joined, t.joined));
    }

    @Override
	public int hashCode() {
        try {
            // Each call prints a stack trace and falls through to 0, so all instances share one
            // hash, which stays consistent with equals.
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
            // If the copy is refused, o stays null and null is returned when assertions are off.
            assert false;
        }
        return o;
    }

    @Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // Null object fields are left out of the stream, while role and joined are written even
        // when 0.
        if (null != this.group) {
            _os.write(this.group, 0);
        }
        if (null != this.act_list) {
            _os.write(this.act_list, 1);
        }
        _os.write(this.role, 2);
        _os.write(this.joined, 3);
    }

    /**
     * Shared by every instance and filled on the first readFrom, then reused by later calls.
     */
    static GroupInfo cache_group;
    static ArrayList<UserGroupActItem> cache_act_list;

    @Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        if (cache_group == null) {
            cache_group = new GroupInfo();
        }
        this.group = ((GroupInfo) _is.read(cache_group, 0, false));
        // the prototype list carries one element so the reader knows the element type
        if (cache_act_list == null) {
            cache_act_list = new ArrayList<UserGroupActItem>();
            cache_act_list.add(new UserGroupActItem());
        }
        this.act_list = ((ArrayList<UserGroupActItem>) _is.read(cache_act_list, 1, false));
        this.role = _is.read(this.role, 2, false);
        this.joined = _is.read(this.joined, 3, false);
    }

    @Override
	public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.group, "group");
        _ds.display(this.act_list, "act_list");
        _ds.display(this.role, "role");
        _ds.display(this.joined, "joined");
    }

    @Override
	public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.group, true);
        _ds.displaySimple(this.act_list, true);
        _ds.displaySimple(this.role, true);
        _ds.displaySimple(this.joined, false);
    }

    public GroupInfo group = null;
    public ArrayList<UserGroupActItem> act_list = null;
    public int role = 0;
    public int joined = 0;
}
