/*
 * Returns a result code and a follow flag as a two-field JCE struct, with ret at tag 0 and
 * is_follow at tag 1. The constructor takes ret first, matching tag order, while the fields are
 * declared the other way round. The tag numbers in writeTo and readFrom, not declaration order,
 * fix the wire layout.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckFollowPaceSportRsp extends JceStruct implements Cloneable {
    public int is_follow = 0;
    public int ret = 0;

    public String className() {
        return "pacehirun.CheckFollowPaceSportRsp";
    }

    public String fullClassName() {
        return "pacehirun.CheckFollowPaceSportRsp";
    }

    public CheckFollowPaceSportRsp() {
    }

    public CheckFollowPaceSportRsp(int ret, int is_follow) {
        this.ret = ret;
        this.is_follow = is_follow;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getIs_follow() {
        return this.is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Both ret and is_follow must match for equality; a null argument returns false before the
     * cast.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CheckFollowPaceSportRsp checkFollowPaceSportRsp = (CheckFollowPaceSportRsp) o;
        return JceUtil.equals(this.ret, checkFollowPaceSportRsp.ret) && JceUtil.equals(this.is_follow, checkFollowPaceSportRsp.is_follow);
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

    /**
     * Writes in rising tag order, ret before is_follow, which is the same order readFrom reads
     * them.
     */
    public void writeTo(JceOutputStream jceOutputStream){
        jceOutputStream.write(this.ret, 0);
        jceOutputStream.write(this.is_follow, 1);
    }
    /**
     * Each field's current value is its default, so a missing tag keeps that value; on a fresh
     * instance both read as 0.
     */
    public void readFrom(JceInputStream jceInputStream){
        this.ret = jceInputStream.read(this.ret, 0, false);
        this.is_follow = jceInputStream.read(this.is_follow, 1, false);
    }

    public void display(StringBuilder stringBuilder, int i){
        JceDisplayer jceDisplayer=null;
                jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.ret, "ret");
        jceDisplayer.display(this.is_follow, "is_follow");
    }

    /**
     * ret is followed by a separator, and is_follow, the last field, is not.
     */
    public void displaySimple(StringBuilder stringBuilder, int i){
        JceDisplayer jceDisplayer=null;
                jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.ret, true);
        jceDisplayer.displaySimple(this.is_follow, false);
    }
}
