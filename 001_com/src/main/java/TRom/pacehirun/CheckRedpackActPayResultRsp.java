/*
 * Returns a result code and a payment status as a JCE struct, with ret at tag 0 and pay_status at
 * tag 1. The two-argument constructor takes them in that same order, though the fields are
 * declared in reverse. writeTo and readFrom both walk the tags in rising order, and the display
 * methods print ret before pay_status.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckRedpackActPayResultRsp extends JceStruct implements Cloneable {
    public int pay_status = 0;
    public int ret = 0;

    public String className() {
        return "pacehirun.CheckRedpackActPayResultRsp";
    }

    public String fullClassName() {
        return "pacehirun.CheckRedpackActPayResultRsp";
    }

    public CheckRedpackActPayResultRsp() {
    }

    public CheckRedpackActPayResultRsp(int ret, int pay_status) {
        this.ret = ret;
        this.pay_status = pay_status;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getPay_status() {
        return this.pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    /**
     * Two responses are equal only when ret and pay_status both match; the && stops at ret if ret
     * differs.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CheckRedpackActPayResultRsp checkRedpackActPayResultRsp = (CheckRedpackActPayResultRsp) o;
        return JceUtil.equals(this.ret, checkRedpackActPayResultRsp.ret) && JceUtil.equals(this.pay_status, checkRedpackActPayResultRsp.pay_status);
    }

    public int hashCode() {
        Exception exception=null;
        exception = new Exception("Need define key first!");
        exception.printStackTrace();
        return 0;
    }

    /**
     * Object.clone yields a field-by-field copy; with only two ints, the copy shares nothing with
     * the original.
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
        jceOutputStream.write(this.pay_status, 1);
    }

    /**
     * Passing each field as its own default makes a missing tag a no-op. A response carrying only
     * tag 0 keeps pay_status at its prior value, which is 0 when new.
     */
    public void readFrom(JceInputStream jceInputStream){
        this.ret = jceInputStream.read(this.ret, 0, false);
        this.pay_status = jceInputStream.read(this.pay_status, 1, false);
    }

    public void display(StringBuilder stringBuilder, int i){
        JceDisplayer jceDisplayer=null;
        jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.ret, "ret");
        jceDisplayer.display(this.pay_status, "pay_status");
    }

    /**
     * ret takes the separator flag true, and pay_status, the final field, takes false.
     */
    public void displaySimple(StringBuilder stringBuilder, int i){
        JceDisplayer jceDisplayer=null;
        jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.ret, true);
        jceDisplayer.displaySimple(this.pay_status, false);
    }
}
