/*
 * Holds one history entry for a user's activity as a JCE struct: the activity, a link, join, end
 * and finish times, a finish type and an owning member. writeTo and readFrom tie each field to a
 * fixed numeric tag from 0 to 6, so both ends of the wire must keep this numbering unchanged.
 * display and displaySimple render the same seven fields in the same order as readable text. The
 * two static caches are shared by all instances and are touched only by readFrom, which passes
 * them to the stream for the nested structs.
 */
package TRom.pacehirun;

public final class UserActHistoryItem extends com.qq.taf.jce.JceStruct
        implements Cloneable {

    public ActDetail act = null;

    public String goto_url = "";

    public long join_time = 0;

    public long end_time = 0;

    public int finish_type = 0;

    public long finish_time = 0;

    public ActMember owner = null;

    public UserActHistoryItem() {
    }

    public UserActHistoryItem(ActDetail act, String goto_url, long join_time,
            long end_time, int finish_type, long finish_time, ActMember owner) {
        this.act = act;
        this.goto_url = goto_url;
        this.join_time = join_time;
        this.end_time = end_time;
        this.finish_type = finish_type;
        this.finish_time = finish_time;
        this.owner = owner;
    }

    /**
     * Both name methods return the same hard-coded qualified name, which has to be edited by hand
     * if the class moves or is renamed.
     */
    public String className() {
        return "TRom.pacehirun.UserActHistoryItem";
    }

    public String fullClassName() {
        return "TRom.pacehirun.UserActHistoryItem";
    }

    public ActDetail getAct() {
        return act;
    }

    public void setAct(ActDetail act) {
        this.act = act;
    }

    public String getGoto_url() {
        return goto_url;
    }

    public void setGoto_url(String goto_url) {
        this.goto_url = goto_url;
    }

    public long getJoin_time() {
        return join_time;
    }

    public void setJoin_time(long join_time) {
        this.join_time = join_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getFinish_type() {
        return finish_type;
    }

    public void setFinish_type(int finish_type) {
        this.finish_type = finish_type;
    }

    public long getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(long finish_time) {
        this.finish_time = finish_time;
    }

    public ActMember getOwner() {
        return owner;
    }

    public void setOwner(ActMember owner) {
        this.owner = owner;
    }

    /**
     * Compares all seven fields pairwise through JceUtil.equals; a non-null argument of another
     * type makes the cast throw ClassCastException.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UserActHistoryItem t = (UserActHistoryItem) o;
        return (com.qq.taf.jce.JceUtil.equals(this.act, t.act)
                && com.qq.taf.jce.JceUtil.equals(this.goto_url, t.goto_url)
                && com.qq.taf.jce.JceUtil.equals(this.join_time, t.join_time)
                && com.qq.taf.jce.JceUtil.equals(this.end_time, t.end_time)
                && com.qq.taf.jce.JceUtil.equals(this.finish_type,
                        t.finish_type)
                && com.qq.taf.jce.JceUtil.equals(this.finish_time,
                        t.finish_time) && com.qq.taf.jce.JceUtil.equals(
                this.owner, t.owner));
    }

    /**
     * Each call prints the stack trace of an exception thrown and caught right here, then returns
     * 0, so every instance gets the same hash.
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
     * Cloneable is implemented, so the catch branch is not expected to run; if it did, o would
     * stay null and null would be returned, since the assert only fires with assertions enabled.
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
     * References are written only when non-null, so a null act, goto_url or owner is left out of
     * the stream, while the four primitive fields are written on every call.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        if (null != this.act) {
            _os.write(act, 0);
        }
        if (null != this.goto_url) {
            _os.write(goto_url, 1);
        }
        _os.write(join_time, 2);
        _os.write(end_time, 3);
        _os.write(finish_type, 4);
        _os.write(finish_time, 5);
        if (null != this.owner) {
            _os.write(owner, 6);
        }
    }

    /**
     * Shared by every instance and created lazily on the first readFrom, then reused by later
     * reads.
     */
    static ActDetail cache_act;

    static ActMember cache_owner;

    /**
     * Every read is optional (false), so no tag must be present; the primitive reads pass the
     * current field value as the default, so a missing tag leaves that value as it was.
     */
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        if (null == cache_act) {
            cache_act = new ActDetail();
        }
        this.act = (ActDetail) _is.read(cache_act, 0, false);
        this.goto_url = _is.readString(1, false);
        this.join_time = _is.read(join_time, 2, false);
        this.end_time = _is.read(end_time, 3, false);
        this.finish_type = _is.read(finish_type, 4, false);
        this.finish_time = _is.read(finish_time, 5, false);
        if (null == cache_owner) {
            cache_owner = new ActMember();
        }
        this.owner = (ActMember) _is.read(cache_owner, 6, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
                _level);
        _ds.display(act, "act");
        _ds.display(goto_url, "goto_url");
        _ds.display(join_time, "join_time");
        _ds.display(end_time, "end_time");
        _ds.display(finish_type, "finish_type");
        _ds.display(finish_time, "finish_time");
        _ds.display(owner, "owner");
    }

    /**
     * Each value but the last passes true so a separator follows it; owner passes false so the
     * line ends without one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
                _level);
        _ds.displaySimple(act, true);
        _ds.displaySimple(goto_url, true);
        _ds.displaySimple(join_time, true);
        _ds.displaySimple(end_time, true);
        _ds.displaySimple(finish_type, true);
        _ds.displaySimple(finish_time, true);
        _ds.displaySimple(owner, false);
    }

}
