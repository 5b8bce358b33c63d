/*
 * Carries a group_id under tag 0 and a list of long values, uin_list, under tag 1 through the Jce
 * format. uin_list starts null and is left out of the output while it is null. On decoding, a
 * lazily built static prototype list gives the reader the element type for tag 1.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class KickoutGroupReq extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and created on the first readFrom call. It is used only as the
     * template argument to the list read.
     */
    static ArrayList<Long> cacheUinList;
    public long group_id;
    public ArrayList<Long> uin_list;

    public String className() {
        return "pacehirun.KickoutGroupReq";
    }

    public String fullClassName() {
        return "pacehirun.KickoutGroupReq";
    }

    /**
     * uin_list defaults to null, not to an empty list, so a default request writes tag 0 only.
     */
    public KickoutGroupReq() {
        this.group_id = 0L;
        this.uin_list = null;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * request and in what writeTo sends.
     */
    public KickoutGroupReq(long group_id, ArrayList<Long> uin_list) {
        this.group_id = 0L;
        this.uin_list = null;
        this.group_id = group_id;
        this.uin_list = uin_list;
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

    /**
     * Equal when group_id matches and JceUtil.equals finds the two lists equal.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        KickoutGroupReq kickoutGroupReq = (KickoutGroupReq) obj;
        return JceUtil.equals(this.group_id, kickoutGroupReq.group_id) && JceUtil.equals(this.uin_list, kickoutGroupReq.uin_list);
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

    /**
     * group_id is written on every call; uin_list goes out as tag 1 only when it is non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.group_id, 0);
        if (this.uin_list != null) {
            jceOutputStream.write(this.uin_list, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.group_id = jceInputStream.read(this.group_id, 0, false);
        if (cacheUinList == null) {
            // prototype element tells the decoder the list's element type
            cacheUinList = new ArrayList<>();
            cacheUinList.add(0L);
        }
        // The decoded list replaces uin_list. The raw ArrayList cast skips the generic check, so
        // the element type depends on the Long prototype above.
        this.uin_list = (ArrayList) jceInputStream.read(cacheUinList, 1, false);
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.display(this.group_id, "group_id");
        jceDisplayer.display(this.uin_list, "uin_list");
    }

    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.displaySimple(this.group_id, true);
        jceDisplayer.displaySimple(this.uin_list, false);
    }
}
