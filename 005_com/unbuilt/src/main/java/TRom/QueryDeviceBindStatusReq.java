/*
 * Request that carries two strings, sUnionId under JCE tag 0 and sDeviceId under tag 1, with JCE
 * serialisation. Both fields default to empty strings, so writeTo normally writes both tags. A
 * field set to null is left out of the stream, and readFrom reads both tags as optional strings.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QueryDeviceBindStatusReq extends JceStruct implements Cloneable {

    public String sUnionId;
    public String sDeviceId;

    public QueryDeviceBindStatusReq() {
        this.sUnionId = "";
        this.sDeviceId = "";
    }

    /**
     * The fields are first set to empty strings and then overwritten by the arguments, so a null
     * argument leaves that field null and omits its tag on write.
     */
    public QueryDeviceBindStatusReq(String sUnionId, String sDeviceId) {
        this.sUnionId = "";
        this.sDeviceId = "";
        this.sUnionId = sUnionId;
        this.sDeviceId = sDeviceId;
    }

    /**
     * Each string is written only when non-null. An empty string is still written.
     */
    public void writeTo(JceOutputStream jceos) {
        if(null != this.sUnionId) {
            jceos.write(this.sUnionId, 0);
        }

        if(null != this.sDeviceId) {
            jceos.write(this.sDeviceId, 1);
        }

    }

    /**
     * Both fields are immutable Strings, so the shallow copy behaves independently.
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

    /**
     * Reads tags 0 and 1, the same tags writeTo uses. Both are optional.
     */
    public void readFrom(JceInputStream jceis) {
        this.sUnionId = jceis.readString(0, false);
        this.sDeviceId = jceis.readString(1, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.sUnionId, "sUnionId");
        displayer.display(this.sDeviceId, "sDeviceId");
    }

    /**
     * Compact form. The device id passes false, so no separator follows it.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.sUnionId, true);
        displayer.displaySimple(this.sDeviceId, false);
    }

    @Override
    public boolean equals(Object other){
        // True only when both strings match under JceUtil.equals. A null argument gives false.
        if (other != null){
            QueryDeviceBindStatusReq o = (QueryDeviceBindStatusReq) other;
            return JceUtil.equals(this.sUnionId,o.sUnionId) &&
                    JceUtil.equals(this.sDeviceId,o.sDeviceId);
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
        return "TRom.QueryDeviceBindStatusReq";
    }

    public String fullClassName() {
        return "TRom.QueryDeviceBindStatusReq";
    }

    public String getSUnionId() {
        return sUnionId;
    }

    public void setSUnionId(String sUnionId) {
        this.sUnionId = sUnionId;
    }

    public String getSDeviceId() {
        return sDeviceId;
    }

    public void setSDeviceId(String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }

}
