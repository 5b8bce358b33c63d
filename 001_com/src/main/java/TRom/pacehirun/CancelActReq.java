/*
 * Carries one 64-bit activity id as a tagged JCE struct. writeTo puts it at tag 0 and readFrom
 * takes it back from tag 0, so both sides must keep the same tag for peers to agree.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CancelActReq extends JceStruct implements Cloneable {
    public long act_id = 0;

    public String className() {
        return "pacehirun.CancelActReq";
    }

    public String fullClassName() {
        return "pacehirun.CancelActReq";
    }

    public CancelActReq() {
    }

    public CancelActReq(long act_id) {
        this.act_id = act_id;
    }

    public long getAct_id() {
        return this.act_id;
    }

    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.act_id, ((CancelActReq) o).act_id);
    }

    public int hashCode() {
        Exception exception=null;
        exception = new Exception("Need define key first!");
        exception.printStackTrace();
        return 0;
    }

    /**
     * Object.clone gives a field-by-field copy. The catch cannot fire in practice, because the
     * class implements Cloneable.
     */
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
     * Tag 0 is the wire identity of act_id; renumbering it breaks exchange with any side built on
     * the old number.
     */
    public void writeTo(JceOutputStream jceOutputStream){
        jceOutputStream.write(this.act_id, 0);
    }
    public void readFrom(JceInputStream jceInputStream){
        // The current value is passed as the default, so an absent tag leaves act_id unchanged,
        // which is 0 on a fresh instance.
        this.act_id = jceInputStream.read(this.act_id, 0, false);
    }
    public void display(StringBuilder stringBuilder, int i){
        (new JceDisplayer(stringBuilder, i)).display(this.act_id, "act_id");
    }
    public void displaySimple(StringBuilder stringBuilder, int i){
        (new JceDisplayer(stringBuilder, i)).displaySimple(this.act_id, false);
    }
}
