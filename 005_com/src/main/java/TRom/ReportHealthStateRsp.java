/*
 * Response that carries a single int return code under JCE tag 0. Because the field is a
 * primitive, writeTo always emits it, and readFrom passes the current value as the fallback, so a
 * missing tag leaves 0 on a fresh instance.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportHealthStateRsp extends JceStruct implements Cloneable {

    public int iRetCode;

    public ReportHealthStateRsp() {
        iRetCode = 0;
    }

    /**
     * The field is first set to 0 and then takes the given code.
     */
    public ReportHealthStateRsp(int iRetCode) {
        this.iRetCode = 0;
        this.iRetCode = iRetCode;
    }

    public void writeTo(JceOutputStream jceos) {
        jceos.write(this.iRetCode, 0);
    }

    /**
     * The only field is a primitive, so the shallow copy from Object.clone is fully independent of
     * the original.
     */
    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return copy;
    }

    public void readFrom(JceInputStream jceis) {
        this.iRetCode = jceis.read(this.iRetCode, 0, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iRetCode, "iRetCode");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.iRetCode, false);
    }

    /**
     * Two responses are equal when their return codes match. A null argument gives false.
     */
    @Override
    public boolean equals(Object other){
        if (other != null){
            ReportHealthStateRsp o = (ReportHealthStateRsp) other;
            return JceUtil.equals(this.iRetCode,o.iRetCode);
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public String className() {
        return "TRom.ReportHealthStateRsp";
    }

    public String fullClassName() {
        return "TRom.ReportHealthStateRsp";
    }

    public int getIRetCode() {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    static int cache_iRetCode;

}
