/*
 * Wraps one string identifier, wx_union_id, as a JCE struct sent at tag 0. writeTo and readFrom
 * must agree on that tag; display prints the value with a label and displaySimple prints it bare.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckFollowPaceSportReq extends JceStruct implements Cloneable {
    /**
     * Starts as an empty string rather than null, so a new request writes tag 0. Setting it to
     * null later makes writeTo omit the tag.
     */
    public String wx_union_id = "";

    public String className() {
        return "pacehirun.CheckFollowPaceSportReq";
    }

    public String fullClassName() {
        return "pacehirun.CheckFollowPaceSportReq";
    }

    public CheckFollowPaceSportReq() {
    }

    public CheckFollowPaceSportReq(String wx_union_id) {
        this.wx_union_id = wx_union_id;
    }

    public String getWx_union_id() {
        return this.wx_union_id;
    }

    public void setWx_union_id(String wx_union_id) {
        this.wx_union_id = wx_union_id;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.wx_union_id, ((CheckFollowPaceSportReq) o).wx_union_id);
    }

    public int hashCode() {
        Exception exception=null;
                exception = new Exception("Need define key first!");
        exception.printStackTrace();
        return 0;
    }

    public Object clone() {
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return object;
    }

    public void writeTo(JceOutputStream jceOutputStream){
        // The null check keeps writeTo from passing a null string to the stream; in that case the
        // field is just left out.
        String str=this.wx_union_id;
        if (str != null) {
            jceOutputStream.write(str, 0);
        }
    }
    public void readFrom(JceInputStream jceInputStream){
        // Unlike the numeric structs, no current value is passed as a default here, so the result
        // comes only from the stream and from how the stream handles a missing tag.
        this.wx_union_id = jceInputStream.readString(0, false);
    }

    public void display(StringBuilder stringBuilder, int i){
        (new JceDisplayer(stringBuilder, i)).display(this.wx_union_id, "wx_union_id");
    }

    public void displaySimple(StringBuilder stringBuilder, int i){
        (new JceDisplayer(stringBuilder, i)).displaySimple(this.wx_union_id, false);
    }
}
