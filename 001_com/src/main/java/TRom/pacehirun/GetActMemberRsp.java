/*
 * Holds a member list response, a result code plus a list of ActMember entries, and converts it to
 * and from the JCE tagged format. writeTo puts ret under tag 0 and the list under tag 1, skipping
 * the list when it is null. readFrom decodes the list through a static one-element prototype
 * shared by all instances.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetActMemberRsp extends JceStruct implements Cloneable {

    public int ret = 0;
    /**
     * Null until set or decoded, so a new instance serialises only tag 0.
     */
    public ArrayList<ActMember> member_list = null;

    public GetActMemberRsp() {
    }

    /**
     * The list reference is stored as given, so the caller and this object share it.
     */
    public GetActMemberRsp(int ret, ArrayList<ActMember> member_list) {
        this.ret = ret;
        this.member_list = member_list;
    }

    public String className() {
        return "TRom.pacehirun.GetActMemberRsp";
    }

    public String fullClassName() {
        return "TRom.pacehirun.GetActMemberRsp";
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public ArrayList<ActMember> getMember_list() {
        return this.member_list;
    }

    public void setMember_list(ArrayList<ActMember> member_list) {
        this.member_list = member_list;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetActMemberRsp other = (GetActMemberRsp) o;
        // Both ret and the list must match under JceUtil.equals.
        return JceUtil.equals(this.ret, other.ret) && JceUtil.equals(this.member_list, other.member_list);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        if (this.member_list != null) {
            _os.write(this.member_list, 1);
        }
    }

    /**
     * Single-entry prototype whose element shows the stream that each list item is an ActMember.
     * It is created on the first decode and then reused.
     */
    static ArrayList<ActMember> cache_member_list;

    public void readFrom(JceInputStream _is) {
        // If tag 0 is absent, ret keeps its current value.
        this.ret = _is.read(this.ret, 0, false);
        if (cache_member_list == null) {
            cache_member_list = new ArrayList<>();
            ActMember member = new ActMember();
            cache_member_list.add(member);
        }
        // The result is cast to the element type; the prototype itself is not stored in
        // member_list.
        this.member_list = (ArrayList<ActMember>) _is.read(cache_member_list, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.member_list, "member_list");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.member_list, false);
    }

}
