/*
 * Response that carries one int bind status under JCE tag 0. writeTo always emits it because it is
 * a primitive, and readFrom passes the current value as the fallback, so a missing tag leaves 0 on
 * a fresh instance. No status values are defined here.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QueryDeviceBindStatusRsp extends JceStruct implements Cloneable {

    public int iBindStatus;

    public QueryDeviceBindStatusRsp() {
        this.iBindStatus = 0;
    }

    /**
     * The field is set to 0 and then to the given status.
     */
    public QueryDeviceBindStatusRsp(int iBindStatus) {
        this.iBindStatus = 0;
        this.iBindStatus = iBindStatus;
    }

    public void writeTo(JceOutputStream jceos) {
        jceos.write(this.iBindStatus, 0);
    }

    /**
     * The only field is a primitive, so the shallow copy is fully independent.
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
        this.iBindStatus = jceis.read(this.iBindStatus, 0, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iBindStatus, "iBindStatus");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.iBindStatus, false);
    }

    @Override
    public boolean equals(Object other){
        // Equal when the statuses match. A null argument gives false.
        if (other != null){
            QueryDeviceBindStatusRsp o = (QueryDeviceBindStatusRsp) other;
            return JceUtil.equals(this.iBindStatus,o.iBindStatus);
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
        return "TRom.QueryDeviceBindStatusRsp";
    }

    public String fullClassName() {
        return "TRom.QueryDeviceBindStatusRsp";
    }

    public int getIBindStatus() {
        return iBindStatus;
    }

    public void setIBindStatus(int iBindStatus) {
        this.iBindStatus = iBindStatus;
    }

}
