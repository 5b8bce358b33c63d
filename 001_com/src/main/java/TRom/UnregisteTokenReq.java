/*
 * Request record with four optional fields, a byte array at tag 0 and three strings at tags 1 to
 * 3, encoded and decoded with the JCE stream classes. writeTo skips each null field so its tag is
 * absent, and readFrom reads every tag as optional. readFrom lazily builds a one-byte class-wide
 * array in cache_vGuid and passes it to the stream for tag 0. display prints each field with its
 * name, while displaySimple prints the bare values in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UnregisteTokenReq extends JceStruct
        implements Cloneable {
    /**
     * Created on the first readFrom and shared by every instance; it is passed to the stream on
     * each read of tag 0.
     */
    static byte[] cache_vGuid;
    public String sAppId;
    public String sQua;
    public String sToken;
    public byte[] vGuid;

    public final String className() {
        return "TRom.UnregisteTokenReq";
    }

    public final String fullClassName() {
        return "TRom.UnregisteTokenReq";
    }

    public UnregisteTokenReq() {
        // The strings start empty rather than null, so a default request writes tags 1 to 3, while
        // vGuid starts null and tag 0 stays out until it is set.
        this.vGuid = null;
        this.sQua = "";
        this.sAppId = "";
        this.sToken = "";
    }

    public UnregisteTokenReq(byte[] vGuid, String sQua, String sAppId, String sToken) {
        this.vGuid = vGuid;
        this.sQua = sQua;
        this.sAppId = sAppId;
        this.sToken = sToken;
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

    public final String getSAppId() {
        return this.sAppId;
    }

    public final void setSAppId(String sAppId) {
        this.sAppId = sAppId;
    }

    public final String getSToken() {
        return this.sToken;
    }

    public final void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        UnregisteTokenReq other = (UnregisteTokenReq) object;
        // All four fields must match; the byte array goes through JceUtil like the strings.
        return (JceUtil.equals(this.vGuid, other.vGuid)) && (JceUtil.equals(this.sQua, other.sQua)) && (JceUtil.equals(this.sAppId, other.sAppId)) && (JceUtil.equals(this.sToken, other.sToken));
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final Object clone() {
        Object cloned = null;
        try {
            cloned = super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return cloned;
    }

    public final void writeTo(JceOutputStream stream) {
        // Each field is guarded so that null members are skipped rather than written; the reader
        // treats all four tags as optional, so skipped ones decode without error.
        if (this.vGuid != null) {
            stream.write(this.vGuid, 0);
        }
        if (this.sQua != null) {
            stream.write(this.sQua, 1);
        }
        if (this.sAppId != null) {
            stream.write(this.sAppId, 2);
        }
        if (this.sToken != null) {
            stream.write(this.sToken, 3);
        }
    }

    public final void readFrom(JceInputStream stream) {
        if (cache_vGuid == null) {
            // The argument's static type byte[] selects the array overload of stream.read; the
            // single zero element is only placeholder content.
            cache_vGuid = new byte[1];
            cache_vGuid[0] = 0;
        }
        this.vGuid = stream.read(cache_vGuid, 0, false);
        // Unlike the int and array reads, readString takes no fallback value, only the tag and the
        // optional flag.
        this.sQua = stream.readString(1, false);
        this.sAppId = stream.readString(2, false);
        this.sToken = stream.readString(3, false);
    }

    public final void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.vGuid, "vGuid");
        displayer.display(this.sQua, "sQua");
        displayer.display(this.sAppId, "sAppId");
        displayer.display(this.sToken, "sToken");
    }

    public final void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // true follows the first three values and false follows sToken, so separators fall only
        // between fields.
        displayer.displaySimple(this.vGuid, true);
        displayer.displaySimple(this.sQua, true);
        displayer.displaySimple(this.sAppId, true);
        displayer.displaySimple(this.sToken, false);
    }
}
