/*
 * Holds a ten-field request as a JCE struct and converts it to and from the tagged binary format.
 * writeTo emits the fields under tags 0 to 9, and readFrom reads them back under the same tags, so
 * the two tag lists must stay in step. The fields are public and are also reached through plain
 * getters and setters. display and displaySimple render the fields as text, and equals compares
 * all ten. Decoding the byte arrays and the FeedBackInfo list relies on static prototype objects
 * that readFrom creates on first use and that every instance then shares.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PushReq extends JceStruct implements  Cloneable  {
    /**
     * Prototype for decoding tag 0. It is static, so it is built once on the first readFrom and
     * reused by every later decode.
     */
    static byte[] cache_vGuid;
    public byte[] vGuid;
    public String sQua;
    public String sUid;
    public int iStatus;
    public byte cNetType;
    public byte cReqFlag;
    static byte[] cache_vCookie;
    public byte[] vCookie;
    /**
     * Raw list used only as a decode prototype. Its single FeedBackInfo element tells readFrom the
     * element type of tag 7.
     */
    static ArrayList cache_vFeedBackInfo;
    public ArrayList vFeedBackInfo;
    public byte cReqId;
    public String sQimei;

    public final String className() {
        return "TRom.PushReq";
    }

    public final String fullClassName() {
        return "TRom.PushReq";
    }

    public PushReq() {
        this.vGuid = null;
        this.sQua = "";
        this.sUid = "";
        this.iStatus = 0;
        this.cNetType = 0;
        this.cReqFlag = 0;
        this.vCookie = null;
        this.vFeedBackInfo = null;
        this.cReqId = 0;
        this.sQimei = "";
    }

    /**
     * Fields first get the same defaults as the no-argument constructor and are then overwritten
     * by the arguments. Arrays and the list are stored by reference, so later changes made by the
     * caller show through here. A null string argument stays null.
     */
    public PushReq(byte[] vGuid, String sQua, String sUid, int iStatus, byte cNetType, byte cReqFlag, byte[] vCookie, ArrayList vFeedBackInfo, byte cReqId, String sQimei) {
        this.vGuid = null;
        this.sQua = "";
        this.sUid = "";
        this.iStatus = 0;
        this.cNetType = 0;
        this.cReqFlag = 0;
        this.vCookie = null;
        this.vFeedBackInfo = null;
        this.cReqId = 0;
        this.sQimei = "";
        this.vGuid = vGuid;
        this.sQua = sQua;
        this.sUid = sUid;
        this.iStatus = iStatus;
        this.cNetType = cNetType;
        this.cReqFlag = cReqFlag;
        this.vCookie = vCookie;
        this.vFeedBackInfo = vFeedBackInfo;
        this.cReqId = cReqId;
        this.sQimei = sQimei;
    }

    public final byte[] getVGuid() {
        return this.vGuid;
    }

    public final void setVGuid(byte[] vGuid) {
        this.vGuid = vGuid;
    }

    public final String getSQua() {
        return this.sQua;
    }

    public final void setSQua(String sQua) {
        this.sQua = sQua;
    }

    public final String getSUid() {
        return this.sUid;
    }

    public final void setSUid(String sUid) {
        this.sUid = sUid;
    }

    public final int getIStatus() {
        return this.iStatus;
    }

    public final void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public final byte getCNetType() {
        return this.cNetType;
    }

    public final void setCNetType(byte cNetType) {
        this.cNetType = cNetType;
    }

    public final byte getCReqFlag() {
        return this.cReqFlag;
    }

    public final void setCReqFlag(byte cReqFlag) {
        this.cReqFlag = cReqFlag;
    }

    public final byte[] getVCookie() {
        return this.vCookie;
    }

    public final void setVCookie(byte[] vCookie) {
        this.vCookie = vCookie;
    }

    public final ArrayList getVFeedBackInfo() {
        return this.vFeedBackInfo;
    }

    public final void setVFeedBackInfo(ArrayList vFeedBackInfo) {
        this.vFeedBackInfo = vFeedBackInfo;
    }

    public final byte getCReqId() {
        return this.cReqId;
    }

    public final void setCReqId(byte cReqId) {
        this.cReqId = cReqId;
    }

    public final String getSQimei() {
        return this.sQimei;
    }

    public final void setSQimei(String sQimei) {
        this.sQimei = sQimei;
    }

    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            PushReq req = (PushReq)o;
            // Compares all ten fields with JceUtil.equals and stops at the first mismatch. Both
            // byte arrays and the feedback list count toward the result.
            return JceUtil.equals(this.vGuid, req.vGuid) && JceUtil.equals(this.sQua, req.sQua) && JceUtil.equals(this.sUid, req.sUid) && JceUtil.equals(this.iStatus, req.iStatus) && JceUtil.equals(this.cNetType, req.cNetType) && JceUtil.equals(this.cReqFlag, req.cReqFlag) && JceUtil.equals(this.vCookie, req.vCookie) && JceUtil.equals(this.vFeedBackInfo, req.vFeedBackInfo) && JceUtil.equals(this.cReqId, req.cReqId) && JceUtil.equals(this.sQimei, req.sQimei);
        }
    }

    // No key fields are defined for this struct, so hashing is unsupported.
    public final int hashCode() {
        // Every call prints a stack trace and yields 0, so all instances share one hash value.
        // This stays consistent with equals, since equal objects get equal hashes.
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
            // Fields are copied by super.clone. If it throws, the assert throws AssertionError
            // only when assertions are enabled; otherwise null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public final void writeTo(JceOutputStream stream) {
        // Tags 0 and 1 are written without a null check because readFrom marks them required. The
        // other reference fields are skipped when null. The primitives under tags 3 to 5 and 8 are
        // written on every call.
        stream.write(this.vGuid, 0);
        stream.write(this.sQua, 1);
        if(this.sUid != null) {
            stream.write(this.sUid, 2);
        }

        stream.write(this.iStatus, 3);
        stream.write(this.cNetType, 4);
        stream.write(this.cReqFlag, 5);
        if(this.vCookie != null) {
            stream.write(this.vCookie, 6);
        }

        if(this.vFeedBackInfo != null) {
            stream.write(this.vFeedBackInfo, 7);
        }

        stream.write(this.cReqId, 8);
        if(this.sQimei != null) {
            stream.write(this.sQimei, 9);
        }

    }

    public final void readFrom(JceInputStream stream) {
        // The cached prototypes tell the stream which element types to decode.
        if(cache_vGuid == null) {
            cache_vGuid = new byte[1];
            cache_vGuid[0] = 0;
        }

        // Only tags 0 and 1 pass true as required, matching their unconditional writes in writeTo.
        // Tags 2 to 9 are optional.
        this.vGuid = stream.read(cache_vGuid, 0, true);
        this.sQua = stream.readString(1, true);
        this.sUid = stream.readString(2, false);
        // The current field value is passed as the default that JCE returns when this optional tag
        // is missing, so an absent status keeps whatever the object already held.
        this.iStatus = stream.read(this.iStatus, 3, false);
        this.cNetType = stream.read(this.cNetType, 4, false);
        this.cReqFlag = stream.read(this.cReqFlag, 5, false);
        if(cache_vCookie == null) {
            cache_vCookie = new byte[1];
            cache_vCookie[0] = 0;
        }

        this.vCookie = stream.read(cache_vCookie, 6, false);
        if(cache_vFeedBackInfo == null) {
            cache_vFeedBackInfo = new ArrayList();
            FeedBackInfo info = new FeedBackInfo();
            cache_vFeedBackInfo.add(info);
        }

        // The stream returns a plain Object, hence the cast. The element type comes from the
        // FeedBackInfo in the prototype.
        this.vFeedBackInfo = (ArrayList)stream.read(cache_vFeedBackInfo, 7, false);
        this.cReqId = stream.read(this.cReqId, 8, false);
        this.sQimei = stream.readString(9, false);
    }

    public final void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.vGuid, "vGuid");
        displayer.display(this.sQua, "sQua");
        displayer.display(this.sUid, "sUid");
        displayer.display(this.iStatus, "iStatus");
        displayer.display(this.cNetType, "cNetType");
        displayer.display(this.cReqFlag, "cReqFlag");
        displayer.display(this.vCookie, "vCookie");
        displayer.display(this.vFeedBackInfo, "vFeedBackInfo");
        displayer.display(this.cReqId, "cReqId");
        displayer.display(this.sQimei, "sQimei");
    }

    /**
     * Emits the same fields in the same order as display, but without names. Only the last call
     * passes false.
     */
    public final void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.displaySimple(this.vGuid, true);
        displayer.displaySimple(this.sQua, true);
        displayer.displaySimple(this.sUid, true);
        displayer.displaySimple(this.iStatus, true);
        displayer.displaySimple(this.cNetType, true);
        displayer.displaySimple(this.cReqFlag, true);
        displayer.displaySimple(this.vCookie, true);
        displayer.displaySimple(this.vFeedBackInfo, true);
        displayer.displaySimple(this.cReqId, true);
        displayer.displaySimple(this.sQimei, false);
    }
}
