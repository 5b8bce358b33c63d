/*
 * Holds a six-field response as a JCE struct. writeTo encodes the fields under tags 0 to 5 and
 * readFrom decodes the same tags, so the tag numbers in both must match. The return code and
 * link-control value under tags 0 and 1 are the only fields readFrom requires. The other fields
 * are optional, and the reference ones among them are written only when non-null. The PushData
 * message list and the cookie are decoded against static prototypes that readFrom builds once and
 * every instance shares.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PushRsp extends JceStruct implements  Cloneable  {
    public byte cRtnCode;
    public int iLinkCtl;
    /**
     * Decode prototype holding one PushData, which gives readFrom the element type for tag 2. It
     * holds no response data.
     */
    static ArrayList cache_vMsgData;
    public ArrayList vMsgData;
    static byte[] cache_vCookie;
    public byte[] vCookie;
    public byte cReqId;
    public String sClientIp;

    public final String className() {
        return "TRom.PushRsp";
    }

    public final String fullClassName() {
        return "TRom.PushRsp";
    }

    public PushRsp() {
        this.cRtnCode = 0;
        this.iLinkCtl = 0;
        this.vMsgData = null;
        this.vCookie = null;
        this.cReqId = 0;
        this.sClientIp = "";
    }

    /**
     * Defaults are assigned first and then replaced by the arguments. The list and the array are
     * kept by reference, not copied.
     */
    public PushRsp(byte cRtnCode, int iLinkCtl, ArrayList vMsgData, byte[] vCookie, byte cReqId, String sClientIp) {
        this.cRtnCode = 0;
        this.iLinkCtl = 0;
        this.vMsgData = null;
        this.vCookie = null;
        this.cReqId = 0;
        this.sClientIp = "";
        this.cRtnCode = cRtnCode;
        this.iLinkCtl = iLinkCtl;
        this.vMsgData = vMsgData;
        this.vCookie = vCookie;
        this.cReqId = cReqId;
        this.sClientIp = sClientIp;
    }

    public final byte getCRtnCode() {
        return this.cRtnCode;
    }

    public final void setCRtnCode(byte cRtnCode) {
        this.cRtnCode = cRtnCode;
    }

    public final int getILinkCtl() {
        return this.iLinkCtl;
    }

    public final void setILinkCtl(int iLinkCtl) {
        this.iLinkCtl = iLinkCtl;
    }

    public final ArrayList getVMsgData() {
        return this.vMsgData;
    }

    public final void setVMsgData(ArrayList vMsgData) {
        this.vMsgData = vMsgData;
    }

    public final byte[] getVCookie() {
        return this.vCookie;
    }

    public final void setVCookie(byte[] vCookie) {
        this.vCookie = vCookie;
    }

    public final byte getCReqId() {
        return this.cReqId;
    }

    public final void setCReqId(byte cReqId) {
        this.cReqId = cReqId;
    }

    public final String getSClientIp() {
        return this.sClientIp;
    }

    public final void setSClientIp(String sClientIp) {
        this.sClientIp = sClientIp;
    }

    public final boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            PushRsp rsp = (PushRsp)o;
            // All six fields are compared through JceUtil.equals, and the first unequal pair ends
            // the check with false.
            return JceUtil.equals(this.cRtnCode, rsp.cRtnCode) && JceUtil.equals(this.iLinkCtl, rsp.iLinkCtl) && JceUtil.equals(this.vMsgData, rsp.vMsgData) && JceUtil.equals(this.vCookie, rsp.vCookie) && JceUtil.equals(this.cReqId, rsp.cReqId) && JceUtil.equals(this.sClientIp, rsp.sClientIp);
        }
    }

    // No key fields are defined for this struct, so hashing is unsupported.
    public final int hashCode() {
        // Every call prints a stack trace and returns 0. This keeps equal objects at equal hashes,
        // but puts all instances on one hash value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final Object clone() {
        Object o = null;

        try {
            // If super.clone throws, null is returned unless assertions are enabled, in which case
            // the assert throws.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public final void writeTo(JceOutputStream stream) {
        // Primitives under tags 0, 1 and 4 are written on every call. vMsgData, vCookie and
        // sClientIp are left out of the stream when null.
        stream.write(this.cRtnCode, 0);
        stream.write(this.iLinkCtl, 1);
        if(this.vMsgData != null) {
            stream.write(this.vMsgData, 2);
        }

        if(this.vCookie != null) {
            stream.write(this.vCookie, 3);
        }

        stream.write(this.cReqId, 4);
        if(this.sClientIp != null) {
            stream.write(this.sClientIp, 5);
        }

    }

    public final void readFrom(JceInputStream stream) {
        // Passing true makes tags 0 and 1 mandatory, matching their unconditional writes. The
        // current values are passed as the defaults for each read.
        this.cRtnCode = stream.read(this.cRtnCode, 0, true);
        this.iLinkCtl = stream.read(this.iLinkCtl, 1, true);
        // The cached prototypes tell the stream which element types to decode.
        if(cache_vMsgData == null) {
            cache_vMsgData = new ArrayList();
            PushData data = new PushData();
            cache_vMsgData.add(data);
        }

        // Reads optional tag 2. The stream returns an Object, which is cast to the raw list type.
        this.vMsgData = (ArrayList)stream.read(cache_vMsgData, 2, false);
        if(cache_vCookie == null) {
            cache_vCookie = new byte[1];
            cache_vCookie[0] = 0;
        }

        this.vCookie = stream.read(cache_vCookie, 3, false);
        this.cReqId = stream.read(this.cReqId, 4, false);
        this.sClientIp = stream.readString(5, false);
    }

    public final void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.cRtnCode, "cRtnCode");
        displayer.display(this.iLinkCtl, "iLinkCtl");
        displayer.display(this.vMsgData, "vMsgData");
        displayer.display(this.vCookie, "vCookie");
        displayer.display(this.cReqId, "cReqId");
        displayer.display(this.sClientIp, "sClientIp");
    }

    /**
     * Emits the values in display's order without field names. Only sClientIp passes false.
     */
    public final void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.displaySimple(this.cRtnCode, true);
        displayer.displaySimple(this.iLinkCtl, true);
        displayer.displaySimple(this.vMsgData, true);
        displayer.displaySimple(this.vCookie, true);
        displayer.displaySimple(this.cReqId, true);
        displayer.displaySimple(this.sClientIp, false);
    }
}
