/*
 * Carries one order number string as a JCE struct at tag 0. writeTo emits it only when the field
 * is non-null, and readFrom decodes it with readString. display labels the value as order_no, and
 * displaySimple prints it bare.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckRedpackActPayResultReq extends JceStruct implements Cloneable {
    /**
     * Defaults to an empty string, so a freshly built request still writes tag 0.
     */
    public String order_no = "";

    public String className() {
        return "pacehirun.CheckRedpackActPayResultReq";
    }

    public String fullClassName() {
        return "pacehirun.CheckRedpackActPayResultReq";
    }

    public CheckRedpackActPayResultReq() {
    }

    public CheckRedpackActPayResultReq(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_no() {
        return this.order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * Equality rests on order_no alone, compared with JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.order_no, ((CheckRedpackActPayResultReq) o).order_no);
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
     * A null order_no leaves tag 0 out of the stream instead of writing it.
     */
    public void writeTo(JceOutputStream jceOutputStream){
        String str=this.order_no;
        if (str != null) {
            jceOutputStream.write(str, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream){
        // No default value is passed here, so whatever the stream yields for tag 0 replaces the
        // field, including when the tag is absent.
        this.order_no = jceInputStream.readString(0, false);
    }

    public void display(StringBuilder stringBuilder, int i){
        (new JceDisplayer(stringBuilder, i)).display(this.order_no, "order_no");
    }

    public void displaySimple(StringBuilder stringBuilder, int i){
        (new JceDisplayer(stringBuilder, i)).displaySimple(this.order_no, false);
    }
}
