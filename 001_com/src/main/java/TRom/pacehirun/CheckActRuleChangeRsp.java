/*
 * Returns a result code, an update flag and up to two ActDetail records as a JCE struct. writeTo
 * puts ret and is_updated at tags 0 and 1, and each non-null detail at tags 2 and 3. readFrom
 * reads the same tags and relies on two lazily built static ActDetail instances to tell the stream
 * which struct type to decode. Those static caches are shared by every instance of the class, and
 * display and displaySimple walk all four fields in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckActRuleChangeRsp extends JceStruct implements Cloneable {
    /**
     * Built on the first readFrom and kept for the life of the class. These are used only as the
     * type template passed to the stream for tags 2 and 3.
     */
    static ActDetail cache_detail0;
    static ActDetail cache_detail1;
    public ActDetail detail0=null;
    public ActDetail detail1=null;
    public int is_updated=0;
    public int ret=0;

    public String className() {
        return "TRom.pacehirun.CheckActRuleChangeRsp";
    }

    public String fullClassName() {
        return "TRom.pacehirun.CheckActRuleChangeRsp";
    }

    public CheckActRuleChangeRsp() {
        this.ret = 0;
        this.is_updated = 0;
        this.detail0 = null;
        this.detail1 = null;
    }

    public CheckActRuleChangeRsp(int ret, int is_updated, ActDetail detail0,  ActDetail detail1) {
        this.ret = ret;
        this.is_updated = is_updated;
        this.detail0 = detail0;
        this.detail1 = detail1;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getIs_updated() {
        return this.is_updated;
    }

    public void setIs_updated(int is_updated) {
        this.is_updated = is_updated;
    }

    public ActDetail getDetail0() {
        return this.detail0;
    }

    public void setDetail0(ActDetail actDetail) {
        this.detail0 = actDetail;
    }

    public ActDetail getDetail1() {
        return this.detail1;
    }

    public void setDetail1(ActDetail actDetail) {
        this.detail1 = actDetail;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CheckActRuleChangeRsp checkActRuleChangeRsp = (CheckActRuleChangeRsp) o;
        return JceUtil.equals(this.ret, checkActRuleChangeRsp.ret) && JceUtil.equals(this.is_updated, checkActRuleChangeRsp.is_updated) && JceUtil.equals(this.detail0, checkActRuleChangeRsp.detail0) && JceUtil.equals(this.detail1, checkActRuleChangeRsp.detail1);
    }

    public int hashCode() {
        Exception exception=null;
        exception = new Exception("Need define key first!");
        exception.printStackTrace();
        return 0;
    }

    /**
     * Object.clone copies field references, so a clone shares detail0 and detail1 with the
     * original, and a change to a nested ActDetail shows through both.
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

    public void writeTo(JceOutputStream jceOutputStream){
        jceOutputStream.write(this.ret, 0);
        jceOutputStream.write(this.is_updated, 1);
        // A null detail is skipped rather than written, so its tag is simply absent from the
        // stream and a reader sees tag 2 or 3 missing.
        ActDetail firstDetail=this.detail0;
        if (firstDetail != null) {
            jceOutputStream.write(firstDetail, 2);
        }
        ActDetail secondDetail=this.detail1;
        if (secondDetail != null) {
            jceOutputStream.write(secondDetail, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream){
        this.ret = jceInputStream.read(this.ret, 0, false);
        this.is_updated = jceInputStream.read(this.is_updated, 1, false);
        // This check makes the cache exist before its first use; without it, the first decode
        // would pass null to the stream.
        if (cache_detail0 == null) {
            cache_detail0 = new ActDetail();
        }
        this.detail0 = (ActDetail) jceInputStream.read(cache_detail0, 2, false);
        if (cache_detail1 == null) {
            cache_detail1 = new ActDetail();
        }
        this.detail1 = (ActDetail) jceInputStream.read(cache_detail1, 3, false);
        return;
    }

    public void display(StringBuilder stringBuilder, int i){
        JceDisplayer jceDisplayer=null;
        jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.ret, "ret");
        jceDisplayer.display(this.is_updated, "is_updated");
        jceDisplayer.display(this.detail0, "detail0");
        jceDisplayer.display(this.detail1, "detail1");
        return;
    }

    public void displaySimple(StringBuilder stringBuilder, int i){
        JceDisplayer jceDisplayer=null;
        jceDisplayer = new JceDisplayer(stringBuilder, i);
        // Every field but detail1 passes true, so separators fall between the four values and not
        // after the last one.
        jceDisplayer.displaySimple(this.ret, true);
        jceDisplayer.displaySimple(this.is_updated, true);
        jceDisplayer.displaySimple(this.detail0, true);
        jceDisplayer.displaySimple(this.detail1, false);
    }
}
