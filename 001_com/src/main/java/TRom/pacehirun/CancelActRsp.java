/*
 * Carries a single int result code, ret, as a JCE struct: writeTo encodes it at tag 0 and readFrom
 * decodes it from the same tag. display renders it with its name for logs, and displaySimple
 * renders it without.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CancelActRsp extends JceStruct implements Cloneable {
    public int ret = 0;

    public String className() {
        return "pacehirun.CancelActRsp";
    }

    public String fullClassName() {
        return "pacehirun.CancelActRsp";
    }

    public CancelActRsp() {
    }

    public CancelActRsp(int ret) {
        this.ret = ret;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.ret, ((CancelActRsp) o).ret);
    }

    public int hashCode() {
        Exception exception=null;
        exception = new Exception("Need define key first!");
        exception.printStackTrace();
        return 0;
    }

    /**
     * Object.clone copies the one int field, so the copy shares nothing with the original. The
     * catch is not expected to run while the class implements Cloneable.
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
    }
    public void readFrom(JceInputStream jceInputStream){
        // An absent tag 0 keeps the current ret, since ret is passed in as the default; a fresh
        // instance therefore reads as 0.
        this.ret = jceInputStream.read(this.ret, 0, false);
    }
    public void display(StringBuilder stringBuilder, int i){
        (new JceDisplayer(stringBuilder, i)).display(this.ret, "ret");
    }
    /**
     * The false flag marks ret as the last field, so no separator follows it.
     */
    public void displaySimple(StringBuilder stringBuilder, int i){
        (new JceDisplayer(stringBuilder, i)).displaySimple(this.ret, false);
    }
}
