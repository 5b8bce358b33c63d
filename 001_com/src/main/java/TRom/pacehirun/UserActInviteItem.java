/*
 * Carries one activity invitation as a JCE struct: the sender's uin, nickname and head image, the
 * invitation id, a link, the activity and a status. writeTo and readFrom use tags 0, 1 and 3 to 7,
 * with tag 2 unused, and each field must keep its tag in both methods for encoded data to decode
 * into the same fields. display prints each field with its name and displaySimple prints the
 * values alone, both in declaration order. readFrom alone uses the static cache_act, which is
 * shared across instances.
 */
package TRom.pacehirun;

public final class UserActInviteItem extends com.qq.taf.jce.JceStruct
        implements Cloneable {

    public String goto_url = "";

    public long invite_id = 0;

    public long from_uin = 0;

    public String from_nick_name = "";

    public String from_head_image = "";

    public ActDetail act = null;

    public int status = 0;

    public UserActInviteItem() {
    }

    /**
     * Stores each argument as given; act is kept as the same reference the caller passed.
     */
    public UserActInviteItem(String goto_url, long invite_id, long from_uin,
            String from_nick_name, String from_head_image, ActDetail act,
            int status) {
        this.goto_url = goto_url;
        this.invite_id = invite_id;
        this.from_uin = from_uin;
        this.from_nick_name = from_nick_name;
        this.from_head_image = from_head_image;
        this.act = act;
        this.status = status;
    }

    public String className() {
        return "TRom.pacehirun.UserActInviteItem";
    }

    public String fullClassName() {
        return "TRom.pacehirun.UserActInviteItem";
    }

    public String getGoto_url() {
        return goto_url;
    }

    public void setGoto_url(String goto_url) {
        this.goto_url = goto_url;
    }

    public long getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(long invite_id) {
        this.invite_id = invite_id;
    }

    public long getFrom_uin() {
        return from_uin;
    }

    public void setFrom_uin(long from_uin) {
        this.from_uin = from_uin;
    }

    public String getFrom_nick_name() {
        return from_nick_name;
    }

    public void setFrom_nick_name(String from_nick_name) {
        this.from_nick_name = from_nick_name;
    }

    public String getFrom_head_image() {
        return from_head_image;
    }

    public void setFrom_head_image(String from_head_image) {
        this.from_head_image = from_head_image;
    }

    public ActDetail getAct() {
        return act;
    }

    public void setAct(ActDetail act) {
        this.act = act;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * All seven fields must match under JceUtil.equals for true; null yields false, but a non-null
     * object of another class fails the cast with ClassCastException.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UserActInviteItem t = (UserActInviteItem) o;
        return (com.qq.taf.jce.JceUtil.equals(this.goto_url, t.goto_url)
                && com.qq.taf.jce.JceUtil.equals(this.invite_id, t.invite_id)
                && com.qq.taf.jce.JceUtil.equals(this.from_uin, t.from_uin)
                && com.qq.taf.jce.JceUtil.equals(this.from_nick_name,
                        t.from_nick_name)
                && com.qq.taf.jce.JceUtil.equals(this.from_head_image,
                        t.from_head_image)
                && com.qq.taf.jce.JceUtil.equals(this.act, t.act) && com.qq.taf.jce.JceUtil
                    .equals(this.status, t.status));
    }

    /**
     * Whatever the content, this prints a stack trace and returns 0, so equal and unequal items
     * alike share one hash value.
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
     * If the CloneNotSupportedException branch were ever taken, the method would return null, and
     * the assert has effect only when assertions are on.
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
     * Tag 2 is skipped here and in readFrom alike; goto_url, from_nick_name, from_head_image and
     * act are written only when non-null, while invite_id, from_uin and status are always written.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        if (null != this.goto_url) {
            _os.write(goto_url, 0);
        }
        _os.write(invite_id, 1);
        _os.write(from_uin, 3);
        if (null != this.from_nick_name) {
            _os.write(from_nick_name, 4);
        }
        if (null != this.from_head_image) {
            _os.write(from_head_image, 5);
        }
        if (null != this.act) {
            _os.write(act, 6);
        }
        _os.write(status, 7);
    }

    /**
     * Lazily created on the first readFrom and then reused by all instances as the argument for
     * reading the nested activity at tag 6.
     */
    static ActDetail cache_act;

    /**
     * Reads fields in ascending tag order to match writeTo; for a missing optional string or
     * struct tag the field ends up null, while the primitive reads fall back to the value the
     * field held before.
     */
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        this.goto_url = _is.readString(0, false);
        this.invite_id = _is.read(invite_id, 1, false);
        this.from_uin = _is.read(from_uin, 3, false);
        this.from_nick_name = _is.readString(4, false);
        this.from_head_image = _is.readString(5, false);
        if (null == cache_act) {
            cache_act = new ActDetail();
        }
        this.act = (ActDetail) _is.read(cache_act, 6, false);
        this.status = _is.read(status, 7, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
                _level);
        _ds.display(goto_url, "goto_url");
        _ds.display(invite_id, "invite_id");
        _ds.display(from_uin, "from_uin");
        _ds.display(from_nick_name, "from_nick_name");
        _ds.display(from_head_image, "from_head_image");
        _ds.display(act, "act");
        _ds.display(status, "status");
    }

    /**
     * The true flag adds a separator after each value; status, the last field, passes false so no
     * trailing separator is written.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
                _level);
        _ds.displaySimple(goto_url, true);
        _ds.displaySimple(invite_id, true);
        _ds.displaySimple(from_uin, true);
        _ds.displaySimple(from_nick_name, true);
        _ds.displaySimple(from_head_image, true);
        _ds.displaySimple(act, true);
        _ds.displaySimple(status, false);
    }

}
